/*
 * Binds the seven view fields of IndexDdqNewFragment to the views with matching resource ids in
 * the given source, and sets those same fields back to null on unbind. The fragment reads these
 * fields through its getters, so bind has to run before they are used. Each field's description
 * string goes to the finder, so a failed lookup or cast can be reported against that field.
 * castView returns the view typed to the field it is assigned to.
 */
package com.ralrenix.shoppingguide.page.index.ddq;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.ui.widget.HackyViewPager;
import com.ralrenix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public class IndexDdqNewFragment$$ViewBinder<T extends  IndexDdqNewFragment > implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup here is required, so a layout with no view for one of these ids makes the
        // binding fail instead of leaving that field null.
        target.relativeTabBac =finder.castView(finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'"), R.id.relative_tab_bac, "field 'relativeTabBac'");
        target.recIndicator  = finder.castView(finder.findRequiredView(source, R.id.recycler_indicator, "field 'recIndicator'"), R.id.recycler_indicator, "field 'recIndicator'");
        target.viewpager  = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.linearLoading =finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting  = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");


    }




@Override
public void unbind(T target) {
        // Nulling every field that bind set stops the fragment from holding its old views after
        // onDestroyView, which calls ButterKnife.unbind on it.
        target.relativeTabBac=null;
        target.recIndicator  =null;
        target.viewpager =null;
        target.linearLoading  =null;
        target.linearErrorReload  =null;
        target.tvNetErrorGoNetSetting  =null;
        target.btnErrorReload  =null;
        }
}
