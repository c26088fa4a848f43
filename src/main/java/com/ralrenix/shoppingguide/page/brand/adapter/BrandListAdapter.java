/*
 * Shows one row per brand with its logo, name, description, fan count and recent sales, followed
 * by a strip of its hot-push goods, each with a picture, price and coupon amount. setList hands
 * over the whole list and redraws every row. Each bind rebuilds the goods strip from scratch,
 * because a recycled holder may still hold another brand's goods.
 */
package com.ralrenix.shoppingguide.page.brand.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.ralrenix.shoppingguide.page.brand.bean.BrandHotPushBean;
import com.ralrenix.shoppingguide.page.brand.bean.BrandListItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表：品牌信息和品牌的推荐商品
 */
public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandViewHolder> {

    /**
     * Used both to inflate rows and goods items and to format the string resources.
     */
    private final Context context;
    /**
     * Starts empty, so the count is zero before setList. setList keeps the caller's list object
     * itself.
     */
    private List<BrandListItemData> list = new ArrayList<>();

    public BrandListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole data set; notifyDataSetChanged rebinds every visible row at once.
     */
    public void setList(List<BrandListItemData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        BrandListItemData brand = list.get(position);
        ImageLoadUtil.loadRoundImage(brand.getBrandLogo(), holder.imgLogo, 4);
        holder.tvName.setText(brand.getBrandName());
        holder.tvDes.setText(brand.getBrandDes());
        // Fan count and recent sale go in as format arguments, so their wording lives in the
        // string resources.
        holder.tvFans.setText(context.getString(R.string.brand_fans, brand.getFansNum()));
        holder.tvSale.setText(context.getString(R.string.brand_recent_sale, brand.getRecentSale()));
        // Without this clear, goods from the brand this holder showed before would pile up under
        // the new one.
        holder.linearGoods.removeAllViews();
        // A brand with a null hot-push list shows an empty strip.
        if (brand.getHotPush() != null) {
            for (BrandHotPushBean goods : brand.getHotPush()) {
                // The strip is passed as parent with attachToRoot false, so layout params come
                // from the strip; the item is added by hand below.
                View item = LayoutInflater.from(context).inflate(R.layout.item_brand_hot_goods, holder.linearGoods, false);
                // Price and coupon amount go through String.valueOf, then NumberUtil.formatNumber,
                // before filling their string resources.
                ImageLoadUtil.loadRoundImage(goods.getPic(), (ImageView) item.findViewById(R.id.img_brand_goods_pic), 4);
                ((TextView) item.findViewById(R.id.tv_brand_goods_price)).setText(context.getString(R.string.brand_price,
                        NumberUtil.formatNumber(String.valueOf(goods.getJiage()))));
                ((TextView) item.findViewById(R.id.tv_brand_goods_coupon)).setText(context.getString(R.string.brand_coupon,
                        NumberUtil.formatNumber(String.valueOf(goods.getQuanJine()))));
                holder.linearGoods.addView(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BrandViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgLogo;
        final TextView tvName, tvDes, tvFans, tvSale;
        final LinearLayout linearGoods;

        BrandViewHolder(View itemView) {
            super(itemView);
            imgLogo = (ImageView) itemView.findViewById(R.id.img_brand_logo);
            tvName = (TextView) itemView.findViewById(R.id.tv_brand_name);
            tvDes = (TextView) itemView.findViewById(R.id.tv_brand_des);
            tvFans = (TextView) itemView.findViewById(R.id.tv_brand_fans);
            tvSale = (TextView) itemView.findViewById(R.id.tv_brand_recent_sale);
            linearGoods = (LinearLayout) itemView.findViewById(R.id.linear_brand_hot_goods);
        }
    }
}
