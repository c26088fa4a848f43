/*
 * Shows one round's goods list inside the half-fare screen and leaves adapter setup and loading to
 * a HalfFareListPresenterImpl, which reads views and round data back through the HalfFareListView
 * getters. newInstance packs the round bean, page index and source stat key into arguments, and
 * initContentView unpacks them and builds the stat keys. initView sets up the recycler and calls
 * lazyLoad, which acts only when the inherited visible and prepared flags are both set. Becoming
 * visible sends click and page-view statistics, and pull-to-refresh asks the presenter to reload.
 */
package com.ralrenix.shoppingguide.page.halffare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.model.RushBuyRoundBean;
import com.ralrenix.shoppingguide.page.mrbj.presenter.HalfFareListPresenter;
import com.ralrenix.shoppingguide.page.mrbj.presenter.HalfFareListPresenterImpl;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralrenix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.ralrenix.shoppingguide.util.common.LogUtil;
import com.ralrenix.shoppingguide.util.net.NetSettingUtil;
import com.ralrenix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.ralrenix.shoppingguide.util.stat.PageTrackUtil;
import com.ralrenix.shoppingguide.util.stat.event.report.EventReporter;

/**
 * 半价买新页面每轮的列表页
 */
public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HalfFareListView {


    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    @Bind(R.id.skeleton_root)
    ConstraintLayout skeleton_root;

    /**
     * Zero-based position of this round among the pages; onVisible reports it plus one.
     */
    private int pageIndex;
    /**
     * Static, so every instance shares it: onResume writes 0 and onPause writes 1, and whichever
     * fragment changed state last decides the value.
     */
    public static int visibleState = 0;
    /**
     * Display label of the round; while it is still null, onVisible parses the arguments itself.
     */
    private String roundShow;
    String roundLabel;
    private String statKey;
    String fromStatKey;
    private LinearLayoutManager layoutManager;
    private HalfFareListPresenter presenter;
    /**
     * Starts as an empty bean so getRoundBean returns a bean before initContentView replaces it
     * with the one from the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int loadCount = 0;



    /**
     * The arguments Bundle survives fragment re-creation, so the round data travels there; the
     * keys must match those read in initContentView and onVisible.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean bean , int pageIndex , String pageFromStatKey) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", bean);
        // The int is boxed and stored as a Serializable, and getInt still reads it back because
        // the stored value is an Integer.
        args.putSerializable("page_index", pageIndex);
        args.putSerializable("page_from_stat", pageFromStatKey);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void bindNetErrorClick() {
        // 网络异常界面点击去设置
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        // A missing page_from_stat falls back to an empty string before it is combined with the
        // column page name.
        fromStatKey = EventReporter.buildStatKey(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
        // 来源统计key和本轮统计key
        roundLabel = roundShow + "";
        statKey = EventReporter.buildStatKey(false, fromStatKey, roundLabel);
        return;
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // 商品列表
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 设置间隔
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                SpaceItemDecoration.TYPE_VERTICAL, 5));
        // prepared must be set before lazyLoad, or its guard fails and nothing loads until
        // lazyLoad is called again.
        prepared = true;
        lazyLoad();
        // 下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 绑定网络设置的点击事件
        bindNetErrorClick();
        return;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // 参数未初始化时先读取，再上报统计
        if (roundShow == null) {
            roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            roundShow = roundBean.getRound_show();
            pageIndex = getArguments().getInt("page_index");
            fromStatKey = EventReporter.buildStatKey(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
            // 来源统计key和本轮统计key
            roundLabel = roundShow + "";
            statKey = EventReporter.buildStatKey(false, fromStatKey, roundLabel);
        }
        // An exception from the report call is caught and dropped, so a reporting failure does not
        // stop the page-tracking calls below.
        try {
            EventReporter.report(getHostActivity().getApplicationContext(), "click", roundLabel, fromStatKey, "normal", null);
        } catch (Exception e) {
        }
        PageTrackUtil.trackPage(getContext(), "" + roundShow);

        // The page view uses a one-based index: pageIndex 0 is sent as "1".
        PageTrackUtil.trackPageView(getContext(), (pageIndex + 1) + "", "", roundShow, roundShow + "");

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (wasVisible) {
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + visible);
        // Needs the page to be shown, initView to have set prepared, and the bound recycler;
        // otherwise the call does nothing.
        if (visible && prepared && recyclerGoodsList != null) {
            // Position 1 is set on every pass, then replaced by the last visible item when an
            // adapter already exists.
            presenter.updatePosition(1);
            // No adapter yet means first load: the presenter builds the adapter and requests data
            // with 70004, not the 70001 that pull-to-refresh sends.
            if (recyclerGoodsList.getAdapter() == null) {
                if (getActivity() != null) {
                    presenter.initAdapter();
                    presenter.loadData(70004);
                }
            } else {
                // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item
                // is laid out.
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        // lazyLoad calls presenter without a null check, so this must run before initView.
        presenter = new HalfFareListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {
    }

    //------------------------------------视图接口方法------------------------------------------
    @Override
    public Activity getHostActivity() {
        // Returns the inherited activity field, not getActivity(), so its value is whatever the
        // base class stored.
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundShow() {
        return roundShow;
    }

    @Override
    public String getStatKey() {
        return statKey;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getActivityEmptyLayout() {
        // Every round fragment gets the same view here, because it comes from
        // HalfFareNewActivity's static accessor and not from this fragment's layout.
        return HalfFareNewActivity.emptyLayout();
    }

    @Override
    public LinearLayout getActivityHeaderLayout() {
        return HalfFareNewActivity.headerLayout();
    }

    @Override
    public TextView getActivityTitleView() {
        return HalfFareNewActivity.titleView();
    }

    @Override
    public TextView getActivitySubtitleView() {
        return HalfFareNewActivity.subtitleView();
    }

    @Override
    public LinearLayout getActivityFooterLayout() {
        return HalfFareNewActivity.footerLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public ConstraintLayout getSkeletonLayout() {
        return skeleton_root;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        presenter.loadData(70001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定Views
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除绑定
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 1;
    }
}
