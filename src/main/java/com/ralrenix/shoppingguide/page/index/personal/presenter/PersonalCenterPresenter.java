/*
 * setUp wires the clicks, requestData loads the center and refresh redraws the header.
 */
package com.ralrenix.shoppingguide.page.index.personal.presenter;

public interface PersonalCenterPresenter {
    void setUp();

    void refresh();

    void requestData();
}
