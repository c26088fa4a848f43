/*
 * View contract of the brand main page: it hands over the hosting BaseFgActivity and the widgets
 * for loading, error with reload, tabs with pager and the title, so the code driving the page can
 * switch them without knowing the page's class.
 */
package com.ralrenix.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrenix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.ralrenix.shoppingguide.ui.widget.HackyViewPager;
import com.ralrenix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 品牌团主页面视图接口
 */
public interface BrandView {

    BaseFgActivity getActivity();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getTopBarImage();
}
