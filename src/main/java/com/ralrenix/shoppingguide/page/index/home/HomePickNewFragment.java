/*
 * Shows the home page's pick tab as a two-column staggered list inside a pull-to-refresh layout,
 * and hands loading, scroll checks and push jumps to a HomePickPresenter. The fragment acts as
 * that presenter's view: its getters expose its own bound widgets plus floating buttons, snap
 * markers and backgrounds held by IndexHomeNewFragment through that class's static accessors. Page
 * name, id, index and source tag arrive as arguments from newInstance, are read in initView (or in
 * onVisible if still unset) and feed event reports and page tracking. Data is fetched in lazyLoad,
 * only once the view is prepared and the fragment is visible.
 */
package com.ralrenix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.index.aindex.IndexActivity;
import com.ralrenix.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.ralrenix.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralrenix.shoppingguide.util.common.LogUtil;
import com.ralrenix.shoppingguide.util.stat.PageTrackUtil;
import com.ralrenix.shoppingguide.util.stat.event.report.EventReporter;
import com.ralrenix.shoppingguide.util.net.NetSettingUtil;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 首页 - 精选 fragment
 */
public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, HomePickView {
    /**
     * Created in initPresenter and released in onDestroy before the superclass runs its own
     * destroy steps.
     */
    private HomePickPresenter presenter;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    private String pageName;
    private String pageId;
    /**
     * Zero-based position of this tab. Reports and stat keys use pageIndex + 1, while page-view
     * tracking sends the raw value.
     */
    private int pageIndex;
    /**
     * These three flags are set to true in lazyLoad. showTop also follows visibility (true in
     * onVisible, false in onInvisible), and together with otherBuyTimerStarted it is logged from
     * onResume, onPause, onVisible and onInvisible.
     */
    private boolean otherBuyTimerStarted = false;
    private boolean showTop = false;
    private boolean dataRequested = false;
    /*网络异常*/
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Source tag from the arguments, defaulting to the empty string; it is combined with the
     * one-based index into statKey.
     */
    private String fromStat = "";
    private String statKey = "";

    /**
     * Stores the four values under the keys that initView and onVisible read back. A fragment
     * built any other way has no arguments, so getArguments() returns null in those methods.
     */
    public static HomePickNewFragment newInstance(String page_name, String page_id, int pageIndex, String from_stat) {
        Bundle args = new Bundle();
        args.putString("page_name", page_name);
        args.putString("page_id", page_id);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", from_stat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 跳转网络设置界面
     */
    public void setNetSettingClick() {
        // Opens the system network settings from the error panel's text link, using whatever
        // activity hosts the fragment at click time.
        tvNetErrorGoNetSetting.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetSettingUtil.openNetSetting(getActivity());
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
    }

    @Override
    public void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    @Override
    protected void initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates the pick layout into rootView without attaching it to viewGroup.
        this.rootView = layoutInflater.inflate(R.layout.fragment_home_pick, viewGroup, false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        // A push jump is handled only when both the INTENT_FROM_TYPE extra and the serialized
        // intentBean are present; the jump type is read only for logging.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            int jumpType = intentBean.getType();
            String jumpValue = intentBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            // The URL is kept in the presenter's static field as well as passed directly, so it
            // outlives this call; onRefresh resets it to the empty string.
            HomePickPresenter.pushJumpUrl = jumpValue;
            presenter.handlePushJump(jumpValue);
        }
    }

    @Override
    protected void initView() {
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        // Defaults to 1 when the argument is missing, which reports as tab 2.
        pageIndex = getArguments().getInt("page_index", 1);
        fromStat = getArguments().getString("page_from_stat", "");
        // Stat keys and click reports use the one-based index as text, so pageIndex 0 gives "1".
        statKey = EventReporter.buildStatKey(false, fromStat, (pageIndex + 1) + "");
        // Any failure in the click report is swallowed so that the list setup below still runs.
        try {
            EventReporter.report(getCurrentActivity().getApplicationContext(), "click", "" + (pageIndex + 1), fromStat, "normal", null);
        } catch (Exception e) {
        }
        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical columns; lazyLoad relies on this span count when it sizes the array for the
        // last visible positions.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));
        // prepared must be set before lazyLoad, which returns early unless both prepared and
        // visible are true. If the fragment is not yet visible, nothing loads here.
        prepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetSettingClick();
    }

    //    懒加载
    @Override
    protected void lazyLoad() {
        // Prevents loading before initView has set up the list, or while the tab is hidden.
        if (!visible || !prepared) {
            return;
        }
        // Position 1 is checked on every load that passes the guard, before the adapter check
        // below.
        presenter.checkPosition(1);
        otherBuyTimerStarted = true;
        dataRequested = true;
        showTop = true;
        // No adapter means no data has been shown yet, so a full load is requested; otherwise only
        // the scroll position is checked again.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.loadData();
        } else {
            // findLastVisibleItemPositions fills one slot per span, so the array must hold at
            // least the span count of 2. Index 1 is the last visible item in the second column: if
            // the columns end at items 9 and 10, the presenter receives 10.
            int lastPositions[] = new int[2];
            int lastItems[] = layoutManager.findLastVisibleItemPositions(lastPositions);
            presenter.checkPosition(lastItems[1]);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
        // Nothing is reported or tracked until the fragment has an activity.
        if (activity != null) {
            showTop = true;
            // A null pageId means initView has not read the arguments yet, so they are read here
            // before reporting.
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                fromStat = getArguments().getString("page_from_stat", "");
                statKey = EventReporter.buildStatKey(false, fromStat, (pageIndex + 1) + "");
            }
            // Unlike the report in initView, this call is not wrapped in a try block, so a failure
            // here propagates.
            EventReporter.report(getCurrentActivity().getApplicationContext(), "click", "" + (pageIndex + 1), fromStat, "normal", null);
            PageTrackUtil.trackPage(getContext(), this.pageName);
            // Page-view tracking sends the zero-based index, unlike the reports above.
            PageTrackUtil.trackPageView(getContext(), this.pageIndex + "", "", this.pageName, this.pageId);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
        super.onInvisible();
        // Clearing showTop marks the tab as off screen; onVisible sets it back to true.
        showTop = false;
        if (wasVisible && activity != null) {
        }
    }

    /**
     * This callback and the other page-change and item-click callbacks below take no action.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    @Override
    public View getBannerBackground() {
        // This getter and the other IndexHomeNewFragment delegates return views held statically by
        // the parent home fragment, so the presenter reaches the parent's views through this
        // fragment.
        return IndexHomeNewFragment.getBannerBackground();
    }

    @Override
    public View getNorBackground() {
        return IndexHomeNewFragment.getNorBackground();
    }

    @Override
    public View getFixationBase1() {
        return IndexHomeNewFragment.getFixationBase1();
    }

    @Override
    public View getFixationBase2() {
        return IndexHomeNewFragment.getFixationBase2();
    }

    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }

    @Override
    public View getSwipeTarget() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTop() {
        return IndexHomeNewFragment.getSnapTop();
    }

    @Override
    public View getSnapBottom() {
        return IndexHomeNewFragment.getSnapBottom();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryOpen() {
        // Reads the parent's static flag directly instead of returning a view.
        return IndexHomeNewFragment.categoryOpen;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexHomeNewFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexHomeNewFragment.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public RelativeLayout getTitleFindLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getTitleFindText() {
        return tv_home_title_find;
    }

    @Override
    public View getTitleFindIndicator() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getTitlePickedLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getTitlePickedText() {
        return tv_home_title_picked;
    }

    @Override
    public View getTitlePickedIndicator() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh first refreshes the parent presenter, then clears any stored push jump
        // URL, then reloads this list, and finally asks IndexActivity to refresh its home state
        // and data.
        IndexHomeNewFragment.refreshPresenter();
        HomePickPresenter.pushJumpUrl = "";
        presenter.loadData();
        // The cast requires the fragment to be hosted by IndexActivity; any other host throws
        // ClassCastException here.
        IndexActivity indexActivity = (IndexActivity) (getActivity());
        indexActivity.refreshHomeState();
        indexActivity.refreshHomeData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs after the superclass has built the content view, so the @Bind fields are
        // filled from that view.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the superclass call sets every @Bind field to null; the views must not
        // be used after this point.
        ButterKnife.unbind(this);
    }
}
