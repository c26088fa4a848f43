/*
 * A pager adapter that reads its fragments and titles from the given lists by position. Each
 * instance reserves a block of item ids from a static counter. A new adapter therefore never gets
 * the ids an earlier one used at the same positions, so the earlier adapter's fragments are not
 * reused.
 */
package com.ralrenix.shoppingguide.ui.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages given as fragments, each with the title its tab shows.
 */
public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    /** Ids given so far: each adapter's pages get new ones, so a pager given new pages adds them
     * instead of re-attaching the fragments an adapter before added at the same positions. */
    private static long idsGiven;
    private final long firstId;
    private final List<? extends Fragment> pages;
    private final List<String> titles;

    public TitledFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> pages, List<String> titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
        firstId = idsGiven;
        // For example, a first adapter with 3 pages gets ids 0 to 2, and the next starts at 3. The
        // block is sized here, so a page added to the list later shares an id with the next
        // adapter's first page.
        idsGiven += pages.size();
    }

    @Override
    public long getItemId(int position) {
        return firstId + position;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as pages, because getCount counts pages only.
        return titles.get(position);
    }
}
