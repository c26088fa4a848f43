/*
 * Shows a custom topic page in a web view inside a pull-to-refresh layout, with loading and
 * network-error panels, and hands page loading to a ColumnPresenterImpl. The fragment acts as the
 * presenter's ColumnView, exposing the web view, swipe layout, panels, reload button and a page
 * parameter taken from its arguments. initView initializes the presenter, and lazyLoad then loads
 * the page the first time the fragment is both prepared and visible; after that, onRefresh reloads
 * it.
 */
package com.ralrenix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.index.home.presenter.ColumnPresenter;
import com.ralrenix.shoppingguide.page.index.home.presenter.ColumnPresenterImpl;
import com.ralrenix.shoppingguide.page.index.home.view.ExtendedWebView;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralrenix.shoppingguide.util.net.NetSettingUtil;

/**
 * 自定义的专题页面 Fragment
 */
public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, ColumnView {
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    /*网络异常*/
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    /**
     * Raw page parameter from the PAGE_STR_PARAM1 argument; it stays null if reading the arguments
     * throws.
     */
    String pageParam;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /*MVP Presenter View*/
    private ColumnPresenter presenter;
    /**
     * Set after the first loadPage in lazyLoad so that later lazyLoad calls do not load the page
     * again; onRefresh ignores this flag.
     */
    private boolean presenterLoaded = false;

    public static HomeWebColumnFragment newInstance(String page_name, String page_param, int pageIndex) {
        Bundle args = new Bundle();
        // Concatenating with the empty string turns a null name or parameter into the text "null"
        // rather than storing null.
        args.putString("page_name", "" + page_name);
        args.putString("PAGE_STR_PARAM1", "" + page_param);
        args.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 跳转网络设置界面
     */
    public void setNetSettingClick() {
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
    protected void lazyLoad() {
        if (!visible || !prepared) {
            return;
        }
        try {
            // Hides the parent's floating drag view and button while this tab is shown. Any
            // exception from those static lookups is ignored so that loading still proceeds.
            IndexHomeNewFragment.getDragFloatView().setVisibility(View.GONE);
            IndexHomeNewFragment.getFloatBtn().setVisibility(View.GONE);
        } catch (Exception e) {
        }
        if (!presenterLoaded) {
            presenter.loadPage();
            presenterLoaded = true;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (wasVisible) {
        }
    }

    @Override
    protected void initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_home_web_column, viewGroup, false);
    }

    @Override
    protected void initView() {
        try {
            pageParam = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The presenter is initialized before prepared is set and lazyLoad runs, so loadPage is
        // never reached from here on an uninitialized presenter.
        presenter.init();
        /*设置不可见*/
        linear_left_back.setVisibility(View.INVISIBLE);
        // lazyLoad returns early unless the fragment is also visible, so the first load may wait
        // for a later call.
        prepared = true;
        lazyLoad();
        setNetSettingClick();
    }

    @Override
    public void initPresenter() {
        presenter = new ColumnPresenterImpl(this);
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

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageParam() {
        return pageParam;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads, whatever the value of presenterLoaded.
        presenter.loadPage();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the superclass call fills the @Bind fields from the content view that the
        // superclass built.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the view getters return null.
        ButterKnife.unbind(this);
    }
}
