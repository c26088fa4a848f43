package com.ralrenix.shoppingguide.page.comments.contract;

/**
 * 宝贝问答列表页契约
 */
public interface GoodsQuestionContract {

    interface GoodsQuestionView {
    }
}
