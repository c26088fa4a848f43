/*
 * Exposes the widgets of the nine page to IndexNinePresenter, which fetches them through these
 * getters at each use rather than holding them, so every load and error callback works on whatever
 * widget the getter returns at that moment.
 */
package com.ralrenix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrenix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexNineView {
    Activity getHostActivity();

    /**
     * The manager that each rebuilt pager adapter of goods tabs is created with.
     */
    FragmentManager getChildManager();

    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
