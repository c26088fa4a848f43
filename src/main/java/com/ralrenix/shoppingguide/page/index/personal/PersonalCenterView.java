/*
 * Defines the contract through which the presenter reaches the personal-center page without
 * depending on the fragment class. Most methods return one widget of the page; two give the host
 * activity and the fragment itself. The fragment implements each method by returning its bound
 * field.
 */
package com.ralrenix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrenix.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

public interface PersonalCenterView {

    /**
     * Lets the presenter start activities or get a context without holding the fragment type.
     */
    public Activity getHostActivity();

    public Fragment getSupportFragment();

    /**
     * Widget getters may return null whenever the implementing fragment's views are not bound, so
     * callers should check before use.
     */
    public ImageView getImgPersonalUserLogo();

    public TextView getTvPersonalLoginRegister();

    public RelativeLayout getRelativeSignBase();

    public TextView getTvSignRemind();

    public LinearLayout getLinearPersonalSignIn();

    public LinearLayout getLinearNotSignRemind();

    public TextView getTvNotSignRemind();

    public LinearLayout getLinearPersonalPointInfo();

    public LinearLayout getLinearPersonalModulePointInfoRules();

    public TextView getTvPersonalModulePointInfoNum();

    public LinearLayout getLinearPersonalModulePointInfoWithdraw();

    public LinearLayout getLinearPersonalModulePointInfoStore();

    public TextView getTvPersonalModulePointInfoEstimateLastMonth();

    public TextView getTvPersonalModulePointInfoEstimateThisMonth();

    public LinearLayout getLinearPersonalGoodsStatus();

    public LinearLayout getLinearToMyOrder();

    public LinearLayout getLinearToCollect();

    public LinearLayout getLinearToFootprint();

    public LinearLayout getLinearPersonalCenterConfigActBase();

    public SuperDraweeView getImgPersonalCenterConfigAct();

    public LinearLayout getSkeletonRoot();

    public LinearLayout getLinearPersonalCenterTkToolsBase();

    public MyGridView getGridPersonalCenterTkTools();

    public LinearLayout getLinearPersonalCenterActivityBase();

    public MyGridView getGridPersonalCenterActivity();

    public LinearLayout getLinearPersonalCenterToolsBase();

    public MyGridView getGridPersonalCenterTools();
}
