/*
 * Contract for the topic page: init wires the listeners once, and loadPage can be repeated to
 * fetch the page again.
 */
package com.ralrenix.shoppingguide.page.index.home.presenter;

/**
 * 专题页面 presenter
 */
public interface ColumnPresenter {
    void init();

    void loadPage();
}
