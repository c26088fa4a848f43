/*
 * Logs events locally, prefixing each with the page that PageStats holds as current. Also builds
 * the slash-joined stat paths.
 */
package com.ralrenix.shoppingguide.util.stat.event.report;

import android.content.Context;
import android.text.TextUtils;

import com.ralrenix.shoppingguide.core.stats.PageStats;
import com.ralrenix.shoppingguide.util.common.LogUtil;

import java.util.Map;

/**
 * 事件统计：只在本地记录，不上传
 */
public class EventReporter {

    public static void report(Context context, String action, String label, String category, String type, Map<String, String> extra) {
        LogUtil.log("EventReporter-report-->" + PageStats.getCurrentPage() + "|" + action + "|" + category
                + "|" + label + "|" + type + "|" + extra);
    }

    /**
     * 统计路径：来源加上本级标签，用 "/" 连接；isRoot 为 true 时从本级重新开始。
     * 例如 (false, "home", "2") 得到 "home/2"，(true, "home", "2") 得到 "2"。
     */
    public static String buildStatKey(boolean isRoot, String from, String label) {
        // A root key or an empty from drops the parent path.
        String key = isRoot || TextUtils.isEmpty(from) ? "" : from;
        if (TextUtils.isEmpty(label)) {
            // An empty label returns the parent path unchanged, so (false, "home", null) gives
            // "home".
            return key;
        }
        return TextUtils.isEmpty(key) ? label : key + "/" + label;
    }
}
