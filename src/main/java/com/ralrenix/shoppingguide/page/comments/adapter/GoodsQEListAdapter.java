package com.ralrenix.shoppingguide.page.comments.adapter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;

import java.util.List;

/**
 * 宝贝问答列表：每行一个问题，点击交给子控件点击监听
 */
public class GoodsQEListAdapter extends BaseListAdapter<String> {

    public GoodsQEListAdapter(List<String> data) {
        super(R.layout.item_goods_question, data);
    }

    @Override
    protected void convert(View itemView, String item, int position) {
        TextView question = (TextView) itemView.findViewById(R.id.tv_question);
        question.setText(item);
        bindChildClick(question, position);
    }
}
