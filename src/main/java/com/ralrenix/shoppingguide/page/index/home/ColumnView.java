/*
 * Gives its presenter the widgets of a page built on a web view with pull-to-refresh: the
 * activity, swipe layout, web view, page parameter, and loading, error and reload views.
 */
package com.ralrenix.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrenix.shoppingguide.page.index.home.view.ExtendedWebView;

/**
 * 专题页面的视图
 */
public interface ColumnView {
    Activity getCurrentActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    ExtendedWebView getWebView();

    String getPageParam();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
