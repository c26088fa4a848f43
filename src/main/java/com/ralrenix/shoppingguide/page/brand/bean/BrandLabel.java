/*
 * Holds one label's text and image reference, with plain accessors and no checks, so either may be
 * null.
 */
package com.ralrenix.shoppingguide.page.brand.bean;

/**
 * A label shown on a brand or one of its goods: its text and, where it has one, its image.
 */
public class BrandLabel {
    private String text;
    private String img;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
