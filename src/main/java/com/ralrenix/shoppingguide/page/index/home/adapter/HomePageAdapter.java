/*
 * Turns the list of HomePageBean into ViewPager pages, building a category, web column or pick
 * fragment according to each page's type. FragmentPagerAdapter calls getItem only for positions
 * that have no fragment in the manager yet. instantiateItem records every fragment it returns, so
 * the presenter can reach the live fragment at a position through getFragment.
 */
package com.ralrenix.shoppingguide.page.index.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.ralrenix.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.ralrenix.shoppingguide.page.index.home.HomePickNewFragment;
import com.ralrenix.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.ralrenix.shoppingguide.page.index.home.bean.HomePageBean;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.List;

/**
 * 首页 ViewPager 的页：每种页对应它的 fragment，页名为 tab 标题
 */
public class HomePageAdapter extends FragmentPagerAdapter {
    private static final String FROM_STAT = "index_home";

    private final List<HomePageBean> pages;
    /**
     * Keyed by position and filled in instantiateItem, which also returns fragments the manager
     * restored, so getItem alone would miss them.
     */
    private final SparseArray<BaseFragment> fragments = new SparseArray<>();

    public HomePageAdapter(FragmentManager fm, List<HomePageBean> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        HomePageBean page = pages.get(position);
        // TYPE_PICK and any unknown type fall through to the default pick page, which takes the id
        // as a string.
        switch (page.getType()) {
            case HomePageBean.TYPE_CATEGORY:
                return HomeCategoryNewFragment.newInstance(page.getName(), page.getId(), position, FROM_STAT);
            case HomePageBean.TYPE_COLUMN:
                return HomeWebColumnFragment.newInstance(page.getName(), page.getParam(), position);
            default:
                return HomePickNewFragment.newInstance(page.getName(), "" + page.getId(), position, FROM_STAT);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // The cast means every fragment that getItem returns has to be a BaseFragment.
        fragments.put(position, (BaseFragment) fragment);
        return fragment;
    }

    /** 该位置已建的 fragment，未建时为 null */
    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getName();
    }
}
