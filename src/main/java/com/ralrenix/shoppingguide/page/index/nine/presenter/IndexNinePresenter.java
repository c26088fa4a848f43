package com.ralrenix.shoppingguide.page.index.nine.presenter;

import com.ralrenix.shoppingguide.page.index.nine.IndexNineView;

/**
 * Loads the nine-yuan page: its navigation, its category tabs and one goods list page per tab.
 */
public class IndexNinePresenter {
    private final IndexNineView view;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    public void loadData(int type) {
        // Empty until the nine issue.
    }

    public void refresh() {
        // Empty until the nine issue.
    }

    public void jumpToPage(String url) {
        // Empty until the nine issue.
    }
}
