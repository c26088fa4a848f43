/*
 * initViewPager shows the loading view, requests the rounds off the main thread and handles the
 * reply on the main thread. A status of 0 with data goes to showRounds, which builds one page and
 * one title per round. Any other status, null data or a thrown error goes to showError, whose
 * reload button calls initViewPager again. The presenter keeps only the view and asks it for
 * widgets on each use, so null checks detect widgets that are already gone.
 */
package com.ralrenix.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.request.RequestParams;
import com.ralrenix.shoppingguide.model.RushBuyRoundBean;
import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.page.index.ddq.IndexDdqNewFragmentView;
import com.ralrenix.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.ralrenix.shoppingguide.ui.widget.HackyViewPager;
import com.ralrenix.shoppingguide.ui.widget.TitledFragmentPagerAdapter;
import com.ralrenix.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the rounds of the timed sale and shows one list page per round, labelled by round_show,
 * starting at the round on sale now (status 1).
 */
public class IndexDdqNewFragmentPresenterImpl implements IndexDdqNewFragmentPresenter {
    private final IndexDdqNewFragmentView view;

    public IndexDdqNewFragmentPresenterImpl(IndexDdqNewFragmentView view) {
        this.view = view;
    }

    @Override
    public void initViewPager() {
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        // The r parameter names the server route. RequestParams builds the request parameters from
        // this map and the host activity.
        map.put("r", "ddq/rounds");
        ApiServiceFactory.create("http://mapi.shop.example/")
                .getDdqRounds(RequestParams.buildStringParams(map, view.getHostActivity()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BaseResult<List<RushBuyRoundBean>>>() {
                    @Override
                    public void accept(BaseResult<List<RushBuyRoundBean>> result) {
                        // Only status 0 counts as success, and the data must also be present
                        // before any rounds are shown.
                        if (result.getStatus() == 0 && result.getData() != null) {
                            showRounds(result.getData());
                        } else {
                            showError();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("IndexDdqNewFragmentPresenterImpl-rounds-->" + throwable.toString());
                        showError();
                    }
                });
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        HackyViewPager viewPager = view.getViewpager();
        // The views are gone when the answer comes after the page was closed.
        if (viewPager == null) {
            return;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Pages and titles are filled in the same order, so index i of each belongs to round i;
        // each page also gets its index.
        for (int i = 0; i < rounds.size(); i++) {
            pages.add(IndexDdqNewListFragment.newInstance(rounds.get(i), i));
            titles.add(rounds.get(i).getRound_show());
        }
        viewPager.setAdapter(new TitledFragmentPagerAdapter(view.getChildManager(), pages, titles));
        // Opens on the first round with status 1, without animation, and stops there. For statuses
        // 2, 1, 0 it opens at index 1. If no round has status 1, the pager stays on its first
        // page.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getStatus() == 1) {
                viewPager.setCurrentItem(i, false);
                break;
            }
        }
        view.getRecIndicator().setViewPager(viewPager);
    }

    private void showError() {
        // Covers the same case as in showRounds: the reply arrives after the page is closed.
        if (view.getLinearErrorReload() == null) {
            return;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        // The listener is set again on every error. setOnClickListener replaces the previous one,
        // so a tap starts only one reload.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initViewPager();
            }
        });
    }
}
