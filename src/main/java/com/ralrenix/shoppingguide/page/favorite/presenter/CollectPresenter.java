/*
 * init must run before fetchData, because a successful load uses the adapter that init creates.
 */
package com.ralrenix.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void init();

    void fetchData(int type);
}
