/*
 * Declares adapter setup, goods loading by request type, and float button updates.
 */
package com.ralrenix.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewListPresenter {
    void initAdapter();

    void requestData(int type);

    void updatePosition(int position);
}
