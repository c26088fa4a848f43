/*
 * Holds the category list reply as a status code and the level-one categories, read through
 * getters only.
 */
package com.ralrenix.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * The reply of the category list: status (0 = success) and the level-one categories.
 */
public class ResponseCategoryProNew {
    private int status;
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }
}
