/*
 * Shows a short toast from code that holds no Context by asking the framework's ActivityThread for
 * the running application through reflection. When that lookup fails, nothing is shown.
 */
package com.ralrenix.shoppingguide.ui.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown from anywhere, through the running application's context.
 */
public class ToastUtil {

    public static void show(String text) {
        Context context = currentApplication();
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    // The app has no Application class of its own to hand a context over, so the running one is
    // asked of the framework.
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure becomes null, and show() treats null as a reason to skip the
            // toast without an error.
            return null;
        }
    }
}
