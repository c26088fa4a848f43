/*
 * Holds one goods item of a round, read by DdqGoodsListAdapter. Every field is a string, so prices
 * and sales reach the list as received, with no number parsing.
 */
package com.ralrenix.shoppingguide.page.index.ddq.bean;

/**
 * One goods item of a timed-sale round.
 */
public class DdqNewListBean {
    private String id;
    private String title;
    private String image;
    private String price;
    private String original_price;
    private String sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getSales() {
        return sales;
    }
}
