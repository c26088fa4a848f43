/*
 * Holds one question's text; there is no setter, so code can only read it.
 */
package com.ralrenix.shoppingguide.page.comments.bean;

/**
 * 宝贝问答：买家对一件宝贝提的一个问题
 */
public class GoodsQuestion {
    private String question;

    public String getQuestion() {
        return question;
    }
}
