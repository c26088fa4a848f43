package com.ralrenix.shoppingguide.page.index.ddq.presenter;

import com.ralrenix.shoppingguide.page.index.ddq.IndexDdqNewListView;

/**
 * Loads the goods of one round and shows them in the list.
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {
    private final IndexDdqNewListView view;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void initAdapter() {
        // Empty until the ddq issue.
    }

    @Override
    public void requestData(int type) {
        // Empty until the ddq issue.
    }

    @Override
    public void updatePosition(int position) {
        // Empty until the ddq issue.
    }
}
