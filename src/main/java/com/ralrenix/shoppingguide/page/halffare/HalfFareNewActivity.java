/*
 * Loads the half-fare rounds and builds one HalfFareNewGoodsListFragment page per round in a
 * titled pager linked to the tab bar. The empty, header, title, subtitle and footer views sit in
 * static fields so list pages can reach them through the static accessors. The tab bar, pager, top
 * and bottom layouts, action button and header are handed out through HalfFareHostView. initViews
 * must run before onFinishLoad, since loading touches the error layout and the pager found there.
 * On each page change, the shared empty view is shown or hidden from the newly selected page's
 * state.
 */
package com.ralrenix.shoppingguide.page.halffare;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_net.request.RequestParams;
import com.ralrenix.shoppingguide.model.RushBuyRoundBean;
import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.ralrenix.shoppingguide.ui.widget.HackyViewPager;
import com.ralrenix.shoppingguide.ui.widget.TitledFragmentPagerAdapter;
import com.ralrenix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ralrenix.shoppingguide.util.net.NetSettingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 半价买新页面：每轮一个tab，每轮的列表页读取这里的头部、空页面和底部
 */
public class HalfFareNewActivity extends BaseFgActivity implements HalfFareHostView {

    /* 列表页通过静态方法读取的控件 */
    private static RelativeLayout relativeEmpty;
    /**
     * Assigned in initViews and set back to null in onDestroy, so the static accessors return null
     * before the views are found and after the activity is destroyed.
     */
    private static LinearLayout linearHeader, linearFooter;
    private static TextView tvTitle, tvSubtitle;

    private CustomTabLayout tabLayout;
    private HackyViewPager viewPager;
    private LinearLayout linearTop, linearBottom, linearErrorReload;
    private RelativeLayout relativeHeader;
    private Button btnAction;

    public static RelativeLayout emptyLayout() {
        return relativeEmpty;
    }

    public static LinearLayout headerLayout() {
        return linearHeader;
    }

    public static TextView titleView() {
        return tvTitle;
    }

    public static TextView subtitleView() {
        return tvSubtitle;
    }

    public static LinearLayout footerLayout() {
        return linearFooter;
    }

    /**
     * Left empty: nothing is prepared here.
     */
    @Override
    protected void onPrepare() {

    }

    /**
     * Left empty: this screen requests its data directly in loadRounds.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        relativeEmpty = (RelativeLayout) findViewById(R.id.relative_half_fare_empty);
        linearHeader = (LinearLayout) findViewById(R.id.linear_half_fare_header);
        linearFooter = (LinearLayout) findViewById(R.id.linear_half_fare_footer);
        tvTitle = (TextView) findViewById(R.id.tv_half_fare_title);
        tvSubtitle = (TextView) findViewById(R.id.tv_half_fare_subtitle);
        tabLayout = (CustomTabLayout) findViewById(R.id.tab_half_fare);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        linearTop = (LinearLayout) findViewById(R.id.linear_half_fare_top);
        linearBottom = (LinearLayout) findViewById(R.id.linear_half_fare_bottom);
        linearErrorReload = (LinearLayout) findViewById(R.id.linear_net_error_reload);
        relativeHeader = (RelativeLayout) findViewById(R.id.relative_half_fare_header);
        btnAction = (Button) findViewById(R.id.btn_half_fare_action);
        // Back, network settings and reload all route to this activity's onClick.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(this);
        findViewById(R.id.btn_net_error_reload).setOnClickListener(this);
    }

    @Override
    protected void onFinishLoad() {
        // Rounds are first requested from this hook; the reload button calls the same method
        // later.
        loadRounds();
    }

    /**
     * 加载各轮，每轮一个tab和列表页
     */
    private void loadRounds() {
        // The error layout is hidden up front so a retry clears it. It reappears on a nonzero
        // status, null data or a stream error.
        linearErrorReload.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "halffare/rounds");
        ApiServiceFactory.create("http://mapi.shop.example/")
                .getHalfFareRounds(RequestParams.buildStringParams(map, this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() == 0 && result.getData() != null) {
                        showRounds(result.getData());
                    } else {
                        linearErrorReload.setVisibility(View.VISIBLE);
                    }
                }, throwable -> linearErrorReload.setVisibility(View.VISIBLE));
    }

    /**
     * Page order and tab order follow the response. Round i becomes page i, with its round_show
     * text as the tab title.
     */
    private void showRounds(final List<RushBuyRoundBean> rounds) {
        final List<HalfFareNewGoodsListFragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rounds.size(); i++) {
            pages.add(HalfFareNewGoodsListFragment.newInstance(rounds.get(i), i, ""));
            titles.add(rounds.get(i).getRound_show());
        }
        // A successful load installs a new adapter holding these pages.
        viewPager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), pages, titles));
        tabLayout.setViewPager(viewPager);
        // 空页面属于显示它的那一轮：换轮时按那一轮已加载的商品显示或收起
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page counts as empty only when its list has an adapter with zero items and
                // neither its skeleton nor its error layout is visible. A page still loading, or
                // one that failed, leaves the empty view hidden. A page whose RecyclerView is
                // still null also hides it.
                HalfFareNewGoodsListFragment page = pages.get(position);
                boolean loadedEmpty = page.getRecyclerView() != null && page.getRecyclerView().getAdapter() != null
                        && page.getRecyclerView().getAdapter().getItemCount() == 0
                        && page.getSkeletonLayout().getVisibility() != View.VISIBLE
                        && page.getErrorReloadLayout().getVisibility() != View.VISIBLE;
                relativeEmpty.setVisibility(loadedEmpty ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first, then the static references are set to null, so list pages
        // calling the accessors get null from then on.
        super.onDestroy();
        // 静态控件随页面一起放开
        relativeEmpty = null;
        linearHeader = linearFooter = null;
        tvTitle = tvSubtitle = null;
    }

    @Override
    public void onClick(View v) {
        // Clicks from ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.tv_net_error_go_net_setting:
                NetSettingUtil.openNetSetting(this);
                break;
            case R.id.btn_net_error_reload:
                loadRounds();
                break;
        }
    }

    /**
     * These HalfFareHostView getters return the instance views found in initViews and are null if
     * called earlier.
     */
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public BaseFgActivity getFragmentActivity() {
        return this;
    }

    @Override
    public LinearLayout getTopLayout() {
        return linearTop;
    }

    @Override
    public LinearLayout getBottomLayout() {
        return linearBottom;
    }

    @Override
    public Button getActionButton() {
        return btnAction;
    }

    @Override
    public RelativeLayout getHeaderLayout() {
        return relativeHeader;
    }
}
