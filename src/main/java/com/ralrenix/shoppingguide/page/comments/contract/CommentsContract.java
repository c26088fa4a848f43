/*
 * Callbacks for the comments presenter: loaded data on success, onLoadError otherwise.
 */
package com.ralrenix.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;

/**
 * 宝贝评论页契约
 */
public interface CommentsContract {

    interface CommentsView {
        void onCommentsLoaded(GoodsDCommentsResponse response);

        void onLoadError();
    }
}
