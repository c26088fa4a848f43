package com.ralrenix.shoppingguide.page.index.nine.bean;

/**
 * One goods item of a nine list.
 */
public class NineGoodsBean {
    private String id;
    private String title;
    private String image;
    private String price;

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
}
