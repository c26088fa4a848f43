/*
 * Navigation entries fill the grid of NineNavigationAdapter, which treats null as empty; each tab
 * becomes one pager page.
 */
package com.ralrenix.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * The nine page: its navigation entries and its goods tabs.
 */
public class NinePageBean {
    private List<NineEntryBean> navigation;
    private List<NineEntryBean> tabs;

    public List<NineEntryBean> getNavigation() {
        return navigation;
    }

    public List<NineEntryBean> getTabs() {
        return tabs;
    }
}
