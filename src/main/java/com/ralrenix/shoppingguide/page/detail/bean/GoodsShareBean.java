/*
 * Carries the goods to be shared from screen to screen; it is Serializable so it can travel in an
 * Intent or Bundle. Fields and accessors keep their underscore names as they stand. The getters
 * and setters pass values through without any checks.
 */
package com.ralrenix.shoppingguide.page.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods handed to the poster screen: pictures, prices and the coupon's end time in seconds.
 */
public class GoodsShareBean implements Serializable {

    private String id;
    private String goods_id;
    private String title;
    /**
     * Picture URLs to choose from; null until set.
     */
    private List<String> pic_list;
    /**
     * Prices are kept as strings, so any arithmetic needs parsing first.
     */
    private String price;
    private String original_price;
    private String quan_price;
    /**
     * Free strings, not enums; the class puts no limit on their values.
     */
    private String goods_price_text;
    private String goods_price_type;
    /**
     * An int flag rather than a boolean; it is 0 until set.
     */
    private int is_tmall;
    private String origin;
    /**
     * A long, so values past the int limit of 2147483647 still fit; it is 0 until set.
     */
    private long goods_end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<String> pic_list) {
        this.pic_list = pic_list;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public void setQuan_price(String quan_price) {
        this.quan_price = quan_price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public void setGoods_price_text(String goods_price_text) {
        this.goods_price_text = goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public void setGoods_price_type(String goods_price_type) {
        this.goods_price_type = goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public void setGoods_end_time(long goods_end_time) {
        this.goods_end_time = goods_end_time;
    }
}
