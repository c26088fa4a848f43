/*
 * Sets up a goods list with initAdapter, then fills it with loadData.
 */
package com.ralrenix.shoppingguide.page.index.nine.presenter;

public interface NineGatherPresenter {
    void initAdapter();

    void loadData(int type);
}
