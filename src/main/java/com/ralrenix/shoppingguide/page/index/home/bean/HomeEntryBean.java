/*
 * Banner rows use image and navigation rows use name when HomeCategoryPresenterImpl builds the
 * entry rows.
 */
package com.ralrenix.shoppingguide.page.index.home.bean;

/**
 * 分类页的轮播图或导航入口：名称与图
 */
public class HomeEntryBean {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
