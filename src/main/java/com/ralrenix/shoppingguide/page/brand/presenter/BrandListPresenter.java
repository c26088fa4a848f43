/*
 * Fills one brand list. init sets up the recycler, adapter and retry button. loadData then fetches
 * brands for the view's page id and hands them to the adapter on the main thread; the load type
 * only decides whether the refresh spinner is stopped.
 */
package com.ralrenix.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dtk.lib_net.request.RequestParams;
import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.page.brand.BrandListView;
import com.ralrenix.shoppingguide.page.brand.adapter.BrandListAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 品牌团子分类列表业务：加载品牌列表并填充列表
 */
public class BrandListPresenter implements BrandListController {

    private final BrandListView view;
    /**
     * Created in init; the success path of loadData uses it, so init must run first.
     */
    private BrandListAdapter adapter;

    public BrandListPresenter(BrandListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerList().setLayoutManager(new LinearLayoutManager(view.getActivity()));
        adapter = new BrandListAdapter(view.getActivity());
        view.getRecyclerList().setAdapter(adapter);
        // A retry loads as a first load (70004), so it leaves the swipe layout alone.
        view.getErrorButton().setOnClickListener(v -> loadData(70004));
    }

    @Override
    public void loadData(final int loadType) {
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "brand/list");
        map.put("pageId", String.valueOf(view.getPageId()));
        ApiServiceFactory.create("http://mapi.shop.example/")
                .getBrandList(RequestParams.buildStringParams(map, view.getActivity()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Called on both outcomes so the pull-to-refresh spinner always stops.
                    stopRefresh(loadType);
                    if (result.getStatus() == 0 && result.getData() != null) {
                        adapter.setList(result.getData());
                    } else {
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    stopRefresh(loadType);
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                });
    }

    private void stopRefresh(int loadType) {
        // Only 70001, pull-to-refresh, has a spinner to stop.
        if (loadType == 70001) {
            view.getSwipeLayout().setRefreshing(false);
        }
    }
}
