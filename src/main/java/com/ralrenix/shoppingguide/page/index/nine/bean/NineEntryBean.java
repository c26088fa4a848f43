/*
 * Holds one entry, read only through getters. Its tag both names the goods a NineGoodsListFragment
 * loads and is what jumpToPage matches.
 */
package com.ralrenix.shoppingguide.page.index.nine.bean;

/**
 * A navigation entry or a goods tab of the nine page: its title and the tag of its goods.
 */
public class NineEntryBean {
    private String title;
    private String tag;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getImage() {
        return image;
    }
}
