/*
 * Gives its presenter what a category goods page needs. That is a grid-managed recycler list with
 * pull-to-refresh, top and bottom snap views, a sort-order view, error and reload views, and a
 * content frame. The float button's parts come separately: the button, its count layout, current
 * and total texts, and the back-to-top layout. It also supplies the category id and stat path
 * strings.
 */
package com.ralrenix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrenix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.ralrenix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 首页分类的视图
 */
public interface HomeCategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    String getStatPath();

    View getSnapTop();

    View getSnapBottom();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTop();

    LinearLayout getErrorReloadLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    FrameLayout getContentFrame();
}
