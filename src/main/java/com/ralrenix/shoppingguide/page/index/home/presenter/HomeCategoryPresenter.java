/*
 * Contract for a category page: banner and navigation rows, paged goods sorted by the chosen
 * order, and the floating position button.
 */
package com.ralrenix.shoppingguide.page.index.home.presenter;

/**
 * 首页分类 presenter
 */
public interface HomeCategoryPresenter {
    void setCurrentPosition(int position);

    void loadBanner();

    void loadNavigation();

    void loadData(int type);
}
