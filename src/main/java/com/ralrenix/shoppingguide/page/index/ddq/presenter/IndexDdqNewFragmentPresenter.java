/*
 * Declares the one call that loads the rounds and fills the pager.
 */
package com.ralrenix.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewFragmentPresenter {
    void initViewPager();
}
