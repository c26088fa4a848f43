/*
 * Loads one round's goods, then fills the page's list and header with them. initAdapter must run
 * before any load finishes, because a successful load hands the goods to the adapter. loadData
 * shows the loading state and requests the goods off the main thread. Back on the main thread, it
 * clears the loading state and then shows either the round or the reload layout. The last round
 * shown is kept so updatePosition can put its title, subtitle and empty state back.
 */
package com.ralrenix.shoppingguide.page.mrbj.presenter;

import android.view.View;

import com.dtk.lib_net.request.RequestParams;
import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.page.halffare.HalfFareListView;
import com.ralrenix.shoppingguide.page.halffare.adapter.HalfFareGoodsAdapter;
import com.ralrenix.shoppingguide.page.halffare.bean.HalfFareRoundGoods;

import java.util.HashMap;
import java.util.Map;

/**
 * 半价买新每轮列表页业务：加载本轮商品并填充列表
 */
public class HalfFareListPresenterImpl implements HalfFareListPresenter {

    private final HalfFareListView view;
    /**
     * Set by initAdapter; showRound uses it, so initAdapter must come before any load completes.
     */
    private HalfFareGoodsAdapter adapter;
    /** 本页最后加载到的一轮 */
    private HalfFareRoundGoods round;

    public HalfFareListPresenterImpl(HalfFareListView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        // 本页没有浮动的页码和回到顶部按钮；已加载的一轮再显示时放回它自己的标题、副标题和空页面
        if (round != null) {
            // Runs only once a round has loaded; the position argument plays no part in what is
            // shown.
            view.getActivityTitleView().setText(round.getTitle());
            view.getActivitySubtitleView().setText(round.getSubtitle());
            // The empty page shows only when the round came back with an empty goods list; any
            // goods hide it.
            view.getActivityEmptyLayout().setVisibility(round.getGoods().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initAdapter() {
        adapter = new HalfFareGoodsAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        // A reload after an error goes through the first-load type, so the skeleton shows again
        // while it loads.
        view.getReloadButton().setOnClickListener(v -> loadData(70004));
    }

    @Override
    public void loadData(final int loadType) {
        // Only 70004 shows the skeleton; a 70001 load keeps it hidden and instead has its swipe
        // refreshing ended in endLoad.
        if (loadType == 70004) {
            view.getSkeletonLayout().setVisibility(View.VISIBLE);
        }
        // Hides an earlier error before retrying, so it cannot stay on screen over a good result.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "halffare/goods");
        // The round id is read from the view on every call, so a reload uses whatever round the
        // view holds then.
        map.put("roundId", view.getRoundBean().getId());
        ApiServiceFactory.create("http://mapi.shop.example/")
                .getHalfFareGoods(RequestParams.buildStringParams(map, view.getHostActivity()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Loading state ends before the result is judged, so neither the skeleton nor
                    // the refresh indicator outlives the request.
                    endLoad(loadType);
                    // Anything but status 0 with data and a goods list counts as an error; an
                    // empty goods list still counts as success.
                    if (result.getStatus() == 0 && result.getData() != null && result.getData().getGoods() != null) {
                        showRound(result.getData());
                    } else {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    // A thrown error, such as a network failure, takes the same path as a bad
                    // status.
                    endLoad(loadType);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                });
    }

    private void endLoad(int loadType) {
        view.getSkeletonLayout().setVisibility(View.GONE);
        // 加载失败时显示本页的重新加载，不让整页的空页面盖住它；加载到的一轮在 showRound 里放回
        view.getActivityEmptyLayout().setVisibility(View.GONE);
        // Only a 70001 load is tied to the swipe layout, so only that load stops its refreshing.
        if (loadType == 70001) {
            view.getSwipeLayout().setRefreshing(false);
        }
    }

    private void showRound(HalfFareRoundGoods round) {
        this.round = round;
        adapter.setList(round.getGoods());
        // Reuses updatePosition to show the new round's title, subtitle and empty state; the 0 is
        // ignored there.
        updatePosition(0);
    }
}
