/*
 * Single-call contract for the brand page: init sets up and loads.
 */
package com.ralrenix.shoppingguide.page.brand.presenter;

/**
 * 品牌团主页面业务接口
 */
public interface BrandPresenter {

    void init();
}
