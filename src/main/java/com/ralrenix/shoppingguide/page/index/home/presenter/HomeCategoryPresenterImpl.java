package com.ralrenix.shoppingguide.page.index.home.presenter;

import com.ralrenix.shoppingguide.page.index.home.HomeCategoryView;

public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private final HomeCategoryView view;

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // Empty until the home issue.
    }

    @Override
    public void loadBanner() {
        // Empty until the home issue.
    }

    @Override
    public void loadNavigation() {
        // Empty until the home issue.
    }

    @Override
    public void loadData(int type) {
        // Empty until the home issue.
    }
}
