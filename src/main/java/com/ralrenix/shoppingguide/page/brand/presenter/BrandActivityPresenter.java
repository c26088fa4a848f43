/*
 * Drives the brand page. init shows the title passed in the Intent, wires the reload button, then
 * calls loadPage. loadPage requests the page off the main thread and handles the answer on it. On
 * success, showPage sets the title and banner from the config and builds one list fragment and tab
 * per category; any failure shows the error layout instead.
 */
package com.ralrenix.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.dtk.lib_net.request.RequestParams;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.page.brand.BrandCategoryListFragment;
import com.ralrenix.shoppingguide.page.brand.BrandView;
import com.ralrenix.shoppingguide.page.brand.bean.BrandBGConfigBean;
import com.ralrenix.shoppingguide.page.brand.bean.BrandPageBean;
import com.ralrenix.shoppingguide.ui.widget.TitledFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌团主页面业务：加载分类，建立tab和页面
 */
public class BrandActivityPresenter implements BrandPresenter {

    private final BrandView view;

    public BrandActivityPresenter(BrandView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // 页面名称到达前显示传入的标题
        view.getTitleView().setText(view.getActivity().getIntent().getStringExtra("intent_title"));
        // Reload reruns the whole request; each success builds a fresh pager adapter.
        view.getErrorReloadButton().setOnClickListener(v -> loadPage());
        loadPage();
    }

    private void loadPage() {
        // Every attempt starts from the loading state, with the error layout hidden.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "brand/page");
        ApiServiceFactory.create("http://mapi.shop.example/")
                .getBrandPage(RequestParams.buildStringParams(map, view.getActivity()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Loading hides on every outcome. Only status 0 with data counts as success;
                    // anything else shows the error layout.
                    view.getLoadingLayout().setVisibility(View.GONE);
                    if (result.getStatus() == 0 && result.getData() != null) {
                        showPage(result.getData());
                    } else {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                });
    }

    private void showPage(BrandPageBean page) {
        // A missing config becomes an empty bean so the getters below still run.
        BrandBGConfigBean config = page.getConfig() == null ? new BrandBGConfigBean() : page.getConfig();
        // An empty page name leaves the Intent title set in init.
        if (!TextUtils.isEmpty(config.getTopPageName())) {
            view.getTitleView().setText(config.getTopPageName());
        }
        ImageLoadUtil.loadRoundImage(config.getTopBannerPic(), view.getTopBarImage(), 0);
        // Read after the title update, so it holds the server page name when one was given, else
        // the Intent title. Every category fragment receives it.
        String statCode = view.getTitleView().getText().toString();
        final List<Fragment> pages = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        List<BrandPageBean.Category> cates = page.getCates() == null ? new ArrayList<>() : page.getCates();
        for (int i = 0; i < cates.size(); i++) {
            BrandPageBean.Category cate = cates.get(i);
            // Each fragment also gets its tab position i and the config's banner picture.
            pages.add(BrandCategoryListFragment.newInstance(cate.getId(), cate.getName(), null, null, i,
                    config.getBannerPic(), statCode));
            titles.add(cate.getName());
        }
        view.getViewPager().setAdapter(new TitledFragmentPagerAdapter(view.getActivity().getSupportFragmentManager(), pages, titles));
        // Bound after setAdapter, so the tab strip sees the new pages.
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
