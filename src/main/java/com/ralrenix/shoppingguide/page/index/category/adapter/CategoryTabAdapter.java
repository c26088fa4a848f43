/*
 * Serves tab titles and image urls straight from the level-one list to
 * VerticalTabLayout.setTabAdapter, which asks for the count and then for each position in order.
 * The list is held as given, and a null list gives no tabs.
 */
package com.ralrenix.shoppingguide.page.index.category.adapter;

import android.content.Context;

import com.ralrenix.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.ralrenix.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * One tab per level-one category, titled with its name, with its image when it has one.
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {
    private final Context context;
    private final List<CategoryLevel1> list;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getTitle(int position) {
        return list.get(position).getName();
    }

    @Override
    public String getImage(int position) {
        // May be null or empty, in which case QTabView hides the tab's image.
        return list.get(position).getImage();
    }
}
