/*
 * Gives the presenter of the tabbed page what it needs from the page: the loading and error-reload
 * views, the reload button, the host Activity, the child FragmentManager for the pager, the tab
 * bar, the indicator and the pager itself.
 */
package com.ralrenix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrenix.shoppingguide.ui.widget.HackyViewPager;
import com.ralrenix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqNewFragmentView {

    LinearLayout getLinearLoading();
    LinearLayout getLinearErrorReload();
    Button getBtnErrorReload();
    Activity getHostActivity();
    FragmentManager getChildManager();
    RelativeLayout getRelativeTabBac();
    RecyclerIndicatorView getRecIndicator();
    HackyViewPager getViewpager();

}
