/*
 * Two static lookups for order statuses: one turns a filter label into a status code, and the
 * other turns a code back into display text.
 */
package com.ralrenix.shoppingguide.page.detail.util;

import android.text.TextUtils;

/**
 * @Description: 我的订单 - 状态映射
 */
public class OrderStatusMapper {

    public static String toStatusCode(String status) {
        String code = "";
        // Null or empty input, and any label not listed, return the initial value unchanged;
        // matching is exact.
        if (TextUtils.isEmpty(status)) return code;
        switch (status) {
            case "全部状态":
                code = "ALL";
                break;
            case "已结算":
                code = "HAS_ACCOUNT";
                break;
            case "已失效":
                code = "HAS_LOSE_EFFICACY";
                break;
            case "已付款":
                code = "HAS_PAID";
                break;
            case "已到账":
                code = "HAS_ARRIVE";
                break;
        }
        return code;
    }

    /**
     * isDouble matters only for HAS_LOSE_EFFICACY, where true yields two dashes. Unknown codes
     * return the initial value.
     */
    public static String toStatusText(String status, boolean isDouble) {
        String text = "";
        if (TextUtils.isEmpty(status)) return text;
        switch (status) {
            case "ALL":
                text = "";
                break;
            case "HAS_ACCOUNT":
                text = "";
                break;
            case "HAS_LOSE_EFFICACY":
                text = isDouble ? "--" : "";
                break;
            case "HAS_PAID":
                text = "";
                break;
            case "HAS_ARRIVE":
                text = "";
                break;
        }
        return text;
    }

}
