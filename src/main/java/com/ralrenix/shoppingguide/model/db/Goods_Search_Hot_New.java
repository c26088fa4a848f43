/*
 * Data of ApiService.getHotSearchWords; assign reads 0 when the reply omits it, and name may be
 * null.
 */
package com.ralrenix.shoppingguide.model.db;

/**
 * 搜索热词，assign 为 1 的是搜索框里显示的词
 */
public class Goods_Search_Hot_New {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }
}
