package com.ralrenix.shoppingguide.page.comments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_view.topbar.QMUITopBar;

/**
 * 宝贝评论与问答页：两个tab，评论和问答列表；点击问答进入问答详情
 */
public class GoodsDetailsCommentsActivity extends AppCompatActivity {

    /** Intent extra: the goods item's Taobao id. */
    public static final String EXTRA_TB_ID = "tbID";

    private String tbId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_comments);
        tbId = getIntent().getStringExtra(EXTRA_TB_ID);
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.top_bar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        topBar.setTitle(getString(R.string.goods_comments_title));
        TabLayout tabs = (TabLayout) findViewById(R.id.tab_comments);
        tabs.addTab(tabs.newTab().setText(R.string.goods_comments_tab_comments));
        tabs.addTab(tabs.newTab().setText(R.string.goods_comments_tab_questions));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition() == 0 ? FragmentComments.newInstance(tbId)
                        : FragmentGoodsQuestionList.newInstance(tbId), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (savedInstanceState == null) {
            show(FragmentComments.newInstance(tbId), false);
        }
    }

    /** Opens the question detail over the question list; back returns to the list. */
    public void onQuestionItemClick() {
        show(FragmentGoodsQuestionDetail.newInstance(tbId), true);
    }

    private void show(Fragment fragment, boolean addToBackStack) {
        if (!addToBackStack) {
            getSupportFragmentManager().popBackStack();
        }
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_comments_content, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
