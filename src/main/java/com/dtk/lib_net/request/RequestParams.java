/*
 * Both builders copy the caller's map and then add the common parameters, which are looked up
 * afresh on each call; the caller's map is never changed.
 */
package com.dtk.lib_net.request;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a request's parameters: the caller's map plus the parameters every request carries, the
 * app's package and version name.
 */
public class RequestParams {

    public static Map<String, String> buildStringParams(Map<String, String> params, Context context) {
        Map<String, String> map = new HashMap<>(params);
        // putAll runs after the copy, so the common parameters win: a caller's own "version" or
        // "package" is replaced.
        map.putAll(commonParams(context));
        return map;
    }

    /**
     * The same merge for maps with non-string values, such as those sent in a form body by
     * ApiService's POST calls.
     */
    public static Map<String, Object> buildObjectParams(Map<String, Object> params, Context context) {
        Map<String, Object> map = new HashMap<>(params);
        map.putAll(commonParams(context));
        return map;
    }

    private static Map<String, String> commonParams(Context context) {
        Map<String, String> map = new HashMap<>();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception has to be caught; when it occurs, the version is sent as empty
            // text.
            versionName = "";
        }
        map.put("package", context.getPackageName());
        // versionName is null when the manifest sets none, so it is sent as empty text instead.
        map.put("version", versionName == null ? "" : versionName);
        return map;
    }
}
