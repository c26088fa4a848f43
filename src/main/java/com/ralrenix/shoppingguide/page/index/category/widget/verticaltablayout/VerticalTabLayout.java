/*
 * Lays the tabs out in a vertical LinearLayout inside a ScrollView. setTabAdapter rebuilds every
 * tab and then checks the first. selectedPosition is the shared state: -1 means none, and a click
 * on any tab routes to setTabSelected with that tab's index. Listeners hear onTabSelected for a
 * change and onTabReselected for a repeat. setTabHeight must come before setTabAdapter, because
 * each tab's height is fixed when it is added.
 */
package com.ralrenix.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of checkable tabs, one per item of its TabAdapter; one tab is checked at a
 * time.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabContainer;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * The height given to each new tab's layout params; WRAP_CONTENT lets tabs size to their
     * content.
     */
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabContainer.removeAllViews();
        // Reset before the call to setTabSelected(0), so the first tab counts as a change and
        // listeners get onTabSelected, not onTabReselected.
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the index for each tab, since the anonymous click listener needs a
            // fixed value.
            final int position = i;
            QTabView tab = new QTabView(getContext());
            tab.setTitle(adapter.getTitle(i));
            tab.setImage(adapter.getImage(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setTabSelected(position);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        }
        // With no items nothing is checked and selectedPosition stays -1.
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public int getTabCount() {
        return tabContainer.getChildCount();
    }

    /**
     * getChildAt returns null for an index outside the children, so callers should keep within
     * getTabCount.
     */
    public CheckableFrameLayout getTabAt(int position) {
        return (CheckableFrameLayout) tabContainer.getChildAt(position);
    }

    /**
     * Checks the tab at position, unchecks the others and tells the listeners; a position out of
     * range does nothing.
     */
    public void setTabSelected(int position) {
        if (position < 0 || position >= getTabCount()) {
            return;
        }
        CheckableFrameLayout tab = getTabAt(position);
        if (position == selectedPosition) {
            // Iterates over a copy, so a listener can add listeners while being notified without a
            // ConcurrentModificationException.
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        for (int i = 0; i < getTabCount(); i++) {
            getTabAt(i).setChecked(i == position);
        }
        selectedPosition = position;
        // Centres the tab by scrolling to its top minus half the free height. In a 1000px view, a
        // 100px tab at top 900 scrolls to 900 - 450 = 450. A tab near the top gives a negative
        // value, which is clamped to 0.
        smoothScrollTo(0, Math.max(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2));
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab, position);
        }
    }

    /**
     * -1 when no tab has been selected since the last setTabAdapter.
     */
    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    public interface TabAdapter {
        int getCount();

        String getTitle(int position);

        /** The url of the tab's image, or null or empty for none. */
        String getImage(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableFrameLayout tab, int position);

        void onTabReselected(CheckableFrameLayout tab, int position);
    }
}
