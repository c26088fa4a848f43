/*
 * Binds goods to the rows of a goods tab's list. The adapter keeps the caller's list by reference,
 * so NineGatherPresenterImpl fills that same list in place and calls notifyDataSetChanged, and
 * each bind reads the item as it is at that moment.
 */
package com.ralrenix.shoppingguide.page.index.nine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.ralrenix.shoppingguide.page.index.ddq.bean.DdqNewListBean;

import java.util.List;

/**
 * The goods of a nine list: picture, title and price.
 */
public class NineGoodsAdapter extends RecyclerView.Adapter<NineGoodsAdapter.ViewHolder> {
    private final Context context;
    /**
     * Assigned once and never replaced; it must not be null, since getItemCount calls size on it.
     */
    private final List<DdqNewListBean> list;

    public NineGoodsAdapter(Context context, List<DdqNewListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nine_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DdqNewListBean goods = list.get(position);
        holder.title.setText(goods.getTitle());
        // The price string is shown as received, with no formatting.
        holder.price.setText(goods.getPrice());
        ImageLoadUtil.loadRoundImage(goods.getImage(), holder.image, 4);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            // Row views are looked up once per holder, so a bind only sets the text and starts the
            // image load.
            image = (ImageView) itemView.findViewById(R.id.img_nine_goods);
            title = (TextView) itemView.findViewById(R.id.tv_nine_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_nine_goods_price);
        }
    }
}
