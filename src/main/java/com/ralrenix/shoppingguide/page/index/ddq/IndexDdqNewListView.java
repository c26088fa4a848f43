/*
 * Lists everything the list presenter needs from one rush-buy page: the recycler with its layout
 * manager and swipe layout, the round bean, the empty, loading and error views, and the host
 * Activity. It also includes the parent page's floating buttons, coordinator layout and app bar.
 * IndexDdqNewListFragment serves that last group from the static fields of IndexDdqNewFragment.
 */
package com.ralrenix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrenix.shoppingguide.model.RushBuyRoundBean;
import com.ralrenix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {
    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRoundBean();
    String getRoundTitle();
    String getRoundSubtitle();
    String getRoundTime();
    SwipeToLoadLayout getSwipeLayout();
    LinearLayoutManager getLayoutManager();
    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getFloatBtnRelative();
    LinearLayout getFloatBtnNumLayout();
    LinearLayout getFloatBtnTopLayout();

    LinearLayout getErrorReloadLayout();
    LinearLayout getLoadingLayout();
    Button getErrorReloadButton();
    Activity getHostActivity();
    CoordinatorLayout getCoordinatorLayout();
    AppBarLayout getAppBarLayout();
}
