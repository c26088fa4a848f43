/*
 * Lists what a half-fare round's list screen must hand its presenter: the host activity, the
 * recycler view and its layout manager, the swipe refresh container, the round bean with its
 * display label and stat key, and the empty, error, reload and skeleton views.
 */
package com.ralrenix.shoppingguide.page.halffare;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrenix.shoppingguide.model.RushBuyRoundBean;
import com.ralrenix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 半价列表页视图接口
 */
public interface HalfFareListView {

    public Button getReloadButton();

    public Activity getHostActivity();

    public BetterRecyclerView getRecyclerView();

    public RushBuyRoundBean getRoundBean();

    public String getRoundShow();

    public String getStatKey();

    public SwipeToLoadLayout getSwipeLayout();

    public LinearLayoutManager getLayoutManager();

    public RelativeLayout getEmptyLayout();

    /**
     * Separate from getEmptyLayout: the fragment shown here returns this, and the header, title,
     * subtitle and footer below, from HalfFareNewActivity's static accessors, not from its own
     * layout.
     */
    public RelativeLayout getActivityEmptyLayout();

    public LinearLayout getActivityHeaderLayout();

    public TextView getActivityTitleView();

    public TextView getActivitySubtitleView();

    public LinearLayout getActivityFooterLayout();

    public LinearLayout getErrorReloadLayout();

    public ConstraintLayout getSkeletonLayout();
}
