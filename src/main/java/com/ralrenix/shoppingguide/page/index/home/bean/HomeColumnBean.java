/*
 * Holds the HTML that ColumnPresenterImpl loads into the topic page's WebView.
 */
package com.ralrenix.shoppingguide.page.index.home.bean;

/**
 * 专题网页的内容
 */
public class HomeColumnBean {
    private String html;

    public String getHtml() {
        return html;
    }
}
