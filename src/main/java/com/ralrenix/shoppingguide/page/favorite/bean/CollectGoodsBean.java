/*
 * Holds one collected goods entry from the collect list response. Its fields have no setters, and
 * the invalid code is exposed as a boolean.
 */
package com.ralrenix.shoppingguide.page.favorite.bean;

/**
 * One collected goods item of the signed-in user; invalid is 1 once the goods have expired.
 */
public class CollectGoodsBean {
    private String id;
    private String title;
    private String image;
    private String price;
    private int invalid;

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

    /**
     * Any value other than 1, including the default 0, reads as valid.
     */
    public boolean isInvalid() {
        return invalid == 1;
    }
}
