/*
 * Surrounding spaces are trimmed, so " 3 " parses to 3. Null, non-numeric text and numbers beyond
 * the int range all give 0.
 */
package com.ralrenix.shoppingguide.util.math;

import android.text.TextUtils;

/**
 * 商品来源：数字字符串转成来源类型，空或不是数字时为 0
 */
public class OriginParser {

    public static int parse(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return 0;
        }
        try {
            return Integer.parseInt(origin.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
