/*
 * Callbacks for the question presenter: the loaded list on success, onLoadError on a non-zero
 * status or a failed request.
 */
package com.ralrenix.shoppingguide.page.comments.contract;

import com.ralrenix.shoppingguide.page.comments.bean.GoodsQuestion;

import java.util.List;

/**
 * 宝贝问答列表页契约
 */
public interface GoodsQuestionContract {

    interface GoodsQuestionView {
        void onQuestionsLoaded(List<GoodsQuestion> questions);

        void onLoadError();
    }
}
