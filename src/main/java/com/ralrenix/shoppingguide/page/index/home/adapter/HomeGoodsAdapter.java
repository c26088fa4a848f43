/*
 * Binds HomeGoodsBean items to item_home_goods rows, showing a rounded picture, the title, the
 * price after "¥" and the coupon after its label. The caller owns the list and must call
 * notifyDataSetChanged after changing it.
 */
package com.ralrenix.shoppingguide.page.index.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.ralrenix.shoppingguide.page.index.home.bean.HomeGoodsBean;

import java.util.List;

/**
 * 首页精选与分类页的商品列表
 */
public class HomeGoodsAdapter extends RecyclerView.Adapter<HomeGoodsAdapter.GoodsHolder> {
    /**
     * The constructor stores the caller's list rather than a copy, so the presenters' clear and
     * addAll calls change what this adapter shows.
     */
    private final List<HomeGoodsBean> goods;

    public HomeGoodsAdapter(List<HomeGoodsBean> goods) {
        this.goods = goods;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        HomeGoodsBean item = goods.get(position);
        // The 4 is the corner radius handed to the loader, the same value used for the other
        // rounded images on the home screen.
        ImageLoadUtil.loadRoundImage(item.getPic(), holder.pic, 4);
        holder.title.setText(item.getTitle());
        holder.price.setText("¥" + item.getPrice());
        holder.coupon.setText("券 " + item.getCoupon());
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView coupon;

        GoodsHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.img_home_goods_pic);
            title = itemView.findViewById(R.id.tv_home_goods_title);
            price = itemView.findViewById(R.id.tv_home_goods_price);
            coupon = itemView.findViewById(R.id.tv_home_goods_coupon);
        }
    }
}
