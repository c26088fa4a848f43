package com.ralrenix.shoppingguide.page.mrbj.presenter;

import com.ralrenix.shoppingguide.page.halffare.HalfFareListView;

/**
 * 半价买新每轮列表页业务：加载本轮商品并填充列表
 */
public class HalfFareListPresenterImpl implements HalfFareListPresenter {

    private final HalfFareListView view;

    public HalfFareListPresenterImpl(HalfFareListView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        // Empty until the half-fare issue.
    }

    @Override
    public void initAdapter() {
        // Empty until the half-fare issue.
    }

    @Override
    public void loadData(int loadType) {
        // Empty until the half-fare issue.
    }
}
