/*
 * Turns common HTML entities back into their characters in one chained pass.
 */
package com.ralrenix.shoppingguide.util.codec;

/**
 * 把转义过的 HTML 文字还原，供 WebView 按 HTML 显示
 */
public class UrlCodec {

    public static String convert(String content) {
        // &amp; is replaced last, so text such as &amp;lt; ends as &lt; instead of being decoded
        // twice into <.
        return content.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }
}
