/*
 * Robolectric tests open the category tab of IndexActivity and check IndexCategoryPro2Fg, which
 * exposes its tab layout, pager and activity as static fields. showCategoryTab builds a fresh
 * activity, shows tab 1 and idles, so the category request has been answered and the static fields
 * refer to the newest screen. Several tests edit the items the rule's server stores and then call
 * showCategoryTab again or refresh, so the next request returns the change. The failure test
 * points shop.api.base at an unreachable port and restores the rule's base URL before reloading.
 */
package com.ralrenix.shoppingguide.page.index.category;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app503839.R;
import com.google.gson.JsonObject;
import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.index.aindex.IndexActivity;
import com.ralrenix.shoppingguide.page.index.category.widget.verticaltablayout.QTabView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    /**
     * Kept so the destroy test can take the same activity to the end of its lifecycle.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    private IndexCategoryPro2Fg showCategoryTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.showTab(1);
        ShadowLooper.idleMainLooper();
        return (IndexCategoryPro2Fg) activity.getSupportFragmentManager().findFragmentByTag("tab1");
    }

    private String tabTitle(int position) {
        // Each tab is a QTabView, and its title view holds the category name.
        return ((QTabView) IndexCategoryPro2Fg.tabLayout.getTabAt(position)).getTitleView().getText().toString();
    }

    /** Lets a search intent resolve, as a search screen of the system would. */
    private void allowSearch() throws Exception {
        ComponentName search = new ComponentName(activity, "SearchActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(search);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEARCH);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(search, filter);
    }

    @Test
    public void categoriesLoadIntoTabsAndPagesWhoseChildrenSearchTheirName() throws Exception {
        showCategoryTab();
        allowSearch();
        // Four categories give four tabs and four pages, and tab 1 holds the second category.
        assertEquals(4, IndexCategoryPro2Fg.tabLayout.getTabCount());
        assertEquals(4, IndexCategoryPro2Fg.viewPager.getAdapter().getCount());
        assertEquals("男装", tabTitle(1));
        Fragment page = (Fragment) IndexCategoryPro2Fg.viewPager.getAdapter()
                .instantiateItem(IndexCategoryPro2Fg.viewPager, 0);
        // The page's root view is the list of child categories itself.
        RecyclerView children = (RecyclerView) page.getView();
        assertEquals(3, children.getAdapter().getItemCount());
        // Measuring and laying out the list by hand creates its child views so that one can be
        // clicked.
        children.measure(1000, 1000);
        children.layout(0, 0, 1000, 1000);
        // Clicking a child starts a search with that child's name as the query and a
        // page_from_stat value made of a fixed prefix, a slash and the page's category name.
        children.getChildAt(1).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("T恤", search.getStringExtra(SearchManager.QUERY));
        assertEquals("超级分类/女装", search.getStringExtra("page_from_stat"));
    }

    @Test
    public void selectingATabMovesThePagerAndPagingSelectsTheTab() {
        showCategoryTab();
        // Tab clicks and pager moves keep each other in step both ways, and the tab that was
        // selected before is unchecked.
        IndexCategoryPro2Fg.tabLayout.getTabAt(2).performClick();
        assertEquals(2, IndexCategoryPro2Fg.viewPager.getCurrentItem());
        IndexCategoryPro2Fg.viewPager.setCurrentItem(3);
        assertEquals(3, IndexCategoryPro2Fg.tabLayout.getSelectedTabPosition());
        assertFalse(IndexCategoryPro2Fg.tabLayout.getTabAt(2).isChecked());
    }

    private void assertWeights(float tabs, float pages) {
        // Weights are floats, so they are compared with a small tolerance.
        assertEquals(tabs, ((LinearLayout.LayoutParams) IndexCategoryPro2Fg.tabLayout.getLayoutParams()).weight, 0.001f);
        assertEquals(pages, ((LinearLayout.LayoutParams) IndexCategoryPro2Fg.viewPager.getLayoutParams()).weight, 0.001f);
    }

    @Test
    public void anyLevel1ImageWidensTheTabs() {
        showCategoryTab();
        // When any level-1 category has an image, the tabs get 0.30 of the weight; once every
        // image is blank they fall to 0.25, and the pages take the rest.
        assertWeights(0.30f, 0.70f);
        // stored() hands out the stand-in's own items: blanking their images changes its answers.
        for (JsonObject category : api.server().stored("list/cates")) {
            category.addProperty("image", "");
        }
        showCategoryTab();
        assertWeights(0.25f, 0.75f);
    }

    @Test
    public void searchBarSearchesTheAssignedHotWordOrShowsTheHint() throws Exception {
        IndexCategoryPro2Fg fragment = showCategoryTab();
        allowSearch();
        // The search bar shows the hot word that has its assign flag set, and tapping the bar
        // searches for that word.
        assertEquals("保温杯", fragment.tvSearch.getText().toString());
        fragment.linearSearchKeywordBac.performClick();
        assertEquals("保温杯", shadowOf(activity).getNextStartedActivity().getStringExtra(SearchManager.QUERY));
        // stored() hands out the stand-in's own hot words: with none assigned the hint shows.
        for (JsonObject word : api.server().stored("search/hot-words")) {
            word.addProperty("assign", 0);
        }
        // A new category screen fetches the hot words again, so after every assign flag is cleared
        // it shows the hint text.
        assertEquals("搜索", showCategoryTab().tvSearch.getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheReloadViewAndReloadLoads() {
        // Nothing listens on port 1 of this host, so the request fails.
        System.setProperty("shop.api.base", "http://127.0.0.1:1/");
        IndexCategoryPro2Fg fragment = showCategoryTab();
        assertEquals(View.VISIBLE, fragment.linearErrorReload.getVisibility());
        System.setProperty("shop.api.base", api.server().baseUrl());
        // Reloading after the base URL is restored hides the error view and rebuilds all four
        // tabs.
        fragment.btnErrorReload.performClick();
        assertEquals(View.GONE, fragment.linearErrorReload.getVisibility());
        assertEquals(4, IndexCategoryPro2Fg.tabLayout.getTabCount());
    }

    @Test
    public void pullToRefreshLoadsAgain() {
        IndexCategoryPro2Fg fragment = showCategoryTab();
        // Renaming the stored first category before refreshing proves the refresh fetches the data
        // again; the spinner is off once it finishes.
        api.server().stored("list/cates").get(0).addProperty("name", "童装");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) fragment.getView().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        assertEquals("童装", tabTitle(0));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aDestroyedScreenLeavesNoViewsInTheStaticFields() {
        showCategoryTab();
        // Destroy must null the static tab layout, pager and activity, so the destroyed screen is
        // not kept alive through them.
        controller.pause().stop().destroy();
        assertNull(IndexCategoryPro2Fg.tabLayout);
        assertNull(IndexCategoryPro2Fg.viewPager);
        assertNull(IndexCategoryPro2Fg.activity);
    }
}
