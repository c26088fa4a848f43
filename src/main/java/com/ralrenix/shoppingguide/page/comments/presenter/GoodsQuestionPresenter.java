package com.ralrenix.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.ralrenix.shoppingguide.page.comments.contract.GoodsQuestionContract;

/**
 * 宝贝问答列表页业务：按淘宝商品id加载问答
 */
public class GoodsQuestionPresenter extends BasePresenter<GoodsQuestionContract.GoodsQuestionView> {

    public void loadQuestions(Context context, String tbId) {
        // Empty until the comments issue.
    }
}
