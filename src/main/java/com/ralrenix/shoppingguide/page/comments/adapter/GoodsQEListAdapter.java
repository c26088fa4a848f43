/*
 * Shows one question per row and routes taps on its text through the base adapter's child-click
 * listener, using the data index as the position.
 */
package com.ralrenix.shoppingguide.page.comments.adapter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.comments.bean.GoodsQuestion;

import java.util.List;

/**
 * 宝贝问答列表：每行一个问题，点击交给子控件点击监听
 */
public class GoodsQEListAdapter extends BaseListAdapter<GoodsQuestion> {

    public GoodsQEListAdapter(List<GoodsQuestion> data) {
        super(R.layout.item_goods_question, data);
    }

    @Override
    protected void convert(View itemView, GoodsQuestion item, int position) {
        TextView question = (TextView) itemView.findViewById(R.id.tv_question);
        question.setText(item.getQuestion());
        bindChildClick(question, position);
    }
}
