/*
 * Hosts six bottom tabs in one content frame. Each tab's fragment is created on first selection,
 * tagged "tab" plus its index, and afterwards only hidden and shown. showTab keeps currentTab, the
 * fragment array and the selected bar in step. onCreate rebuilds the array from fragments the
 * manager restored. Back presses go first to the home fragment's handler, then send other tabs to
 * home; new intents go to the shown fragment.
 */
package com.ralrenix.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.ralrenix.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.ralrenix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.ralrenix.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.ralrenix.shoppingguide.page.index.home.presenter.HomePresenter;
import com.ralrenix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.ralrenix.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 首页：底部六个 tab，每次显示其中一个 fragment
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Array order fixes the tab indexes used everywhere else: 0 home, 1 category, 2 ddq, 3 nine, 4
     * collect, 5 personal. createTabFragment and isNotBackKey must follow the same order.
     */
    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_category, R.id.tv_index_tab_ddq,
            R.id.tv_index_tab_nine, R.id.tv_index_tab_collect, R.id.tv_index_tab_personal};

    /**
     * A slot stays null until its tab is first shown or a tagged fragment is restored into it.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means nothing is shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // 重建时取回恢复的 tab，显示原先显示的那个
        int shown = 0;
        // After a restore, the last restored fragment that is not hidden wins; with nothing
        // restored, tab 0 is shown. The tags must match the "tab" plus index names used in
        // showTab.
        for (int i = 0; i < TAB_IDS.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (fragments[i] != null && !fragments[i].isHidden()) {
                shown = i;
            }
        }
        showTab(shown);
    }

    @Override
    public void onClick(View view) {
        // Matching is by view id against TAB_IDS; clicks from any other view change nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == view.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * Indexes 0 to 4 map to their own tab; any other index, including 5, gives the personal
     * center.
     */
    private Fragment createTabFragment(int index) {
        switch (index) {
            case 0:
                return IndexHomeNewFragment.newInstance("tab_home");
            case 1:
                return IndexCategoryPro2Fg.newInstance();
            case 2:
                return IndexDdqNewFragment.newInstance("tab_ddq");
            case 3:
                return IndexNineNewFragment.newInstance("tab_nine");
            case 4:
                return IndexCollectFragment.newInstance("tab_collect");
            default:
                return IndexPersonalCenterFragment.newInstance("tab_personal");
        }
    }

    /**
     * 显示第 index 个 tab 的 fragment，隐藏当前的
     */
    public void showTab(int index) {
        // Reselecting the current tab returns early, so a fragment is never added twice.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            // The visible hints are set together with hide and show, so each fragment is told
            // whether the user now sees it.
            fragments[currentTab].setUserVisibleHint(false);
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTabFragment(index);
            transaction.add(R.id.frame_index_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        fragments[index].setUserVisibleHint(true);
        // commit schedules the transaction, so currentTab and the bar change before the fragments
        // actually switch.
        transaction.commit();
        selectBar(index);
        currentTab = index;
    }

    /**
     * Exactly one bar item is selected: the one at index.
     */
    private void selectBar(int index) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
    }

    /**
     * 推送等新 intent 交给当前显示的 tab
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ((BaseChildFragment) fragments[currentTab]).onNewIntent(intent);
    }

    /**
     * 返回键：首页先关分类弹出层；其他 tab 回到首页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On home, a back press is consumed when IndexHomeNewFragment.onKeyBack returns true;
        // otherwise it falls through to the later checks.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentTab == 0 && IndexHomeNewFragment.onKeyBack(keyCode, event)) {
            return true;
        }
        // On tabs 1 to 5, a key goes back to home unless that tab's isNotBackKey says it is not a
        // back press. For example, back on tab 3 with IndexNineNewFragment.isNotBackKey returning
        // false shows tab 0 and consumes the key.
        if (currentTab > 0 && !isNotBackKey(keyCode, event)) {
            showTab(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Tab 4 has no handler of its own and falls to the default, where any key other than back
        // counts as not back.
        switch (currentTab) {
            case 1:
                return IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
            case 2:
                return IndexDdqNewFragment.isNotBackKey(keyCode, event);
            case 3:
                return IndexNineNewFragment.isNotBackKey(keyCode, event);
            case 5:
                return IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
            default:
                return keyCode != KeyEvent.KEYCODE_BACK;
        }
    }

    /** 底部栏回到首页 */
    public void refreshHomeState() {
        // showTab returns early when home is already current, so selectBar still marks home in
        // that case.
        showTab(0);
        selectBar(0);
    }

    /** 重新加载首页共用的数据（热词、消息） */
    public void refreshHomeData() {
        // Delegates to a static HomePresenter method; no tab is switched.
        HomePresenter.refreshSharedData();
    }
}
