/*
 * Server data for the brand page; neither getter guards null, so callers fill in defaults.
 */
package com.ralrenix.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * 品牌团主页面：页面图片和名称，以及分类（每个分类一个tab）
 */
public class BrandPageBean {
    private BrandBGConfigBean config;
    private List<Category> cates;

    public BrandBGConfigBean getConfig() {
        return config;
    }

    public List<Category> getCates() {
        return cates;
    }

    /**
     * One tab: its id goes to the list page and its name becomes the tab title.
     */
    public static class Category {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
