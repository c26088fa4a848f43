/*
 * Opens the system wireless settings screen. A new-task flag is added when the caller is not an
 * Activity, and the launch is skipped when no activity can handle it.
 */
package com.ralrenix.shoppingguide.util.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开系统网络设置
 */
public class NetSettingUtil {

    public static void openNetSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
