package com.ralrenix.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.ralrenix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public
class HomeCategoryNewFragment$$ViewBinder<T extends HomeCategoryNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public
    void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerGoodsList = (BetterRecyclerView) finder.castView((View) finder.findRequiredView(source , R.id.swipe_target, "field 'recyclerGoodsList'" ) , R.id.swipe_target, "field 'recyclerGoodsList'" );
        target.mSwipeToLoadLayout = (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source , R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'" ) , R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'" );
        target.orderView = (GoodsListOrderByView) finder.castView((View) finder.findRequiredView(source , R.id.order_view_today_category, "field 'orderView'" ) , R.id.order_view_today_category, "field 'orderView'" );
        target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(source , R.id.linear_net_error_reload, "field 'linearErrorReload'" ) , R.id.linear_net_error_reload, "field 'linearErrorReload'" );
        target.tvNetErrorGoNetSetting = (TextView) finder.castView((View) finder.findRequiredView(source , R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'" ) , R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'" );
        target.btnErrorReload = (Button) finder.castView((View) finder.findRequiredView(source , R.id.btn_net_error_reload, "field 'btnErrorReload'" ) , R.id.btn_net_error_reload, "field 'btnErrorReload'" );
        target.contentLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source , R.id.content_layout, "field 'contentLayout'" ) , R.id.content_layout, "field 'contentLayout'" );
    }

    @Override
    public
    void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.orderView = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.contentLayout = null;
    }
}
