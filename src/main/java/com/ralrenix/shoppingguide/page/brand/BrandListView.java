/*
 * View contract that a brand list page implements, so the code driving it can reach the page's
 * activity, widgets and page parameters without knowing the page's class. Besides the widgets, it
 * exposes the page's id, name, URL, two params and a stat code; getRecyclerList and getRecycler
 * each return a list widget, the first typed as BetterRecyclerView.
 */
package com.ralrenix.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrenix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 品牌团子分类列表视图接口
 */
public interface BrandListView {

    Activity getActivity();

    BetterRecyclerView getRecyclerList();

    int getPageId();

    String getPageName();

    String getParam1();

    String getParam2();

    String getStatCode();

    ImageView getBackgroundImage();

    RecyclerView getRecycler();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorLayout();

    Button getErrorButton();

    String getPageUrl();

    FrameLayout getRootLayout();
}
