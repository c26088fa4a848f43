/*
 * Single static helper; it reads the scale from the context's display metrics on every call.
 */
package com.dtk.lib_base.screen;

import android.content.Context;

/**
 * Converts between dp and pixels with the screen density of a context.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5 + 0.5 = 11.
        return (int) (dpValue * scale + 0.5f);
    }
}
