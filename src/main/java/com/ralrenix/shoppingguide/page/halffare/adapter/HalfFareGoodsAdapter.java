/*
 * Shows one round's goods in a RecyclerView. Each row gets a rounded image, the title, and the
 * half price and original price, each formatted through NumberUtil into a string resource. setList
 * replaces the whole list and rebinds every row. Until setList is called, the adapter holds an
 * empty list and shows no rows.
 */
package com.ralrenix.shoppingguide.page.halffare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.ralrenix.shoppingguide.page.halffare.bean.HalfFareRoundGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 半价买新每轮的商品列表：图片、标题、半价和原价
 */
public class HalfFareGoodsAdapter extends RecyclerView.Adapter<HalfFareGoodsAdapter.GoodsViewHolder> {

    private final Context context;
    /**
     * Starts empty so getItemCount is 0 before any setList.
     */
    private List<HalfFareRoundGoods.Goods> list = new ArrayList<>();

    public HalfFareGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<HalfFareRoundGoods.Goods> list) {
        // The list passed in is stored by reference, not copied.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_half_fare_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        HalfFareRoundGoods.Goods goods = list.get(position);
        ImageLoadUtil.loadRoundImage(goods.getPic(), holder.imgPic, 4);
        holder.tvTitle.setText(goods.getDtitle());
        // Each price double is turned to text with String.valueOf (for example, 9.9 becomes
        // "9.9"). NumberUtil.formatNumber then shapes it before it fills the resource's format
        // argument.
        holder.tvPrice.setText(context.getString(R.string.half_fare_price, NumberUtil.formatNumber(String.valueOf(goods.getJiage()))));
        holder.tvOriginal.setText(context.getString(R.string.half_fare_original_price,
                NumberUtil.formatNumber(String.valueOf(goods.getYuanjia()))));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four row widgets once per inflated row, so binding does no view searches.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgPic;
        final TextView tvTitle, tvPrice, tvOriginal;

        GoodsViewHolder(View itemView) {
            super(itemView);
            imgPic = (ImageView) itemView.findViewById(R.id.img_half_fare_goods_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_half_fare_goods_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_half_fare_goods_price);
            tvOriginal = (TextView) itemView.findViewById(R.id.tv_half_fare_goods_original);
        }
    }
}
