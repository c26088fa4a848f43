/*
 * Both helpers read Resources.getSystem(), so static code can call them without a Context.
 */
package com.ralrenix.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * 屏幕尺寸工具：用系统资源换算，不需要 Context
 */
public class DisplayUtil {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is missing, and the height then falls back to 0.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int dp2px(double dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.5 dp at density 3 gives 4.5
        // + 0.5, stored as 5.
        return (int) (dp * density + 0.5);
    }
}
