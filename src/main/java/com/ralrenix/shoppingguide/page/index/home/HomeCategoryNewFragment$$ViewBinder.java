/*
 * Fills the fragment's seven view fields from an inflated layout and later clears them.
 * ButterKnife calls bind with the root view, and each field is looked up by its id and cast to the
 * field's declared type. unbind sets the same fields back to null.
 */
package com.ralrenix.shoppingguide.page.index.home;


import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app503839.R;

public
class HomeCategoryNewFragment$$ViewBinder<T extends HomeCategoryNewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. findRequiredView throws, naming the quoted field, if the id is
     * absent from source, so a layout missing any of these ids fails here rather than later with a
     * null.
     */
    @Override
    public
    void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source , R.id.swipe_target, "field 'recyclerGoodsList'" ) , R.id.swipe_target, "field 'recyclerGoodsList'" );
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source , R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'" ) , R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'" );
        target.orderView = finder.castView(finder.findRequiredView(source , R.id.order_view_today_category, "field 'orderView'" ) , R.id.order_view_today_category, "field 'orderView'" );
        target.linearErrorReload = finder.castView(finder.findRequiredView(source , R.id.linear_net_error_reload, "field 'linearErrorReload'" ) , R.id.linear_net_error_reload, "field 'linearErrorReload'" );
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source , R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'" ) , R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'" );
        target.btnErrorReload = finder.castView(finder.findRequiredView(source , R.id.btn_net_error_reload, "field 'btnErrorReload'" ) , R.id.btn_net_error_reload, "field 'btnErrorReload'" );
        target.contentLayout = finder.castView(finder.findRequiredView(source , R.id.content_layout, "field 'contentLayout'" ) , R.id.content_layout, "field 'contentLayout'" );
    }

    /**
     * Nulls exactly the fields bind set, dropping references to views of a destroyed layout; the
     * fragment reaches this through ButterKnife.unbind in onDestroyView.
     */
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
