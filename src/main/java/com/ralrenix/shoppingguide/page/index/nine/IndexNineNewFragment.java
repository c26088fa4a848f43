/*
 * Hosts a page whose views an IndexNinePresenter drives through the IndexNineView getters; the
 * presenter loads, refreshes and navigates. initContentView inflates the root view and stores the
 * swipe, coordinator and app bar layouts. initView then builds the tab indicator, looks up the
 * floating-button views, ties pull-to-refresh to the app bar offset and triggers the first lazy
 * load. Several views live in static fields that other classes can reach through static getters,
 * and onDestroyView clears them along with the bound fields. Push intents arriving through
 * onNewIntent become an immediate presenter jump.
 */
package com.ralrenix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralrenix.shoppingguide.ui.widget.HackyViewPager;
import com.ralrenix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ralrenix.shoppingguide.util.common.DisplayUtil;
import com.ralrenix.shoppingguide.util.common.LogUtil;
import com.ralrenix.shoppingguide.util.stat.PageTrackUtil;
import com.ralrenix.shoppingguide.util.net.NetSettingUtil;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    @Bind(R.id.recycler_nine_new_top_navigation)                    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)                                                 FrameLayout indicatorBase;
    @Bind(R.id.viewpager)                                           HackyViewPager viewpager;
    @Bind(R.id.linear_loading)                                      LinearLayout                linearLoading;  //加载中
    @Bind(R.id.linear_net_error_reload)                             LinearLayout                linearErrorReload;  //断网加载

    @Bind(R.id.tv_net_error_go_net_setting)                         TextView tvNetErrorGoNetSetting;

    @Bind(R.id.btn_net_error_reload)                                Button btnErrorReload;

    /**
     * Created in initPresenter; lazyLoad, onNewIntent and onRefresh all dereference it, so it must
     * be set before any of them runs.
     */
    private IndexNinePresenter presenter;

    /**
     * URL from the latest accepted push intent; it starts empty and is overwritten on each
     * onNewIntent that carries both extras.
     */
    private String jumpUrl = "";
    /**
     * Set and cleared within the same onNewIntent call, so it is false whenever that method is not
     * running.
     */
    private boolean hasPendingJump = false;

    /**
     * Static so other classes can reach it; it holds the layout of whichever instance last ran
     * initContentView and is null after onDestroyView.
     */
    public static SwipeToLoadLayout swipeLayout;
    private CustomTabLayout tabLayout;

    /**
     * Shares the static lifetime of swipeLayout: assigned in initContentView and nulled in
     * onDestroyView.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Floating-button views assigned in initView and read through the static getters; they are
     * null before initView runs and after onDestroyView.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatNumLayout;
    private static LinearLayout toTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;

    private LinearLayout topBaseLayout;

    /**
     * Last offset reported by the app bar listener, where 0 means fully expanded and negative
     * values mean scrolled up; onDestroyView does not reset it.
     */
    public static int verticalOffset = 0;

    /**
     * The tag is stored in the arguments under the key "tag", so it is kept when the framework
     * recreates the fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag",tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True for every key except back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Returns null before initView has run or after onDestroyView, as do the other static getters
     * below.
     */
    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    /**
     * Called at the end of initView, once tvNetErrorGoNetSetting is bound; tapping that text opens
     * the device network settings through NetSettingUtil.
     */
    public void initNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    /**
     * ButterKnife.unbind clears only the bound fields, so the static views are nulled by hand.
     * Otherwise static state would keep the destroyed view hierarchy reachable.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // 静态控件随视图一起放开
        swipeLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatNumLayout = toTopLayout = null;
        currentNumText = totalNumText = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs on every change to visible, so a page view is tracked each time the fragment is
        // shown again, not just once.
        PageTrackUtil.trackPage(getContext(), "");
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
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base-class field that the rest of setup reads; it is inflated without
        // attaching to container.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);

        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);

        // The top padding equals the status bar height, so the top section starts below the status
        // bar; a height of 75 gives 75 pixels of padding.
        int top = DisplayUtil.getStatusBarHeight();

        topBaseLayout.setPadding(0,top,0,0);

        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {
        // The indicator is inflated with indicatorBase as parent but attachToRoot false, then
        // added explicitly. The tab layout is then found inside the added view.
        View indicatorLayout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new,indicatorBase ,false);
        indicatorBase.addView(indicatorLayout);
        tabLayout = (CustomTabLayout)indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        // Refresh starts disabled; the offset listener below enables it once the app bar reports
        // it is fully expanded.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(false);


        floatBtnLayout = (RelativeLayout)rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout)rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout)rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView)rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView)rootView.findViewById(R.id.tv_float_btn_num_total);


        // Pull-to-refresh is allowed only while the app bar is fully expanded. An offset of 0
        // enables it, while an offset such as -120 after scrolling up disables it. This means a
        // refresh cannot start while the header is partly collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });

        // lazyLoad returns without loading unless isPrepared is true; if the fragment is not yet
        // visible, nothing loads here and a later lazyLoad call is needed.
        isPrepared = true;
        lazyLoad();
        initNetErrorClick();

    }

    /**
     * Must run before lazyLoad, onNewIntent and onRefresh, which all use presenter.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    /**
     * 处理push消息传递过来的intentBean
     * @param intent push消息传递过来的intentBean
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // The INTENT_FROM_TYPE string and the serialized intentBean must both be present. If
        // either is missing, the intent is ignored and jumpUrl keeps its previous value.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentBean != null) {
            jumpUrl = intentBean.getUrl();
            hasPendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            // The flag was set just above, so this branch always runs and the jump happens
            // immediately.
            if (hasPendingJump) {
                presenter.jumpToPage(jumpUrl);
                hasPendingJump = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the fragment is both visible and prepared, and only while the ViewPager
        // has no adapter, so a pager that already has one is not reloaded.
        if (isVisibleToUser && isPrepared){
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * The getters below form the IndexNineView contract: the presenter reaches each view through
     * them. getHostActivity returns the base-class activity field.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public android.support.v4.app.FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    /**
     * 返回 recycler_nine_new_top_navigation
     */
    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    /**
     * Returns the static app bar, so it is null once onDestroyView has run.
     */
    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * 返回 tab（自定义指示器）
     */
    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    /**
     * 返回 下拉刷新控件
     */
    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    /**
     * 返回 CustomTabLayout
     */
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * 返回 加载中界面
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /**
     * 返回 ViewPager
     */
    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    /**
     * 返回 错误加载界面布局
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * 返回 Button
     */
    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * Called by the swipe layout when a pull completes; pulls are enabled only while the last app
     * bar offset is 0 or more.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }
}
