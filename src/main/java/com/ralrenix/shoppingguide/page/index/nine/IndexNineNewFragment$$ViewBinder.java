/*
 * Copies seven views from the bound source into the fragment's fields and clears them again on
 * unbind. Each view is fetched with findRequiredView, which fails with the given field description
 * when the id is absent from the layout. castView then casts it to the declared type of the field
 * it is stored in. unbind nulls the same seven fields, so the fragment no longer holds these views
 * after its view is torn down.
 */
package com.ralrenix.shoppingguide.page.index.nine;


import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app503839.R;

public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Fields are bound in the order listed, so a missing id throws at that field and leaves every
     * later field unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The view with id recycler_nine_new_top_navigation is cast to RecyclerView here because
        // that is the declared type of recyclerNineNewNavigation.
        target.recyclerNineNewNavigation = finder.castView(finder.findRequiredView(source, R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'"), R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'");
        target.indicatorBase = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'"), R.id.tab, "field 'indicatorBase'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
    }

    /**
     * Only these seven fields are cleared; the views the fragment finds by hand or holds
     * statically are cleared in its own onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.recyclerNineNewNavigation = null;
        target.indicatorBase = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
