/*
 * Copies PosterTwoFragment's view references out of an inflated layout and clears them again. bind
 * looks up each of thirteen ids with the finder's required lookup, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same thirteen fields back to null. So
 * bind must run before the fragment touches any of these fields, and nothing should read them
 * after unbind.
 */
package com.ralrenix.shoppingguide.page.detail.fragment;


import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app503839.R;

public class PosterTwoFragment$$ViewBinder<T extends PosterTwoFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is fetched as required, so a layout without one of these ids fails here instead of
     * leaving a field null. The string passed alongside each id describes the field when that
     * lookup or cast is reported.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.posterPic1 = finder.castView(finder.findRequiredView(source, R.id.poster_pic_1, "field 'posterPic1'"), R.id.poster_pic_1, "field 'posterPic1'");
        target.posterPic2 = finder.castView(finder.findRequiredView(source, R.id.poster_pic_2, "field 'posterPic2'"), R.id.poster_pic_2, "field 'posterPic2'");
        target.tv_tip1 = finder.castView(finder.findRequiredView(source, R.id.tv_tip1, ""), R.id.tv_tip1, "");
        target.tvPricePre = finder.castView(finder.findRequiredView(source, R.id.tv_price_pre, "field 'tvPricePre'"), R.id.tv_price_pre, "field 'tvPricePre'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvPriceOrigin = finder.castView(finder.findRequiredView(source, R.id.tv_price_origin, "field 'tvPriceOrigin'"), R.id.tv_price_origin, "field 'tvPriceOrigin'");
        target.tvCoupon = finder.castView(finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'"), R.id.tv_coupon, "field 'tvCoupon'");
        target.layoutCoupon = finder.castView(finder.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon'"), R.id.layout_coupon, "field 'layoutCoupon'");
        target.imgGoodsChannel = finder.castView(finder.findRequiredView(source, R.id.img_goods_channel, "field 'imgGoodsChannel'"), R.id.img_goods_channel, "field 'imgGoodsChannel'");
        target.tvGoodsName = finder.castView(finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvLimitDate = finder.castView(finder.findRequiredView(source, R.id.tv_limit_date, "field 'tvLimitDate'"), R.id.tv_limit_date, "field 'tvLimitDate'");
        target.layoutGoodsInfo = finder.castView(finder.findRequiredView(source, R.id.layout_goods_info, "field 'layoutGoodsInfo'"), R.id.layout_goods_info, "field 'layoutGoodsInfo'");
        target.imgQrShare = finder.castView(finder.findRequiredView(source, R.id.img_qr_share, "field 'imgQrShare'"), R.id.img_qr_share, "field 'imgQrShare'");
    }
    /**
     * Dropping the references lets the views be released while the fragment object itself lives
     * on. Any use of these fields after this call sees null.
     */
    @Override public void unbind(T target){
        target.posterPic1 = null;
        target.posterPic2 = null;
        target.tv_tip1 = null;
        target.tvPricePre = null;
        target.tvPrice = null;
        target.tvPriceOrigin = null;
        target.tvCoupon = null;
        target.layoutCoupon = null;
        target.imgGoodsChannel = null;
        target.tvGoodsName = null;
        target.tvLimitDate = null;
        target.layoutGoodsInfo = null;
        target.imgQrShare = null;
    }
}
