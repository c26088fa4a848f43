package com.ralrenix.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户登录状态，保存在 SharedPreferences
 */
public class LoginState {

    private static final String PREFS_NAME = "user_login_state";
    private static final String KEY_LOGIN = "is_login";

    public static boolean isLogin(Context context) {
        return prefs(context).getBoolean(KEY_LOGIN, false);
    }

    public static void setLogin(Context context, boolean login) {
        prefs(context).edit().putBoolean(KEY_LOGIN, login).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
