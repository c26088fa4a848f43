/*
 * Backs a FragmentStatePagerAdapter with one CategoryLevel2Fg per level-one category. getItem
 * makes each fragment fresh from the current list and the from value given at construction.
 * updateData swaps in a new list and asks the pager to refresh.
 */
package com.ralrenix.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralrenix.shoppingguide.page.index.category.CategoryLevel2Fg;
import com.ralrenix.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.ralrenix.shoppingguide.page.index.category.widget.vertical.DummyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of level-two categories for each level-one category.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    private List<CategoryLevel1> list;
    private final DummyViewPager viewPager;
    private final String from;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> list, DummyViewPager viewPager, String from) {
        super(fm);
        this.list = list;
        this.viewPager = viewPager;
        this.from = from;
    }

    /**
     * A null list becomes an empty one. notifyDataSetChanged makes the pager read getCount again,
     * but the default getItemPosition keeps pages already made, so they keep the category they
     * were created with.
     */
    public void updateData(List<CategoryLevel1> list) {
        this.list = list == null ? new ArrayList<CategoryLevel1>() : list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fg.newInstance(list.get(position), from);
    }

    @Override
    public int getCount() {
        // Null gives zero pages; this covers the case where the constructor got null and
        // updateData has not run yet.
        return list == null ? 0 : list.size();
    }
}
