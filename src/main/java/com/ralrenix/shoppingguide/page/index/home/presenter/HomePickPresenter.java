package com.ralrenix.shoppingguide.page.index.home.presenter;

import com.ralrenix.shoppingguide.page.index.home.HomePickView;

/**
 * 首页 - 精选 presenter
 */
public class HomePickPresenter {
    public static String pushJumpUrl = "";

    private final HomePickView view;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    public void loadData() {
        // Empty until the home issue.
    }

    public void checkPosition(int position) {
        // Empty until the home issue.
    }

    public void handlePushJump(String jumpValue) {
        // Empty until the home issue.
    }

    public void release() {
        // Empty until the home issue.
    }
}
