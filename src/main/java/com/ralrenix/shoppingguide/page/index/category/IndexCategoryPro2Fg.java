/*
 * Shows a two-level category screen: a vertical tab column of top-level categories beside a
 * vertical pager of their sub-category pages, plus a search bar and a network error panel. View
 * creation stores the tab layout, pager and activity in static fields. lazyLoad then runs once the
 * fragment is both prepared and visible; it fills the search hint and, while the pager still has
 * no adapter, fetches the category list. The fetch shows a skeleton and installs an empty pager
 * adapter. On success applyCategories sizes and fills the tabs and updateCategories feeds the
 * pager; on failure the error panel appears, whose reload button and pull-to-refresh both rerun
 * the fetch.
 */
package com.ralrenix.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.ralrenix.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.ralrenix.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.ralrenix.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.ralrenix.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.ralrenix.shoppingguide.page.index.category.widget.verticaltablayout.CheckableFrameLayout;
import com.ralrenix.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.ralrenix.shoppingguide.page.index.home.presenter.HomePresenter;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralrenix.shoppingguide.util.stat.PageTrackUtil;
import com.ralrenix.shoppingguide.util.stat.event.report.EventParams;
import com.ralrenix.shoppingguide.util.stat.event.report.EventReporter;
import com.ralrenix.shoppingguide.util.common.DisplayUtil;
import com.ralrenix.shoppingguide.util.common.LogUtil;
import com.ralrenix.shoppingguide.util.net.NetSettingUtil;
import com.ralrenix.shoppingguide.util.intent.SearchIntentUtil;
import com.dtk.lib_net.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pull-to-refresh reaches this class through onRefresh, which restarts the category fetch.
 */
