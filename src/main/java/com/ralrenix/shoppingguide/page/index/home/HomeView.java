/*
 * Accessors for the home screen's views, which let HomePresenter drive the search hint, sign-in
 * state, message dot, guide overlay, page tabs and pager, category grid, network error layout and
 * floating image without holding the views itself. getHostActivity supplies the Context for
 * preferences and login checks, and getHomeFragment supplies the child fragment manager for the
 * pages.
 */
package com.ralrenix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.ralrenix.shoppingguide.ui.widget.HackyViewPager;
import com.ralrenix.shoppingguide.ui.widget.MyGridView;
import com.ralrenix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页的视图
 */
public interface HomeView {
    TextView getSearchRecommendView();

    RelativeLayout getSignRelativeBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignLinearBase();

    View getPlaceHolderView();

    View getMsgPointView();

    LinearLayout getStrategyBaseLayout();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    Fragment getHomeFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    LinearLayout getNetErrorLayout();

    LinearLayout getFloatBase();

    LinearLayout getFloatCloseLayout();

    SuperDraweeView getFloatImage();
}
