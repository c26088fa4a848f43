package com.ralrenix.shoppingguide.page.index.ddq.presenter;

import com.ralrenix.shoppingguide.page.index.ddq.IndexDdqNewFragmentView;

/**
 * Loads the rounds of the timed sale and shows one list page per round.
 */
public class IndexDdqNewFragmentPresenterImpl implements IndexDdqNewFragmentPresenter {
    private final IndexDdqNewFragmentView view;

    public IndexDdqNewFragmentPresenterImpl(IndexDdqNewFragmentView view) {
        this.view = view;
    }

    @Override
    public void initViewPager() {
        // Empty until the ddq issue.
    }
}
