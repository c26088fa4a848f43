/*
 * Keeps the sign-in flag and the user id in one private preferences file. Every call goes through
 * the application context, so any Context a caller holds reaches the same store.
 */
package com.ralrenix.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户登录状态，保存在 SharedPreferences
 */
public class LoginState {

    private static final String PREFS_NAME = "user_login_state";
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_USER_ID = "user_id";

    public static boolean isLogin(Context context) {
        // Reads false until setLogin has stored a value.
        return prefs(context).getBoolean(KEY_LOGIN, false);
    }

    public static void setLogin(Context context, boolean login) {
        // apply() writes to disk in the background, but the next read in this process already sees
        // the new value.
        prefs(context).edit().putBoolean(KEY_LOGIN, login).apply();
    }

    /** The signed-in user's id, stored at sign-in. */
    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, "");
    }

    public static void setUserId(Context context, String userId) {
        prefs(context).edit().putString(KEY_USER_ID, userId).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
