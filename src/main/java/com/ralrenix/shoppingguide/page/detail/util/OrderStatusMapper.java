package com.ralrenix.shoppingguide.page.detail.util;

import android.text.TextUtils;

/**
 * @Description: 我的订单 - 状态映射
 */
public class OrderStatusMapper {

    public static String toStatusCode(String status) {
        String c = "";
        if (TextUtils.isEmpty(status)) return c;
        switch (status) {
            case "全部状态":
                c = "ALL";
                break;
            case "已结算":
                c = "HAS_ACCOUNT";
                break;
            case "已失效":
                c = "HAS_LOSE_EFFICACY";
                break;
            case "已付款":
                c = "HAS_PAID";
                break;
            case "已到账":
                c = "HAS_ARRIVE";
                break;
        }
        return c;
    }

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
