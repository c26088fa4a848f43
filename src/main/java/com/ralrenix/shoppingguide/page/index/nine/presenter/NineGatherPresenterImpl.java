package com.ralrenix.shoppingguide.page.index.nine.presenter;

import com.ralrenix.shoppingguide.page.index.nine.NineGatherView;

/**
 * Loads the goods of one nine-yuan collection into the list.
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {
    private final NineGatherView view;

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void initAdapter() {
        // Empty until the nine issue.
    }

    @Override
    public void loadData(int type) {
        // Empty until the nine issue.
    }
}
