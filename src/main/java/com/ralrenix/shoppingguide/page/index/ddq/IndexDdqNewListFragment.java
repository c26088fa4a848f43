/*
 * Shows the goods of one rush-buy round in a pull-to-refresh recycler, as one page of the tabbed
 * IndexDdqNewFragment. The round and the page index arrive through the arguments bundle. initView
 * sets up the list, marks the fragment prepared and calls lazyLoad. On the first visible load,
 * lazyLoad has the presenter build the adapter and request data; on later loads it passes on the
 * last visible position instead. The parent's app bar, coordinator layout and floating buttons are
 * reached through that fragment's static getters. A touch listener expands a collapsed app bar on
 * a downward drag instead of letting it refresh.
 */
package com.ralrenix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.ralrenix.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.ralrenix.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralrenix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.ralrenix.shoppingguide.util.common.LogUtil;
import com.ralrenix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.ralrenix.shoppingguide.util.stat.PageTrackUtil;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqNewListView {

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

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private IndexDdqNewListPresenter presenter;
    /**
     * This field is static and shared by every list page: any page that resumes sets it to 0 and
     * any page that pauses sets it to 1. It therefore reflects the latest lifecycle call, not this
     * page.
     */
    public static int pageVisibility = 0;
    /**
     * Zero-based position of this page in the pager; page views are tracked as pageIndex + 1.
     */
    private int pageIndex;

    /**
     * initContentView replaces this empty bean with the one from the arguments and reads
     * getRound_show from it at once, so newInstance must have supplied a "page_obj".
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private String roundShow;

    private int loadCount = 0;


    private LinearLayoutManager layoutManager;

    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBeanObj,int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", roundBeanObj);
        // The int is stored boxed through putSerializable, and getInt still reads it back because
        // the stored value is an Integer.
        bundle.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding against the view the base class returns fills the @Bind fields; onDestroyView
        // clears them again through unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        pageVisibility = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisibility = 1;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // This overwrites the default bean field with the round passed to newInstance.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initView() {

        // The layout manager is kept in a field so lazyLoad and the presenter can query visible
        // positions later.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_VERTICAL_CARD, 15));

        // prepared has to be set before lazyLoad, which does nothing until the page is both
        // prepared and visible.
        prepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);

        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are relative to the screen, so the deltas do not shift when the
                // layout itself moves during the drag.
                int curX = (int) event.getRawX();
                int curY = (int) event.getRawY();
                int offsetX = 0;
                int offsetY = 0;

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // DOWN only records the start point. Each MOVE measures from the previous
                        // event, not from DOWN, and then stores its own point. Example: DOWN at
                        // y=300 and MOVE at y=320 give offsetY 20; a following MOVE at y=315 gives
                        // -5.
                        lastTouchX = curX;
                        lastTouchY = curY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 获取移动的位置
                        offsetX = curX - lastTouchX;
                        offsetY = curY - lastTouchY;
                        lastTouchX = curX;
                        lastTouchY = curY;

                        // Pulling down while the app bar is collapsed expands it instead of refreshing
                        if (offsetY > 0) {
                            // An offset below 0 means the bar is at least partly collapsed, so the
                            // bar is expanded with animation and refresh is disabled. Once the
                            // offset is back at 0, the next downward move enables refresh again.
                            // Upward moves leave the refresh setting unchanged.
                            if (IndexDdqNewFragment.appBarOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            }else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }

                // Returning false leaves the event unconsumed, so the swipe layout still handles
                // the drag itself.
                return false;
            }
        });
    }

    /**
     * Last raw touch point, shared between the DOWN and MOVE events of the listener in initView.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    @Override
    protected void onVisible() {
        super.onVisible();
        // When wasVisible is set, a null roundBean is first read back from the arguments, and then
        // the round is tracked as a page and as a page view numbered pageIndex + 1. For example,
        // the first tab, pageIndex 0, reports "1".
        if (wasVisible) {

            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            PageTrackUtil.trackPage(getContext(), "" + roundShow);
            PageTrackUtil.trackPageView(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (wasVisible) {
            if (roundBean.getRound_show() != null) {
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // The position is first set to 1. On the first load (no adapter yet and an attached
        // activity), the adapter is built and data is requested with code 70004. Otherwise the
        // position is replaced by the last visible item.
        if (visible &&
                prepared) {
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initAdapter();
                    presenter.requestData(70004);
                }
            } else {
                // findLastVisibleItemPosition returns -1 (NO_POSITION) when no item is laid out,
                // and that value goes to the presenter unchanged.
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }

        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRefresh() {
        // A pull to refresh requests data with code 70001, not the 70004 used on the first load.
        presenter.requestData(70001);
    }


    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundTitle() {
        return null;
    }

    @Override
    public String getRoundSubtitle() {
        return null;
    }

    @Override
    public String getRoundTime() {
        return null;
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
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnRelative() {
        // These views come from the parent fragment's static fields, so they are null before its
        // initContentView runs and after its onDestroyView.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getFloatBtnTopLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }
}
