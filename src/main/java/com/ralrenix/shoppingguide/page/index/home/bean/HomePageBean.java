/*
 * Holds one home page. The name doubles as the tab title, and the type decides which fragment
 * HomePageAdapter builds.
 */
package com.ralrenix.shoppingguide.page.index.home.bean;

/**
 * 首页的一页：精选、分类（id, name）或专题网页（name, param 为网页地址）
 */
public class HomePageBean {
    public static final int TYPE_PICK = 1;
    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_COLUMN = 3;

    /**
     * Only TYPE_CATEGORY and TYPE_COLUMN get their own fragments; any other value gets the pick
     * page.
     */
    private int type;
    private int id;
    private String name;
    private String param;

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }
}
