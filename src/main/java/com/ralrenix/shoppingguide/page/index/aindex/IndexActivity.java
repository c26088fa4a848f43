package com.ralrenix.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.ralrenix.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.ralrenix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.ralrenix.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.ralrenix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.ralrenix.shoppingguide.page.index.personal.IndexPersonalCenterFragment;

/**
 * 首页：底部六个 tab，每次显示其中一个 fragment
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_category, R.id.tv_index_tab_ddq,
            R.id.tv_index_tab_nine, R.id.tv_index_tab_collect, R.id.tv_index_tab_personal};

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == view.getId()) {
                showTab(i);
            }
        }
    }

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
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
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
        transaction.commit();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        currentTab = index;
    }

    public void refreshHomeState() {
        // Empty until the home issue.
    }

    public void refreshHomeData() {
        // Empty until the home issue.
    }
}
