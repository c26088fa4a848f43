package com.ralrenix.shoppingguide.page.brand.presenter;

import com.ralrenix.shoppingguide.page.brand.BrandListView;

/**
 * 品牌团子分类列表业务：加载品牌列表并填充列表
 */
public class BrandListPresenter implements BrandListController {

    private final BrandListView view;

    public BrandListPresenter(BrandListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Empty until the brand issue.
    }

    @Override
    public void loadData(int loadType) {
        // Empty until the brand issue.
    }
}
