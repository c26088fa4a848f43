/*
 * Robolectric tests check that IndexActivity adds its tab fragments under the tags tab0 to tab5
 * only when they are first shown and keeps exactly one visible. They also check that the shown tab
 * survives recreation and that destroy clears the static views of the tab fragments.
 */
package com.ralrenix.shoppingguide.page.index.aindex;

import android.support.v4.app.Fragment;

import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.ralrenix.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.ralrenix.shoppingguide.page.index.nine.IndexNineNewFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    @Test
    public void startsOnTheHomeTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Only the home tab exists after start; the other tabs are added when first shown.
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("tab0");
        assertTrue(shown instanceof IndexHomeNewFragment);
        assertTrue(shown.isVisible());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tab1"));
    }

    @Test
    public void recreatedShowsOnlyTheTabThatWasShown() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // showTab commits a transaction, and idling applies it before recreation saves the state.
        controller.get().showTab(1);
        ShadowLooper.idleMainLooper();
        // Recreation restores the fragments from saved state, so all six tags are checked to prove
        // the others come back hidden.
        controller.recreate();
        int shown = 0;
        for (int i = 0; i < 6; i++) {
            Fragment tab = controller.get().getSupportFragmentManager().findFragmentByTag("tab" + i);
            shown += tab != null && tab.isVisible() ? 1 : 0;
        }
        assertEquals(1, shown);
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("tab1").isVisible());
    }

    @Test
    public void aDestroyedScreenLeavesNoViewsInTheTabsStaticFields() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // Showing tabs 1 to 3 creates those fragments so that their static fields are set before
        // destroy.
        for (int i = 1; i < 4; i++) {
            controller.get().showTab(i);
        }
        ShadowLooper.idleMainLooper();
        // The fragment is kept past destroy to check that it drops its host activity.
        IndexDdqNewFragment ddq = (IndexDdqNewFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tab2");
        controller.pause().stop().destroy();
        assertNull(IndexHomeNewFragment.getBannerBackground());
        assertNull(IndexHomeNewFragment.getFloatBtn());
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexNineNewFragment.getTotalNumText());
        assertNull(IndexNineNewFragment.swipeLayout);
        assertNull(ddq.getHostActivity());
    }
}
