/*
 * Runs the home screen. It loads the list of pages into the tabbed ViewPager, the hot search
 * words, the floating image, the unread-message dot and the sign-in state, and it shows the
 * one-time guide. The static current points to the live presenter between construction and
 * release, which lets refreshSharedData reload the words and messages without a reference.
 * Requests go through HomeApi, so the callbacks run on the main thread. The pages list is shared
 * with HomePageAdapter and also drives the category grid and jumpToCategory.
 */
package com.ralrenix.shoppingguide.page.index.home.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.ralrenix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ralrenix.shoppingguide.page.index.home.HomeView;
import com.ralrenix.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.ralrenix.shoppingguide.page.index.home.adapter.HomePageAdapter;
import com.ralrenix.shoppingguide.page.index.home.bean.HomePageBean;
import com.ralrenix.shoppingguide.page.index.home.util.HomeApi;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralrenix.shoppingguide.ui.widget.HackyViewPager;
import com.ralrenix.shoppingguide.util.common.LoginState;
import com.ralrenix.shoppingguide.util.intent.SearchIntentUtil;
import com.ralrenix.shoppingguide.util.stat.event.report.EventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页 presenter
 */
public class HomePresenter {
    /**
     * Static and filled in place by loadHotSearch, so every reader sees the latest words from any
     * home instance.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private static final String PREFS_NAME = "index_home";
    private static final String KEY_STRATEGY_SHOWN = "strategy_shown";
    /** 当前首页的 presenter，IndexActivity 经它刷新共用的数据 */
    private static HomePresenter current;

    private final HomeView view;
    private final List<HomePageBean> pages = new ArrayList<>();
    private HomePageAdapter adapter;

    public HomePresenter(HomeView view) {
        this.view = view;
        // Each new presenter replaces the previous one as the target of refreshSharedData.
        current = this;
    }

    /** 重新加载首页共用的数据：热词与消息 */
    public static void refreshSharedData() {
        // Before construction or after release this does nothing.
        if (current != null) {
            current.loadHotSearch();
            current.checkNewMessage();
        }
    }

    /** 首页销毁时放开 */
    public void release() {
        current = null;
    }

    public void refreshData() {
        // Re-set on each call, so the reload button always retries through this method.
        view.getNetErrorLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> refreshData());
        HomeApi.request(HomeApi.service().getHomePages(params("home/pages")), this::showPages,
                throwable -> view.getNetErrorLayout().setVisibility(View.VISIBLE));
        // Hot words load alongside the pages, so a failure of one does not block the other.
        loadHotSearch();
    }

    private void showPages(List<HomePageBean> list) {
        view.getNetErrorLayout().setVisibility(View.GONE);
        pages.clear();
        pages.addAll(list);
        HackyViewPager viewPager = view.getViewPager();
        // The adapter and tab binding are created on the first successful load only. Later loads
        // refill the same pages list and notify, and fragments already created stay at their
        // positions.
        if (adapter == null) {
            adapter = new HomePageAdapter(view.getHomeFragment().getChildFragmentManager(), pages);
            viewPager.setAdapter(adapter);
            view.getTabLayout().setViewPager(viewPager);
        } else {
            adapter.notifyDataSetChanged();
            view.getTabLayout().notifyDataSetChanged();
        }
    }

    private void loadHotSearch() {
        HomeApi.request(HomeApi.service().getHotSearchWords(params("search/hot-words")), words -> {
            hotSearchList.clear();
            hotSearchList.addAll(words);
            // Only a word marked assign 1 replaces the search hint; otherwise the hint keeps its
            // current text.
            Goods_Search_Hot_New word = assignedWord();
            if (word != null) {
                view.getSearchRecommendView().setText(word.getName());
            }
        }, null);
    }

    private static Goods_Search_Hot_New assignedWord() {
        // Returns the first word with assign 1 in list order, or null when there is none or the
        // list is still empty.
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                return word;
            }
        }
        return null;
    }

    public void initBackground() {
        IndexHomeNewFragment.getBannerBackground().setBackgroundResource(R.color.home_theme_red);
        IndexHomeNewFragment.getNorBackground().setBackgroundResource(R.color.home_theme_red);
        SharedPreferences prefs = view.getHostActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The flag is written before the guide appears, so the guide is shown once per app data,
        // even if the user never taps its button.
        if (!prefs.getBoolean(KEY_STRATEGY_SHOWN, false)) {
            prefs.edit().putBoolean(KEY_STRATEGY_SHOWN, true).apply();
            view.getStrategyBaseLayout().setVisibility(View.VISIBLE);
            view.getStrategyBtn().setOnClickListener(v -> view.getStrategyBaseLayout().setVisibility(View.GONE));
        }
    }

    public void checkNewMessage() {
        // Hidden first, so a logged-out user, a failed request or a count of 0 all leave the dot
        // hidden.
        view.getMsgPointView().setVisibility(View.GONE);
        if (LoginState.isLogin(view.getHostActivity())) {
            HomeApi.request(HomeApi.service().getUnreadMessageCount(params("msg/unread-count")),
                    count -> view.getMsgPointView().setVisibility(count > 0 ? View.VISIBLE : View.GONE), null);
        }
    }

    public void loadFloatView() {
        view.getFloatCloseLayout().setOnClickListener(v -> removeFloatView());
        HomeApi.request(HomeApi.service().getHomeFloatImage(params("home/float-image")), image -> {
            // An empty or null image hides the float instead of showing an empty frame.
            if (TextUtils.isEmpty(image)) {
                removeFloatView();
                return;
            }
            view.getFloatBase().setVisibility(View.VISIBLE);
            ImageLoadUtil.loadRoundImage(image, view.getFloatImage(), 4);
        }, null);
    }

    public void removeFloatView() {
        view.getFloatBase().setVisibility(View.GONE);
    }

    public void onPageVisible() {
        checkNewMessage();
    }

    public void checkSignState() {
        // Starts from the not-signed view, which stays if the user is logged out or the request
        // fails.
        showSigned(false);
        if (LoginState.isLogin(view.getHostActivity())) {
            HomeApi.request(HomeApi.service().getSignToday(params("point/sign-today")), this::showSigned, null);
        }
    }

    private void showSigned(boolean signed) {
        view.getSignLinearBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    public void loadCategoryGrid() {
        List<String> names = new ArrayList<>();
        // Built from the pages currently loaded, so before the first successful load the grid is
        // empty.
        for (HomePageBean page : pages) {
            names.add(page.getName());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_home_category_grid, names));
    }

    public void jumpToCategory(String categoryId) {
        for (int i = 0; i < pages.size(); i++) {
            // Only category pages match, compared by id as a string: categoryId "12" matches a
            // page with id 12. With no match the pager stays where it is.
            if (pages.get(i).getType() == HomePageBean.TYPE_CATEGORY && ("" + pages.get(i).getId()).equals(categoryId)) {
                // false switches pages without the scroll animation.
                view.getViewPager().setCurrentItem(i, false);
                return;
            }
        }
    }

    public BaseFragment getPageFragment(int position) {
        // Null until the adapter exists and the fragment at that position has been created.
        return adapter == null ? null : adapter.getFragment(position);
    }

    public void toSearch() {
        Goods_Search_Hot_New word = assignedWord();
        String statKey = EventReporter.buildStatKey(false, "index_home", "search");
        SearchIntentUtil.startSearch(view.getHostActivity(), "intent_search_from_normal_start", statKey,
                word != null ? word : new Goods_Search_Hot_New());
    }

    private Map<String, String> params(String route) {
        return HomeApi.params(view.getHostActivity(), route);
    }
}
