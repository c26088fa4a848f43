package com.ralrenix.shoppingguide.page.brand.presenter;

import com.ralrenix.shoppingguide.page.brand.BrandView;

/**
 * 品牌团主页面业务：加载分类，建立tab和页面
 */
public class BrandActivityPresenter implements BrandPresenter {

    private final BrandView view;

    public BrandActivityPresenter(BrandView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Empty until the brand issue.
    }
}
