/*
 * Shows one product category on the home page as a two-column grid with pull-to-refresh, a sort
 * bar and a network-error panel, and hands loading to a HomeCategoryPresenter. initView reads the
 * arguments packed by newInstance, sets up the grid, marks the fragment prepared and calls
 * lazyLoad. While the list has no adapter, lazyLoad asks the presenter for banner, navigation and
 * list data. The presenter reaches views through the HomeCategoryView getters, while snap,
 * float-button and drag views come from static accessors on IndexHomeNewFragment. onVisible
 * reports click and page-view statistics.
 */
package com.ralrenix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.ralrenix.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.ralrenix.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralrenix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.ralrenix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.ralrenix.shoppingguide.util.common.LogUtil;
import com.ralrenix.shoppingguide.util.net.NetSettingUtil;
import com.ralrenix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.ralrenix.shoppingguide.util.stat.PageTrackUtil;
import com.ralrenix.shoppingguide.util.stat.event.report.EventReporter;

/**
 * 首页分类 Fragment
 */
public
class HomeCategoryNewFragment extends BaseFragment
        implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, HomeCategoryView {
    @Bind (R.id.swipe_target)
    BetterRecyclerView     recyclerGoodsList;
    @Bind (R.id.swipeToLoadLayout)
    SwipeToLoadLayout      mSwipeToLoadLayout;
    @Bind (R.id.order_view_today_category)
    GoodsListOrderByView   orderView;
    @Bind (R.id.linear_net_error_reload)
    LinearLayout           linearErrorReload;
    @Bind (R.id.tv_net_error_go_net_setting)
    TextView               tvNetErrorGoNetSetting;
    @Bind (R.id.btn_net_error_reload)
    Button                 btnErrorReload;
    @Bind (R.id.content_layout)
    FrameLayout            contentLayout;
    IndexHomeNewFragment         indexHomeFragment = new IndexHomeNewFragment();
    private  HomeCategoryPresenter presenter;
    private  GridLayoutManager   gridLayoutManager;
    private String categoryId             = ""; // 分类 ID
    private String categoryName           = ""; // 分类名称
    /**
     * Read from page_index. The stat key and click report use pageIndex + 1, so index 0 is
     * reported as "1", while trackPageView gets the raw value.
     */
    private int    pageIndex              = 1; // 位置
    private String fromStat               = ""; // 来源统计
    /**
     * Built by EventReporter.buildStatKey from fromStat and pageIndex + 1, and handed to the
     * presenter through getStatPath.
     */
    private String statPath               = ""; // 默认的路径
    /**
     * 创建带有分类参数的实例。
     *
     * @return 新的分类页
     */
    public static
    HomeCategoryNewFragment newInstance (String name , int id ,
                                         int index , String fromStat) {
        // Only the index is stored as an int. "" + id turns id 12 into "12", and "" + name turns a
        // null name into the text "null", which initView then accepts as non-empty.
        Bundle args = new Bundle();
        args.putString("page_name" , "" + name);
        args.putString("page_id" , "" + id);
        args.putInt("page_index" , index);
        args.putString("page_from_stat" , fromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments( args );
        return fragment;
    }

    /**
     * Only the go-to-settings text gets a listener here; it calls NetSettingUtil.openNetSetting
     * with the host activity.
     */
    public
    void bindErrorListeners() {
        tvNetErrorGoNetSetting.setOnClickListener( new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                NetSettingUtil.openNetSetting( getActivity() );
            }
        });
    }

    @Override
    protected
    void lazyLoad() {
        // Both flags must be set. initView sets prepared just before calling this, so the first
        // load can start from initView when the page is already visible.
        if (visible && prepared) {
            // Position 1 is kept on first load and replaced by the last visible grid position once
            // an adapter exists; returning to a list scrolled to item 37 sets 37.
            presenter.setCurrentPosition( 1 );
            // A missing adapter means the list was never filled, so banner, navigation and the
            // first page are requested; this path passes 70002, whereas onRefresh passes 70001.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.loadBanner();
                presenter.loadNavigation();
                presenter.loadData( 70002 );
            } else {
                presenter.setCurrentPosition( gridLayoutManager.findLastVisibleItemPosition() );
            }
        }
    }

    @Override
    protected
    void onVisible() {
        super.onVisible();
        if (categoryId == null) {
            categoryName = getArguments().getString( "page_name" );
            categoryId = getArguments().getString( "page_id" );
            pageIndex = getArguments().getInt( "page_index" , 1 );
            fromStat = getArguments().getString( "page_from_stat" , "" );
            statPath = EventReporter.buildStatKey( false ,
                    fromStat , "" + (pageIndex + 1) );
        }
        // Sent on every visibility change, not just the first, with the one-based position string
        // and the source tag from the arguments.
        EventReporter.report( getHostActivity().getApplicationContext() , "click" ,
                "" + (pageIndex + 1) , fromStat ,
                "normal" , null);
        PageTrackUtil.trackPage( getContext() ,
                categoryName );
        PageTrackUtil.trackPageView( getContext() ,
                "" + pageIndex , "" , categoryName ,
                categoryId );
    }

    @Override
    protected
    void onInvisible() {
        super.onInvisible();
        if (wasVisible) {

        }
    }

    @Override
    protected
    void initContentView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
        // Only inflates into rootView, with attachToRoot false; the view fields are filled in
        // onCreateView from the view returned by super.
        rootView = inflater.inflate(
                R.layout.fragment_home_category , container , false );
    }

    @Override
    protected
    void initView() {
        // TextUtils.isEmpty treats null and "" alike, so missing arguments leave the "" defaults
        // in place.
        String cid = getArguments().getString( "page_id" );
        if (!TextUtils.isEmpty( cid )) {
            categoryId = cid;
        }
        String cName = getArguments().getString( "page_name" );
        if (!TextUtils.isEmpty( cName )) {
            categoryName = cName;
        }
        pageIndex = getArguments().getInt( "page_index" , 1 );
        LogUtil.debug( "IndexTodayCategoryFragment-initEvents--categoryID-->" +
                categoryId );
        LogUtil.debug( "IndexTodayCategoryFragment-initEvents--categoryName-->" +
                categoryName );
        fromStat = getArguments().getString( "page_from_stat" , "" );
        statPath = EventReporter.buildStatKey( false ,
                fromStat , "" + (pageIndex + 1) );
        // 列表内容
        recyclerGoodsList.setHasFixedSize( true );
        // Two columns. The layout manager must exist before lazyLoad below, because its else
        // branch reads the last visible position from it.
        gridLayoutManager = new GridLayoutManager( getActivity() , 2 );
        recyclerGoodsList.setLayoutManager( gridLayoutManager );
        recyclerGoodsList.addItemDecoration( new SpaceItemDecoration( getActivity().getApplicationContext() ,
                SpaceItemDecoration.TYPE_GRID_TWO , 0 ) );
        // Pulling the list down calls onRefresh on this fragment.
        mSwipeToLoadLayout.setOnRefreshListener( this );
        prepared = true;
        lazyLoad();

        bindErrorListeners();
    }

    @Override
    public
    void initPresenter() {
        // The presenter gets this fragment as its HomeCategoryView and reaches the views through
        // the getters below.
        this.presenter = new HomeCategoryPresenterImpl(this);
    }

    @Override
    public
    void onNewIntent(Intent intent) {

    }

    @Override
    public
    void onCreate(Bundle savedState) {
        super.onCreate( savedState );
    }

    @Override
    public
    void onItemClick(int position) {

    }

    @Override
    public
    Activity getHostActivity() {
        // activity is inherited from BaseFragment; onVisible uses it to obtain the application
        // context.
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getStatPath() {
        return statPath;
    }

    @Override
    public View getSnapTop() {
        // Comes from a static accessor on IndexHomeNewFragment, not from this fragment's layout;
        // the float-button and drag getters below work the same way.
        return IndexHomeNewFragment.getSnapTop();
    }

    @Override
    public View getSnapBottom() {
        return IndexHomeNewFragment.getSnapBottom();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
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
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public FrameLayout getContentFrame() {
        return contentLayout;
    }

    @Override
    public
    void onRefresh() {
        // Pull-to-refresh reloads only the list data, with code 70001; banner and navigation are
        // not requested again.
        presenter.loadData( 70001 );
    }

    @Override
    public
    void onResume() {
        super.onResume();
    }

    @Override
    public
    void onPause() {
        super.onPause();
    }

    @Override
    public
    View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
        View view =
                super.onCreateView( inflater , container ,
                        savedInstanceState );
        // Fills the @Bind fields from the view returned by super, using
        // HomeCategoryNewFragment$$ViewBinder.
        ButterKnife.bind( this , view );
        return view;
    }

    @Override
    public
    void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after super has torn down the view, so code touching them
        // afterwards sees null.
        ButterKnife.unbind( this );
    }


}
