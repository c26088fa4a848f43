/*
 * Shows one brand category page inside a pager. The page has a header image, a horizontal
 * recycler, a pull-to-refresh list and a network-error panel. newInstance packs the page values
 * into the fragment arguments. initView unpacks them, loads the header image with Glide, and calls
 * lazyLoad. lazyLoad starts the BrandListPresenter only when the page is visible and prepared and
 * the list has no adapter yet. Pull-to-refresh reloads through the same presenter with a different
 * code. The getters give the presenter these views and page values, so it must not use them
 * outside the bind/unbind window.
 */
package com.ralrenix.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.brand.presenter.BrandListController;
import com.ralrenix.shoppingguide.page.brand.presenter.BrandListPresenter;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralrenix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.ralrenix.shoppingguide.util.common.LogUtil;
import com.ralrenix.shoppingguide.util.net.NetSettingUtil;
import com.ralrenix.shoppingguide.util.stat.event.report.EventReporter;

/**
 * 品牌团子分类页面
 */
public class BrandCategoryListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, BrandListView {
    /**
     * This field is static, so every instance shares it. It is 0 after any instance resumes and 1
     * after any instance pauses, so it reflects the most recent of those calls across all
     * instances.
     */
    public static int visibleState = 0;
    /**
     * loadType is not read anywhere in this class. pageIndex is the 0-based position passed to
     * newInstance.
     */
    private int loadType = 0, pageId, pageIndex;

    /**
     * Held as the BrandListController interface and created in initPresenter. lazyLoad and
     * onRefresh both call it, so it must exist before either runs.
     */
    private BrandListController presenter;
    // 初始化传值 + 分页
    private String pageName, param1, param2, statCode, pageUrl;

    /* butterknife */
    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.layout_root1)
    FrameLayout rootLayout;

    /**
     * Android recreates fragments through this no-argument constructor, which is why all page data
     * travels in the arguments Bundle rather than constructor parameters.
     */
    public BrandCategoryListFragment() {
    }

    /**
     * 页面实例化
     *
     * @param pageId   页面ID
     * @param pageName 页面名称
     * @param param1   字符串参数1
     * @param param2   字符串参数2
     * @param position 页面位置
     */
    public static BrandCategoryListFragment newInstance(final int pageId, final String pageName, final String param1, final String param2,
                                                        final int position, final String pageUrl, final String statCode) {
        // The string values stored with putSerializable are read back with getString, which works
        // because the stored objects are Strings. position is saved under page_index.
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putSerializable("PAGE_STR_PARAM1", param1);
        args.putSerializable("PAGE_STR_PARAM2", param2);
        args.putInt("page_index", position);
        args.putSerializable("page_from_stat", statCode);
        args.putString("page_url", pageUrl);
        BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 绑定网络错误监听事件
     */
    public void bindErrorListener() {
        // 去设置网络
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system network settings from the host activity.
                NetSettingUtil.openNetSetting(BrandCategoryListFragment.this.getActivity());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the inflated view in the base class's rootView field instead of returning it.
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initView() {
        /* 数据赋值 */
        // 初始化传值
        pageId = getArguments().getInt("page_id", -1);
        // Missing keys fall back to defaults: pageId to -1 and pageIndex to 1. pageName, param1
        // and param2 come back null.
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        param1 = getArguments().getString("PAGE_STR_PARAM1");
        param2 = getArguments().getString("PAGE_STR_PARAM2");
        // The stat key ends with the 1-based position. For example, page_index 0 gives "1", and a
        // missing page_index defaults to 1, which gives "2".
        statCode = EventReporter.buildStatKey(false, getArguments().getString("page_from_stat"), "" + (pageIndex + 1));
        // Url
        pageUrl = getArguments().getString("page_url");

        // 设置默认图片*****************
        Glide.with(getActivity()).load(pageUrl).placeholder(R.drawable.icon_brand_item_bac1).into(img_brand_bac);

        // 是否需要数据加载
        prepared = true;
        // prepared is set before lazyLoad so data loads immediately if the page is already
        // visible. Otherwise nothing loads here.
        lazyLoad();
        // 数据添加监听
        //初始化数据监听器******************
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 网络加载异常响应事件
        bindErrorListener();
    }

    /**
     * Banner item clicks are accepted but do nothing on this page.
     */
    @Override
    public void onItemClick(int position) {
    }

    @Override
    protected void onVisible() {
        // Runs the base visibility handling first. The block below only runs for a page that has
        // been visible before.
        super.onVisible();
        /* 页面可见 */
        if (wasVisible) {

            LogUtil.log("BrandCategoryListFragment--onVisible--pageName-->" + pageName);

            // If pageName has come back null, five of the argument values are read again. statCode
            // and pageUrl are not re-read here.
            if (pageName == null) {
                /* 数据赋值 */
                // 初始化传值
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                param1 = getArguments().getString("PAGE_STR_PARAM1");
                param2 = getArguments().getString("PAGE_STR_PARAM2");
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        /* 页面不可见时 */
        if (wasVisible) {
        }
    }

    @Override
    protected void lazyLoad() {

        // Logs the visible flag so it is clear why a call did or did not load.
        LogUtil.log("BrandCategoryListFragment-lazyLoad-isVisible-->" + visible);

        /* 加载数据 */
        if (visible && prepared) {
            // An exception from init or loadData is caught and dropped. In that case the list
            // keeps no adapter, so a later lazyLoad call passes the first-load check again.
            try {

                /* 第一次加载，不会刷新 */
                if ((recyclerList.getAdapter() == null) && (activity != null)) {
                    // A null adapter marks the first load. The presenter is initialised and loads
                    // with code 70004 only then, and only while the base class's activity
                    // reference is non-null. Later loads come from onRefresh.
                    presenter.init();
                    presenter.loadData(70004);
                }

            } catch (Exception e) {
            }

        }
    }

    @Override
    public void initPresenter() {
        // Must run before initView triggers lazyLoad, because the presenter is used there without
        // a null check.
        presenter = new BrandListPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 更新数据 - 下拉刷新 - 加载过程
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh always loads with code 70001, whether or not an adapter is already set.
        presenter.loadData(70001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // The @Bind fields are filled only after the base class has built the view, and they are
        // bound against that returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, the view getters below return null until onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the shared state as resumed.
        visibleState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the shared state as paused.
        visibleState = 1;
    }

    /**
     * Like the getters after it, this returns a bound view or a page value read from the
     * arguments. The view getters return null outside the time between onCreateView and
     * onDestroyView.
     */
    @Override
    public BetterRecyclerView getRecyclerList() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getParam1() {
        return param1;
    }

    @Override
    public String getParam2() {
        return param2;
    }

    @Override
    public String getStatCode() {
        return statCode;
    }

    @Override
    public ImageView getBackgroundImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public FrameLayout getRootLayout() {
        return rootLayout;
    }
}
