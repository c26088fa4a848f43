package com.ralrenix.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.ralrenix.shoppingguide.page.comments.contract.CommentsContract;

/**
 * 宝贝评论页业务：按淘宝商品id加载评论
 */
public class CommentsPresenter extends BasePresenter<CommentsContract.CommentsView> {

    public void loadComments(Context context, String tbId) {
        // Empty until the comments issue.
    }
}