public class IndexCategoryPro2Fg extends BaseChildFragment
        implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener {
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Top container, padded by the status bar height in initContentView.
     */
    LinearLayout topBase;
    /**
     * Current loading placeholder. Each showSkeleton replaces it, and it is hidden on success or
     * error.
     */
    private com.ethanhua.skeleton.SkeletonScreen skeletonScreen;
    /**
     * Hot word picked by updateSearchHint and handed to the search screen when the search bar is
     * tapped.
     */
    Goods_Search_Hot_New searchHotWord;
    /**
     * Set in initContentView and cleared in onDestroyView. The static methods and the search click
     * handler use it for context, resources and the fragment manager.
     */
    static android.support.v4.app.FragmentActivity activity;

    /**
     * These are static so the static applyCategories and updateCategories can reach them. Each
     * view creation sets them and onDestroyView clears them, so they point at the views of the
     * instance shown now.
     */
    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;
    static CategoryLevel2FgAdapter categoryAdapter;

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Inflates the layout, looks up the views that have no annotation, and then starts lazy
     * loading. isPrepared is set only after tabLayout and viewPager are assigned, because lazyLoad
     * reads viewPager right away.
     */
    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        // Pushes the top area down by the status bar height so its content starts below the bar.
        topBase.setPadding(0, statusBarHeight, 0, 0);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout)).setOnRefreshListener(this);
        activity = getActivity();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initView() {
        // Tapping the search bar reports a click event with these four fields. It then opens
        // search with a stat key built from the same category and label, and passes the chosen hot
        // word along.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventParams params = new EventParams();
                params.setAction("click");
                params.setLabel("超级分类搜索");
                params.setCategory("超级分类");
                params.setType("normal");
                EventReporter.report(activity.getApplicationContext(), params.getAction(),
                        params.getLabel(), params.getCategory(), params.getType(), params.getExtra());
                String trackInfo = EventReporter.buildStatKey(
                        false,
                        params.getCategory(),
                        params.getLabel());
                SearchIntentUtil.startSearch(activity,
                        "intent_search_from_normal_start",
                        trackInfo,
                        searchHotWord);
            }
        });
        setupTabListeners();
        setNetErrorClickListener();
    }
    public void setNetErrorClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * Does nothing while tvSearch is unbound. The loop keeps overwriting, so the last entry whose
     * assign is 1 wins; for entries with assign 0, 1, 1 the third is used. With no match, the new
     * object made here is kept. If the chosen name is null or empty, the fallback text is shown
     * instead.
     */
    private void updateSearchHint() {
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HomePresenter.hotSearchList;
            LogUtil.i("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());

            searchHotWord = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New shw : hotSearchList) {
                if (shw.getAssign() == 1) {
                    searchHotWord = shw;
                }
            }
            String hotWordsString = searchHotWord.getName();
            if (!TextUtils.isEmpty(hotWordsString)) {
                tvSearch.setText(hotWordsString);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * Selecting a tab moves the pager, and onPageSelected selects the matching tab. This keeps the
     * two in sync from either side.
     */
    private void setupTabListeners() {
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableFrameLayout tabView, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableFrameLayout tabView, int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets the screen to its loading state and requests the category list. The empty adapter is
     * set before the request, so viewPager.getAdapter() is non-null from then on and lazyLoad will
     * not start a second fetch. Later calls come from the reload button and pull-to-refresh.
     */
    private void loadCategories() {
        showSkeleton();
        // INVISIBLE keeps the content's layout space while it is hidden during loading.
        linearCategoryBase.setVisibility(View.INVISIBLE);
        ArrayList<CategoryLevel1> categoryList = new ArrayList<>();
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categoryList, viewPager, "超级分类");
        viewPager.setAdapter(categoryAdapter);
        // Leaves an 80dp gap between pages, painted white by the margin drawable.
        viewPager.setPageMargin(DisplayUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        // Hides any earlier error panel before retrying.
        linearErrorReload.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "list/cates");
        // The request runs on the io scheduler, and both callbacks run on the main thread, where
        // they change views.
        ApiServiceFactory.create("http://mapi.shop.example/")
                .getCategories(RequestParams.buildStringParams(map, getActivity()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew responseCategoryPro) {
                        LogUtil.i("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                        if (responseCategoryPro != null) {
                            List<CategoryLevel1> data = new ArrayList<>();
                            data = responseCategoryPro.getData();
                            // On a response: remove the skeleton, show the content, lay out the
                            // tabs, and then hand the same list to the pager adapter.
                            hideSkeleton();
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            applyCategories(data);
                            updateCategories(data);
                        } else {
                            showErrorView();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    // Any failure of the request ends in the error panel with its reload button.
                    @Override
                    public void accept(Throwable throwable) {
                        showErrorView();
                        LogUtil.i("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.e("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Records a page view each time the fragment becomes visible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        PageTrackUtil.trackPage(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
        }
    }

    /**
     * Sizes the tab column and the pager by weight and fills the tabs. Widths are 0, so the
     * LinearLayout splits the row by weight alone. If any top-level category has a non-empty
     * image, for example the second of four, the loop stops there and the split is 0.30 to 0.70;
     * with no images it is 0.25 to 0.75. It reads the static tabLayout, viewPager and activity,
     * which are set during view creation.
     */
    public static void applyCategories(List<CategoryLevel1> catsLevel1) {
        boolean have_level1_with_image = false;
        for (CategoryLevel1 level1 : catsLevel1) {
            if (!TextUtils.isEmpty(level1.getImage())) {
                have_level1_with_image = true;
                break;
            }
        }
        if (have_level1_with_image) {//如果有一级分类带图片
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0.30f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0.70f));
        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0.75f));
        }
        // Each tab is 45dp tall.
        tabLayout.setTabHeight(DisplayUtil.dp2px(45.0));
        CategoryTabAdapter categoryTabAdapter = new CategoryTabAdapter(activity, catsLevel1);
        tabLayout.setTabAdapter(categoryTabAdapter);
    }

    /**
     * Passes the list to the pager adapter. It is skipped when no adapter exists, as after
     * onDestroyView clears it.
     */
    public static void updateCategories(List<CategoryLevel1> catsLevel1) {
        if (categoryAdapter != null) {
            categoryAdapter.updateData(catsLevel1);
        }
    }

    /**
     * Does nothing once the bound views are cleared after the view is destroyed. The reload
     * listener is set again on each call and reruns the whole fetch.
     */
    private void showErrorView() {
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * Hides any current skeleton first, so repeated loads from refresh or reload do not stack
     * placeholders. It then binds a new shimmering one (1000 ms, 30 degree angle) over the
     * category area.
     */
    private void showSkeleton() {

        hideSkeleton();
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    /**
     * Does nothing before the first showSkeleton.
     */
    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    /**
     * Returns false only for the back key; event is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Acts only when the fragment is both visible and prepared. The search hint is refreshed on
     * every such call, but categories load only while the pager has no adapter. Any exception from
     * the check or the load is logged, not rethrown.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            updateSearchHint();
            try {
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.e("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * ButterKnife.unbind nulls the annotated fields through the generated binder. The static
     * references are then cleared so they stop pointing at this instance's views and activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        activity = null;
        tabLayout = null;
        viewPager = null;
        categoryAdapter = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_net_error_go_net_setting:
                break;
            case R.id.btn_net_error_reload:
                break;
            default:
                break;
        }
    }


    /**
     * Pull-to-refresh reloads the categories from scratch, then ends the refresh indicator at
     * once.
     */
    @Override
    public void onRefresh() {
        //重置界面，加载数据
        loadCategories();
        // The skeleton shows the loading from here on.
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout)).setRefreshing(false);
    }

}
