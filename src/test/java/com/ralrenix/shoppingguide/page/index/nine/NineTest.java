/*
 * Robolectric tests for the nine tab (tag "tab3") of IndexActivity and for
 * NineGatherGoodsListActivity, against the StandInApiRule server. showNineTab starts a fresh
 * activity and keeps it so a test can read the intents it starts. Goods titles are read from the
 * RecyclerView with id swipe_target under any root view, and currentPage() returns the fragment
 * for the pager's current item. The pager's tabs come from the "nine/index" records, and each
 * record's tag selects the goods its page shows.
 */
package com.ralrenix.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;
import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    private IndexActivity activity;

    private IndexNineNewFragment showNineTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showTab(3);
        ShadowLooper.idleMainLooper();
        return (IndexNineNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab3");
    }

    /** The titles shown by the goods list in the given view. */
    private static List<String> goodsTitles(View root) {
        // No measure is done here, so the result lists only the rows the screen's own last layout
        // pass created.
        RecyclerView list = (RecyclerView) root.findViewById(R.id.swipe_target);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_nine_goods_title)).getText().toString());
        }
        return titles;
    }

    private static Fragment currentPage(IndexNineNewFragment nine) {
        ViewPager pager = nine.getViewPager();
        // For the current position, the test relies on instantiateItem returning the fragment the
        // pager already shows there.
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    @Test
    public void nineTabShowsNavigationTabsAndTheirGoods() {
        IndexNineNewFragment nine = showNineTab();
        // Two navigation entries sit above a pager of three tabs, and the page titles come from
        // those tabs.
        assertEquals(2, nine.getNavigationRecycler().getAdapter().getItemCount());
        ViewPager pager = nine.getViewPager();
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("居家", pager.getAdapter().getPageTitle(1));
        assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());
        // Loading hides once the goods arrive, and the first tab's page lists its two goods.
        assertEquals(Arrays.asList("棉柔巾", "数据线"), goodsTitles(currentPage(nine).getView()));
    }

    @Test
    public void navigationEntryOpensGatherListWithItsTitle() {
        IndexNineNewFragment nine = showNineTab();
        // Entry 1 opens the gather list and passes its title and tag as intent extras.
        nine.getNavigationRecycler().getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("19.9特惠", started.getStringExtra("intent_title"));
        assertEquals("nine_199", started.getStringExtra("intent_tag"));
    }

    private NineGatherGoodsListActivity startGatherList() {
        // Extras in the same form the navigation entries send; the tag picks which goods the list
        // fetches.
        Intent intent = new Intent().putExtra("intent_title", "9.9包邮").putExtra("intent_tag", "nine_99");
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void gatherListShowsItsTitleAndOnlyItsTagsGoods() {
        NineGatherGoodsListActivity list = startGatherList();
        assertEquals("9.9包邮", ((TextView) list.findViewById(R.id.tv_goods_list_title)).getText().toString());
        // Only the goods tagged "nine_99" are listed.
        assertEquals(Arrays.asList("袜子", "牙刷"), goodsTitles(list.getWindow().getDecorView()));
    }

    @Test
    public void gatherListBackFinishes() {
        NineGatherGoodsListActivity list = startGatherList();
        // The back button finishes the activity.
        list.findViewById(R.id.linear_left_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void pushSelectsTheNamedTab() {
        IndexNineNewFragment nine = showNineTab();
        // The push url "nine_food" matches the tag of the tab at pager position 2.
        IntentDataBean bean = new Gson().fromJson("{\"url\":\"nine_food\"}", IntentDataBean.class);
        nine.onNewIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        assertEquals(2, nine.getViewPager().getCurrentItem());
    }

    @Test
    public void refreshKeepsTheTabAndEachTabShowsItsOwnGoods() {
        IndexNineNewFragment nine = showNineTab();
        nine.getViewPager().setCurrentItem(1);
        // The first and last tabs come back swapped.
        api.server().stored("nine/index").get(0).addProperty("tag", "nine_food");
        api.server().stored("nine/index").get(2).addProperty("tag", "nine_all");
        // onRefresh reloads the tabs; after idling, the pager stays on position 1 even though the
        // tab list changed.
        nine.onRefresh();
        ShadowLooper.idleMainLooper();
        assertEquals(1, nine.getViewPager().getCurrentItem());
        // Position 0 now holds the "nine_food" tab, so its page must show that tag's goods and not
        // those of the tab that was there before.
        nine.getViewPager().setCurrentItem(0);
        assertEquals(Arrays.asList("牛肉干"), goodsTitles(currentPage(nine).getView()));
    }

    @Test
    public void failedLoadShowsReloadAndReloadRecovers() {
        // Port 1 has no listener, so the first load fails, no pager adapter is set and the reload
        // view shows.
        System.setProperty("shop.api.base", "http://127.0.0.1:1/");
        IndexNineNewFragment nine = showNineTab();
        assertEquals(View.VISIBLE, nine.getErrorReloadLayout().getVisibility());
        assertEquals(null, nine.getViewPager().getAdapter());
        // The property goes back to the rule's server before the reload tap, so the second request
        // succeeds and three tabs load.
        System.setProperty("shop.api.base", api.server().baseUrl());
        nine.getErrorReloadButton().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, nine.getErrorReloadLayout().getVisibility());
        assertEquals(3, nine.getViewPager().getAdapter().getCount());
    }
}
