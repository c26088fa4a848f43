/*
 * Hosts either the comments list or the questions list for one goods id taken from the Intent.
 * Tapping a question swaps the question detail in over the list, and back returns to the list.
 */
package com.ralrenix.shoppingguide.page.comments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_view.topbar.QMUITopBar;

/**
 * 宝贝评论与问答页：按Intent显示评论或问答列表；点击问答进入问答详情，返回回到列表
 */
public class GoodsDetailsCommentsActivity extends AppCompatActivity {

    /** Intent extra: the goods item's Taobao id. */
    public static final String EXTRA_TB_ID = "tbID";
    /** Intent extra: which list to show, TYPE_COMMENTS (the default) or TYPE_QUESTIONS. */
    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_COMMENTS = 0;
    public static final int TYPE_QUESTIONS = 1;

    /**
     * Read once in onCreate and reused for the detail fragment.
     */
    private String tbId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_comments);
        tbId = getIntent().getStringExtra(EXTRA_TB_ID);
        // Any other type, including a missing extra, shows comments.
        boolean questions = getIntent().getIntExtra(EXTRA_TYPE, TYPE_COMMENTS) == TYPE_QUESTIONS;
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.top_bar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        topBar.setTitle(getString(questions ? R.string.goods_comments_tab_questions : R.string.goods_comments_tab_comments));
        // After recreation the fragment manager restores the existing fragment; replacing again
        // would recreate it needlessly.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_comments_content,
                    questions ? FragmentGoodsQuestionList.newInstance(tbId) : FragmentComments.newInstance(tbId)).commit();
        }
    }

    /** Shows the question detail in place of the list; back returns to the list. */
    public void onQuestionItemClick() {
        // Put on the back stack so that back pops the detail and the list fragment returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_comments_content, FragmentGoodsQuestionDetail.newInstance(tbId))
                .addToBackStack(null).commit();
    }
}
