/*
 * Runs the pick tab. It loads one full list of goods for either the picked or the find kind and
 * shows it in a staggered grid. It also switches the two title tabs, updates the floating position
 * button from scroll events, and opens links that arrive by push. loadData binds listeners once
 * for each RecyclerView and then replaces the shared goods list in place, so HomeGoodsAdapter
 * keeps the same data instance. Its subscriptions are collected so that release() can dispose of
 * them when the page goes away.
 */
package com.ralrenix.shoppingguide.page.index.home.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.index.home.HomePickView;
import com.ralrenix.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.ralrenix.shoppingguide.page.index.home.bean.HomeGoodsBean;
import com.ralrenix.shoppingguide.page.index.home.util.HomeApi;
import com.ralrenix.shoppingguide.page.index.home.util.HomeFloatButton;
import com.ralrenix.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 首页 - 精选 presenter
 */
public class HomePickPresenter {
    public static String pushJumpUrl = "";

    private final HomePickView view;
    /**
     * Holds only the goods requests, the only calls here whose Disposable is kept.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<HomeGoodsBean> goods = new ArrayList<>();
    private RecyclerView boundList;
    private boolean find = false;//false-精选，true-发现

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    public void loadData() {
        bindViews();
        Map<String, String> params = HomeApi.params(view.getCurrentActivity(), "home/pick-goods");
        // The find flag picks the request kind, so switching tabs reloads the same list with
        // different data.
        params.put("kind", find ? "find" : "picked");
        disposables.add(HomeApi.request(HomeApi.service().getHomeGoods(params), list -> {
            view.getSwipeToLoadLayout().setRefreshing(false);
            errorLayout().setVisibility(View.GONE);
            // There is no paging on this tab: each load replaces the whole list.
            goods.clear();
            goods.addAll(list);
            // 瀑布流换 adapter 时先移走全部 item，各列仍记着旧 item 的高度，新 item 便排不进来：只换数据
            if (view.getRecyclerView().getAdapter() == null) {
                view.getRecyclerView().setAdapter(new HomeGoodsAdapter(goods));
            } else {
                view.getRecyclerView().getAdapter().notifyDataSetChanged();
            }
        }, throwable -> {
            view.getSwipeToLoadLayout().setRefreshing(false);
            errorLayout().setVisibility(View.VISIBLE);
        }));
    }

    /** 页面的网络异常布局，与页面背景同在页面根布局下 */
    private View errorLayout() {
        return ((View) view.getPickBackground().getParent()).findViewById(R.id.linear_net_error_reload);
    }

    private void bindViews() {
        // Adds the listeners only once for each RecyclerView instance, because loadData runs on
        // every refresh and tab switch.
        if (boundList == view.getRecyclerView()) {
            return;
        }
        boundList = view.getRecyclerView();
        errorLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData());
        view.getTitleFindLayout().setOnClickListener(v -> switchTitle(true));
        view.getTitlePickedLayout().setOnClickListener(v -> switchTitle(false));
        boundList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Passing null asks for a new array with one entry per span. The larger of the
                // first and last span is used, so spans showing 10 and 11 give 11.
                int[] last = view.getLayoutManager().findLastVisibleItemPositions(null);
                checkPosition(Math.max(last[0], last[last.length - 1]));
            }
        });
    }

    private void switchTitle(boolean toFind) {
        // Tapping the tab that is already selected does nothing, so the list is not reloaded.
        if (toFind == find) {
            return;
        }
        find = toFind;
        int selected = ContextCompat.getColor(view.getCurrentActivity(), R.color.home_theme_red);
        int normal = ContextCompat.getColor(view.getCurrentActivity(), R.color.home_text_dark);
        view.getTitleFindText().setTextColor(find ? selected : normal);
        view.getTitlePickedText().setTextColor(find ? normal : selected);
        // INVISIBLE rather than GONE keeps the space of the hidden indicator, so the titles do not
        // shift when the tab changes.
        view.getTitleFindIndicator().setVisibility(find ? View.VISIBLE : View.INVISIBLE);
        view.getTitlePickedIndicator().setVisibility(find ? View.INVISIBLE : View.VISIBLE);
        loadData();
    }

    public void checkPosition(int position) {
        // The button is not updated while the category panel is open.
        if (view.isCategoryOpen()) {
            return;
        }
        HomeFloatButton.show(position, view.getFloatBtn(), view.getFloatBtnNum(), view.getFloatBtnNumCurrent(),
                view.getFloatBtnNumTotal(), view.getFloatBtnToTop(), view.getRecyclerView());
    }

    /**
     * 打开推送带来的链接
     */
    public void handlePushJump(String jumpValue) {
        // Null or empty values are ignored. A value that no installed app can open is only logged
        // instead of crashing.
        if (TextUtils.isEmpty(jumpValue)) {
            return;
        }
        try {
            view.getCurrentActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jumpValue)));
        } catch (ActivityNotFoundException e) {
            LogUtil.e("HomePickPresenter--handlePushJump-->" + e);
        }
    }

    public void release() {
        // clear() disposes the pending requests, so no callback reaches the views after release.
        disposables.clear();
    }
}
