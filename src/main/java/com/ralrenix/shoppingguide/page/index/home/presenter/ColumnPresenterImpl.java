package com.ralrenix.shoppingguide.page.index.home.presenter;

import com.ralrenix.shoppingguide.page.index.home.ColumnView;

public class ColumnPresenterImpl implements ColumnPresenter {
    private final ColumnView view;

    public ColumnPresenterImpl(ColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Empty until the home issue.
    }

    @Override
    public void loadPage() {
        // Empty until the home issue.
    }
}
