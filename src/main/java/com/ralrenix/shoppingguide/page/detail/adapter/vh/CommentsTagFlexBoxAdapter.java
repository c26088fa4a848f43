/*
 * Shows each comment keyword as a tag with its count in parentheses, so a word with count 12 reads
 * word(12). Headers, footer and paging come from the base list adapter.
 */
package com.ralrenix.shoppingguide.page.detail.adapter.vh;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.Keyword;
import com.ralrenix.shoppingguide.page.comments.adapter.BaseListAdapter;

import java.util.List;

/**
 * 评论关键词标签：词和出现次数
 */
public class CommentsTagFlexBoxAdapter extends BaseListAdapter<Keyword> {

    public CommentsTagFlexBoxAdapter(List<Keyword> data) {
        super(R.layout.item_comments_tag, data);
    }

    @Override
    protected void convert(View itemView, Keyword item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_comments_tag)).setText(item.getWord() + "(" + item.getCount() + ")");
    }
}
