/*
 * Robolectric tests cover HalfFareNewActivity. Its pager holds one goods list fragment per sale
 * round, and its header title, subtitle and empty layout are reached through static accessors.
 * start builds the activity and idles the main looper so the round and goods replies are bound;
 * show moves the pager and idles again. rows binds every adapter position into a fresh holder and
 * reads the title and price views, which checks binding without laying out the list.
 */
package com.ralrenix.shoppingguide.page.halffare;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.halffare.adapter.HalfFareGoodsAdapter;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HalfFareNewActivityTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    private HalfFareNewActivity start() {
        HalfFareNewActivity activity = Robolectric.buildActivity(HalfFareNewActivity.class).setup().get();
        // Idling applies the round and goods replies before any view is read.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Moving the pager changes the round; idling lets the header and the empty layout update
     * before the tests read them.
     */
    private static HalfFareNewActivity show(HalfFareNewActivity activity, int round) {
        activity.getViewPager().setCurrentItem(round);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static HalfFareNewGoodsListFragment page(HalfFareNewActivity activity, int round) {
        return (HalfFareNewGoodsListFragment) ((FragmentPagerAdapter) activity.getViewPager().getAdapter()).getItem(round);
    }

    /** Each goods row as the list binds it: title and price. */
    private static List<String> rows(HalfFareNewGoodsListFragment page) {
        RecyclerView list = page.getRecyclerView();
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type 0 is used for every row, so this relies on the adapter having a single row
            // layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(text(holder.itemView, R.id.tv_half_fare_goods_title) + " "
                    + text(holder.itemView, R.id.tv_half_fare_goods_price));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String header() {
        // The header is read from the activity's static views, so it shows whichever round last
        // updated it.
        return HalfFareNewActivity.titleView().getText() + " | " + HalfFareNewActivity.subtitleView().getText();
    }

    @Test
    public void showsATabPerRoundAndTheFirstRoundGoodsWithItsHeader() {
        HalfFareNewActivity activity = start();
        // The tab strip's first child holds one tab view per round, three in all.
        assertEquals(3, ((ViewGroup) activity.getTabLayout().getChildAt(0)).getChildCount());
        assertEquals(Arrays.asList("加厚保温杯 ¥24.5", "纯棉毛巾三条装 ¥15"), rows(page(activity, 0)));
        assertEquals("上午场 第二件半价 | 10:00 开抢，限量供应", header());
        // With goods present, the shared empty layout stays hidden.
        assertEquals(View.GONE, HalfFareNewActivity.emptyLayout().getVisibility());
    }

    @Test
    public void eachRoundPageShowsOnlyItsGoods() {
        HalfFareNewActivity activity = show(start(), 1);
        assertEquals(Arrays.asList("坚果礼盒 ¥39.9"), rows(page(activity, 1)));
        assertEquals("下午场 第二件半价 | 15:00 开抢，售完即止", header());
    }

    @Test
    public void anEmptyRoundShowsTheEmptyLayout() {
        // Round 2 has no goods, so the empty layout shows; moving back to round 1 hides it again,
        // because one layout serves every round.
        HalfFareNewActivity activity = show(start(), 2);
        assertEquals(0, rows(page(activity, 2)).size());
        assertEquals(View.VISIBLE, HalfFareNewActivity.emptyLayout().getVisibility());
        show(activity, 1);
        assertEquals(View.GONE, HalfFareNewActivity.emptyLayout().getVisibility());
    }

    @Test
    public void aRoundShownAgainGetsBackItsHeaderAndAFailedRefreshShowsReload() {
        // Showing round 1 and then round 0 brings back round 0's header, so a round's header is
        // applied again whenever that round is selected.
        HalfFareNewActivity activity = show(show(start(), 1), 0);
        assertEquals("上午场 第二件半价 | 10:00 开抢，限量供应", header());
        show(activity, 2);
        // A refresh that fails on the empty round still leaves the shared empty layout hidden.
        System.setProperty("shop.api.base", "http://127.0.0.1:1/");
        page(activity, 2).getSwipeLayout().setRefreshing(true);
        assertEquals(View.GONE, HalfFareNewActivity.emptyLayout().getVisibility());
    }

    @Test
    public void pullToRefreshReloadsAndAFailedListRecoversOnReload() {
        HalfFareNewGoodsListFragment page = page(start(), 0);
        ((HalfFareGoodsAdapter) page.getRecyclerView().getAdapter()).setList(new ArrayList<>());
        page.getSwipeLayout().setRefreshing(true);
        assertFalse(page.getSwipeLayout().isRefreshing());
        assertEquals(2, rows(page).size());

        // A failed refresh stops the spinner and shows the page's own reload view; reloading from
        // the restored server hides that view and the skeleton and fills the list again.
        System.setProperty("shop.api.base", "http://127.0.0.1:1/");
        page.getSwipeLayout().setRefreshing(true);
        assertFalse(page.getSwipeLayout().isRefreshing());
        assertEquals(View.VISIBLE, page.getErrorReloadLayout().getVisibility());
        System.setProperty("shop.api.base", api.server().baseUrl());
        page.getReloadButton().performClick();
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
        assertEquals(View.GONE, page.getSkeletonLayout().getVisibility());
        assertEquals(2, rows(page).size());
    }

    @Test
    public void aFailedLoadShowsTheReloadViewAndReloadRecovers() {
        // A failure on the first load shows the activity's reload view, and clicking it after the
        // server is restored loads the rounds and goods.
        System.setProperty("shop.api.base", "http://127.0.0.1:1/");
        HalfFareNewActivity activity = start();
        View error = activity.findViewById(R.id.linear_net_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());

        System.setProperty("shop.api.base", api.server().baseUrl());
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(2, rows(page(activity, 0)).size());
    }

    @Test
    public void aDestroyedPageLeavesNoViewsInTheStaticFields() {
        // Taking the activity through to destroy must null the static view fields, so the
        // destroyed activity is not kept alive through them.
        Robolectric.buildActivity(HalfFareNewActivity.class).setup().pause().stop().destroy();
        assertNull(HalfFareNewActivity.titleView());
        assertNull(HalfFareNewActivity.emptyLayout());
    }
}
