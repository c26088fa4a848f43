/*
 * Shows the personal-center page and hands its widgets to a presenter, which does the data work.
 * The layout is inflated in initContentView, where two top views get the status-bar height.
 * onCreateView then binds the annotated fields, and initView wires the settings click, calls
 * presenter.setUp and installs a scroll listener. Each time the page becomes visible, onVisible
 * asks the presenter to refresh and then request data. The presenter reaches the views only
 * through the PersonalCenterView getters, which return null once onDestroyView has unbound them.
 */
package com.ralrenix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.ralrenix.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.ralrenix.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralrenix.shoppingguide.ui.widget.MyGridView;
import com.ralrenix.shoppingguide.ui.widget.NotifyingScrollView;
import com.ralrenix.shoppingguide.util.ScrollParallaxUtil;
import com.ralrenix.shoppingguide.util.common.DisplayUtil;
import com.ralrenix.shoppingguide.util.stat.PageTrackUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 个人中心 fragment
 *
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, PersonalCenterView {
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    /**
     * 签到
     */
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    /**
     * 消费积分
     */
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;

    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;// 积分规则
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;// 积分数目
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;// 可提现
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;// 本期
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;// 上期
    /**
     * 我的物品
     */
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;

    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;// 我的订单
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;// 我的收藏
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;// 我的足迹
    /**
     * 用户中心的配置活动
     */
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    /**
     * 骨架屏
     */
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;
    /**
     * 淘客工具箱
     */
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    /**
     * 精彩活动
     */
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    /**
     * 常用工具
     */
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /**
     * topBase and topBarSpacer are looked up by hand in initContentView rather than bound, so
     * unbind leaves them set.
     */
    View topBase;
    View topBarSpacer;

    /**
     * Assigned in initPresenter; initView and onVisible both call into it.
     */
    private PersonalCenterPresenter presenter;

    // 返回键以外的按键返回 true
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is stored in the arguments Bundle under the key "tag". setArguments is called before
     * the fragment is returned, while it is still unattached.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates with attachToRoot false, so the container only supplies layout params, and stores
     * the view in the inherited rootView. The status-bar height then becomes the height of the two
     * top views; for example, a 72 px status bar makes both 72 px tall.
     */
    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        int topPadding = DisplayUtil.getStatusBarHeight();
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        topBarSpacer = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(topPadding);
    }

    /**
     * 设置顶部视图高度
     *
     * @param height 高度
     */
    private void setTopBaseHeight(int height) {
        // A single LayoutParams object is built and given to both views, so a later change to it
        // through either view affects both. The height set below replaces the MATCH_PARENT passed
        // to the constructor, and the width stays MATCH_PARENT.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams
                .MATCH_PARENT);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        topBase.setLayoutParams(layoutParams);
        topBarSpacer.setLayoutParams(layoutParams);
    }

    /**
     * Needs presenter already assigned by initPresenter; if it is still null, setUp throws a
     * NullPointerException. It also reads bound fields, so it must run after binding. isPrepared
     * is set before lazyLoad so that lazyLoad sees the page as ready.
     */
    @Override
    protected void initView() {
        linear_personal_to_setting.setOnClickListener(this);// 打开设置详细界面
        presenter.setUp();

        setupScrollListener();// 设置滑动监听

        isPrepared = true;
        lazyLoad();
    }

    private void setupScrollListener() {
        // l and oldl are the horizontal offsets and are not used. t and oldt are the new and old
        // vertical offsets, passed to ScrollParallaxUtil once for the status-bar view and once for
        // the title bar, so both receive the same values on every scroll step.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                ScrollParallaxUtil.updateOnScroll(getContext(), t, oldt, topBase);

                ScrollParallaxUtil.updateOnScroll(getContext(), t, oldt,
                        linear_personal_title_base);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Acts only once the view exists, because the presenter works on the bound views. Runs refresh
     * before requestData each time the page becomes visible. The page is tracked even when
     * presenter is null.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isViewCreated) {
            if (presenter != null) {
                presenter.refresh();
                presenter.requestData();
            }
            PageTrackUtil.trackPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewCreated) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void lazyLoad() {
        try {
            if (isVisibleToUser && isPrepared) {
                isVisibleToUser = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Only the settings row gets this listener, in initView, so any other id falls to default and
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                //打开设置
                openSettings();
                break;
            default:
                break;
        }
    }

    /**
     * 打开详细设置
     */
    private void openSettings() {
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Returns the inherited activity field rather than calling getActivity().
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getSupportFragment() {
        return this;
    }

    /**
     * Each of these getters returns its bound field directly. It is null before binding and after
     * onDestroyView, and the presenter reaches the page's widgets only through these methods.
     */
    @Override
    public ImageView getImgPersonalUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getTvPersonalLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getRelativeSignBase() {
        return relative_sign_base;
    }

    @Override
    public TextView getTvSignRemind() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getLinearPersonalSignIn() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getLinearNotSignRemind() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getTvNotSignRemind() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getLinearPersonalPointInfo() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoRules() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getTvPersonalModulePointInfoNum() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoWithdraw() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoStore() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getTvPersonalModulePointInfoEstimateLastMonth() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getTvPersonalModulePointInfoEstimateThisMonth() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getLinearPersonalGoodsStatus() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getLinearToMyOrder() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getLinearToCollect() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getLinearToFootprint() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getLinearPersonalCenterConfigActBase() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getImgPersonalCenterConfigAct() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getLinearPersonalCenterTkToolsBase() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getGridPersonalCenterTkTools() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getLinearPersonalCenterActivityBase() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getGridPersonalCenterActivity() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getLinearPersonalCenterToolsBase() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getGridPersonalCenterTools() {
        return grid_personal_center_tools;
    }
}
