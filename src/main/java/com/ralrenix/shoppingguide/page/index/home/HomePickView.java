/*
 * Gives its presenter the widgets of the pick page. These are a staggered-grid recycler with
 * pull-to-refresh, several background and fixed base views, a tab bar, and two title tabs, find
 * and picked, each with a layout, text and indicator. It also supplies the same float button parts
 * as the category page and whether the category panel is open.
 */
package com.ralrenix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 首页 - 精选的视图
 */
public interface HomePickView {
    Activity getCurrentActivity();

    LinearLayout getTabBar();

    View getBannerBackground();

    View getNorBackground();

    View getFixationBase1();

    View getFixationBase2();

    View getPickBackground();

    View getSwipeTarget();

    View getSnapTop();

    View getSnapBottom();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    boolean isCategoryOpen();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTop();

    RelativeLayout getTitleFindLayout();

    TextView getTitleFindText();

    View getTitleFindIndicator();

    RelativeLayout getTitlePickedLayout();

    TextView getTitlePickedText();

    View getTitlePickedIndicator();

    /**
     * Staggered, so the last-visible lookup on this manager returns one position per span rather
     * than one number.
     */
    StaggeredGridLayoutManager getLayoutManager();
}
