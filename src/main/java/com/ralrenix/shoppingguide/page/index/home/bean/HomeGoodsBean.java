/*
 * Holds one goods row's data as strings that are shown as they are, except that HomeGoodsAdapter
 * adds "¥" before the price and a label before the coupon.
 */
package com.ralrenix.shoppingguide.page.index.home.bean;

/**
 * 首页列表里的商品：图、标题、券后价、券额
 */
public class HomeGoodsBean {
    private String title;
    private String pic;
    private String price;
    private String coupon;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon() {
        return coupon;
    }
}
