/*
 * Pairs one picture URL with its picked flag; the picture row adapter flips the flag on tap and
 * collects the picked beans.
 */
package com.ralrenix.shoppingguide.page.detail.bean;

/**
 * One picture in the poster screen's picture row and whether it is picked.
 */
public class GoodsSelectedBean {

    private String picUrl;
    private boolean selected;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
