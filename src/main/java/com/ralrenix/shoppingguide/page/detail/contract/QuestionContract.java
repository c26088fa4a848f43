/*
 * Declares the single view callback that receives the share help text.
 */
package com.ralrenix.shoppingguide.page.detail.contract;

/**
 * The share help screen's view.
 */
public interface QuestionContract {

    interface QuestionView {
        void showContent(String content);
    }
}
