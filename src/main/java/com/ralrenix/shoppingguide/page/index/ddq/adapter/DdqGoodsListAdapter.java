/*
 * Chooses between two view types by whether the goods list is empty. An empty list reports one
 * TYPE_EMPTY item; otherwise there is one TYPE_GOODS row per goods. The list is held as given, so
 * when the owner refills it and calls notifyDataSetChanged the count follows at once. Only GoodsVH
 * rows are bound; the filler row is built with the activity and gets nothing at bind time.
 */
package com.ralrenix.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.ralrenix.shoppingguide.page.index.ddq.bean.DdqNewListBean;

import java.util.List;

/**
 * The goods of one round: picture, title, price and the share sold. A round with no goods leaves
 * one empty filler row (ModulesEmptyVH) in the goods module's place.
 */
public class DdqGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_EMPTY = 1;

    private final Activity activity;
    private final List<DdqNewListBean> list;

    public DdqGoodsListAdapter(Activity activity, List<DdqNewListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the filler row has a position. list.get is never
        // reached for that row because onBindViewHolder returns early.
        return list.isEmpty() ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the list, not on position: either every row is goods or the
        // single row is the filler.
        return list.isEmpty() ? TYPE_EMPTY : TYPE_GOODS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY) {
            return new ModulesEmptyVH(inflater.inflate(R.layout.layout_modules_empty, parent, false), activity);
        }
        return new GoodsVH(inflater.inflate(R.layout.item_ddq_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The filler row has no data to bind.
        if (!(holder instanceof GoodsVH)) {
            return;
        }
        GoodsVH vh = (GoodsVH) holder;
        DdqNewListBean goods = list.get(position);
        vh.title.setText(goods.getTitle());
        // The price and sold share are passed as format arguments into string resources, as the
        // raw strings from the bean.
        vh.price.setText(activity.getString(R.string.ddq_goods_price, goods.getPrice()));
        vh.soldShare.setText(activity.getString(R.string.ddq_goods_sold_share, goods.getSales()));
        // Glide follows the activity's lifecycle here, and a new load into a recycled ImageView
        // replaces the previous one.
        Glide.with(activity).load(goods.getImage()).into(vh.image);
    }

    /**
     * Finds its four views once at creation, so binding does not search the layout each time.
     */
    static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView soldShare;

        GoodsVH(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.img_ddq_goods);
            title = (TextView) v.findViewById(R.id.tv_ddq_goods_title);
            price = (TextView) v.findViewById(R.id.tv_ddq_goods_price);
            soldShare = (TextView) v.findViewById(R.id.tv_ddq_goods_sold_share);
        }
    }
}
