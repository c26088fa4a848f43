package com.ralrenix.shoppingguide.page.index.aindex;

import android.support.v4.app.Fragment;

import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.index.home.IndexHomeNewFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    @Test
    public void startsOnTheHomeTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("tab0");
        assertTrue(shown instanceof IndexHomeNewFragment);
        assertTrue(shown.isVisible());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tab1"));
    }
}
