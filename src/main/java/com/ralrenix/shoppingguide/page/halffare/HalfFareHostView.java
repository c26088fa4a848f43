/*
 * Declares the getters a host screen offers so other code can reach its tab bar, swipeable pager,
 * hosting activity, top and bottom containers, action button and header without knowing the
 * concrete class.
 */
package com.ralrenix.shoppingguide.page.halffare;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrenix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.ralrenix.shoppingguide.ui.widget.HackyViewPager;
import com.ralrenix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 主页接口
 */
public interface HalfFareHostView {

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    BaseFgActivity getFragmentActivity();

    LinearLayout getTopLayout();

    LinearLayout getBottomLayout();

    Button getActionButton();

    RelativeLayout getHeaderLayout();
}
