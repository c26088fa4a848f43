package com.ralrenix.shoppingguide.page.index.home.presenter;

import com.ralrenix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ralrenix.shoppingguide.page.index.home.HomeView;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 presenter
 */
public class HomePresenter {
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final HomeView view;

    public HomePresenter(HomeView view) {
        this.view = view;
    }

    public void refreshData() {
        // Empty until the home issue.
    }

    public void initBackground() {
        // Empty until the home issue.
    }

    public void checkNewMessage() {
        // Empty until the home issue.
    }

    public void loadFloatView() {
        // Empty until the home issue.
    }

    public void removeFloatView() {
        // Empty until the home issue.
    }

    public void onPageVisible() {
        // Empty until the home issue.
    }

    public void checkSignState() {
        // Empty until the home issue.
    }

    public void loadCategoryGrid() {
        // Empty until the home issue.
    }

    public void jumpToCategory(String categoryId) {
        // Empty until the home issue.
    }

    public BaseFragment getPageFragment(int position) {
        // Empty until the home issue.
        return null;
    }

    public void toSearch() {
        // Empty until the home issue.
    }
}
