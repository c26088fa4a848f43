/*
 * Makes the status bar transparent, with content drawn beneath it, on Lollipop and later.
 * Optionally adds the status bar height to a title bar's top padding so the title bar sits below
 * the bar.
 */
package com.ralrenix.shoppingguide.util.window;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralrenix.shoppingguide.util.common.DisplayUtil;

/**
 * 透明状态栏：内容画到状态栏下面，标题栏让出状态栏的高度
 */
public class StatusBarUtil {

    public static void setTranslucentStatus(Activity activity, View titleBar, boolean padTitleBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be cleared and system bar backgrounds enabled before
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (padTitleBar) {
            // The height is added to the current top padding, so calling this twice on the same
            // title bar pads it twice.
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + DisplayUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
