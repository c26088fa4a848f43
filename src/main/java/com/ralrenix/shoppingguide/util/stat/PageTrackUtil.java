/*
 * Records the page name in PageStats, which EventReporter reads to prefix every event, and writes
 * the page details to the debug log.
 */
package com.ralrenix.shoppingguide.util.stat;

import android.content.Context;

import com.ralrenix.shoppingguide.core.stats.PageStats;
import com.ralrenix.shoppingguide.util.common.LogUtil;

/**
 * 页面统计：只在本地记录（日志和当前页面），不上传
 */
public class PageTrackUtil {

    public static void trackPage(Context context, String name) {
        PageStats.setCurrentPage(name);
        LogUtil.log("PageTrackUtil-trackPage-->" + name);
    }

    public static void trackPageView(Context context, String index, String from, String name, String id) {
        PageStats.setCurrentPage(name);
        // Fields are joined with "|" in the order index, from, name, id.
        LogUtil.log("PageTrackUtil-trackPageView-->" + index + "|" + from + "|" + name + "|" + id);
    }
}
