package com.ralrenix.shoppingguide.page.favorite.presenter;

import com.ralrenix.shoppingguide.page.favorite.CollectView;

/**
 * Loads the signed-in user's collected goods and manages deleting them.
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Empty until the favorite issue.
    }

    @Override
    public void fetchData(int type) {
        // Empty until the favorite issue.
    }
}
