/*
 * Fetches the nine page; on success showPage fills the four-column navigation grid and rebuilds
 * the pager with one NineGoodsListFragment per tab, and on failure showError offers a reload
 * button. showPage and jumpToPage share the tabs list and pendingUrl. Through them a tab requested
 * before any data arrives, or the tab open during a pull-to-refresh, is selected once the new tabs
 * are in place. All view changes happen in callbacks delivered on the main thread.
 */
package com.ralrenix.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.request.RequestParams;
import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.page.index.nine.IndexNineView;
import com.ralrenix.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.ralrenix.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.ralrenix.shoppingguide.page.index.nine.bean.NineEntryBean;
import com.ralrenix.shoppingguide.page.index.nine.bean.NinePageBean;
import com.ralrenix.shoppingguide.ui.widget.TitledFragmentPagerAdapter;
import com.ralrenix.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the nine-yuan page: its navigation, its category tabs and one goods list page per tab.
 * Type 70002 is the first load (with the loading view), 70001 a pull-to-refresh.
 */
public class IndexNinePresenter {
    private final IndexNineView view;
    /**
     * Matches the pager index for index: tabs.get(i) is the tab of pager item i.
     */
    private final List<NineEntryBean> tabs = new ArrayList<>();
    /** The tab a push named before the tabs were loaded. */
    private String pendingUrl;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    public void loadData(int type) {
        // Only the first load covers the page with the loading view; a refresh keeps the current
        // content and relies on the swipe layout's own indicator.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // An error left by an earlier failure is hidden while the new request runs.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "nine/index");
        ApiServiceFactory.create("http://mapi.shop.example/")
                .getNinePage(RequestParams.buildStringParams(map, view.getHostActivity()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BaseResult<NinePageBean>>() {
                    @Override
                    public void accept(BaseResult<NinePageBean> result) {
                        // A non-zero status counts as a failure, like a network error; showError
                        // also stops the loading view and the refresh indicator.
                        if (result.getStatus() != 0) {
                            showError(result.getMsg());
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        showPage(result.getData());
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(throwable.toString());
                    }
                });
    }

    public void refresh() {
        loadData(70001);
    }

    /**
     * Selects the tab whose tag the push names; before the tabs are loaded, once they are.
     */
    public void jumpToPage(String url) {
        if (tabs.isEmpty()) {
            pendingUrl = url;
            return;
        }
        pendingUrl = null;
        // There is no break, so if several tabs share the tag the last one ends up selected; if
        // none matches, the pager stays where it is.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getTag().equals(url)) {
                view.getViewPager().setCurrentItem(i);
            }
        }
    }

    private void showPage(NinePageBean page) {
        view.getNavigationRecycler().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        view.getNavigationRecycler().setAdapter(new NineNavigationAdapter(view.getHostActivity(), page.getNavigation()));
        // This must run before tabs.clear, because it reads the old tab at the pager's current
        // item. Example: the user is on item 2 with tag x; a refresh sets pendingUrl to x, and the
        // jump at the end selects x's new index even if the tabs were reordered.
        if (!tabs.isEmpty()) {
            // A refresh selects again the tab the user is on.
            pendingUrl = tabs.get(view.getViewPager().getCurrentItem()).getTag();
        }
        tabs.clear();
        tabs.addAll(page.getTabs());
        ViewPager viewPager = view.getViewPager();
        // Read before setAdapter, which leaves the adapter non-null.
        boolean first = viewPager.getAdapter() == null;
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (NineEntryBean tab : tabs) {
            pages.add(NineGoodsListFragment.newInstance(tab.getTag()));
            titles.add(tab.getTitle());
        }
        viewPager.setAdapter(new TitledFragmentPagerAdapter(view.getChildManager(), pages, titles));
        // The tab layout is bound to the pager only once; later loads just ask it to redraw for
        // the new titles.
        if (first) {
            view.getTabLayout().setViewPager(viewPager);
        } else {
            view.getTabLayout().notifyDataSetChanged();
        }
        if (pendingUrl != null) {
            jumpToPage(pendingUrl);
        }
    }

    private void showError(String message) {
        LogUtil.e("IndexNinePresenter--loadData--error-->" + message);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload runs as a first load, so the loading view shows again. The listener
                // is set anew on every failure.
                loadData(70002);
            }
        });
    }
}
