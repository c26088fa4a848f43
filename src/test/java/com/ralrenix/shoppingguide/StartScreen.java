/*
 * Takes the chosen activity through its full setup and drains the main looper so that loaded data
 * reaches the views. It then walks the view tree to print the visible texts and draws the decor
 * view into a PNG under target, with the rule's server answering every request.
 */
package com.ralrenix.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrenix.shoppingguide.page.detail.GoodsSharePosterMakeActivity;
import com.ralrenix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.ralrenix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs an activity under Robolectric against the stand-in API
 * server, prints the texts the screen shows and writes a PNG of it. -Dstart.activity names the
 * activity (default IndexActivity); its example extras come from exampleIntent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartScreen {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", IndexActivity.class.getName());
        // asSubclass makes a name that is not an Activity fail here with a ClassCastException,
        // before any setup runs.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, exampleIntent(type)).setup().get();
        // Idling the main looper runs posted callbacks, such as replies delivered on the main
        // thread, before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + type.getSimpleName() + " shows:");
        printTexts(root);
        // 720 x 1440 px is the w360dp-h720dp screen at xhdpi's density of 2, so the picture
        // matches the configured qualifiers.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1440);
        Bitmap bitmap = Bitmap.createBitmap(720, 1440, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled white first, so areas the views leave transparent come out white in
        // the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // Making the path absolute lets the printed line show exactly where the file went.
        File file = new File("target/screen-" + type.getSimpleName() + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + file);
    }

    private static Intent exampleIntent(Class<? extends Activity> type) {
        if (type == com.ralrenix.shoppingguide.page.brand.BrandActivity.class) {
            // The test expects BrandActivity to show this title extra until data loads.
            return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("intent_title", "品牌");
        }
        if (type == GoodsSharePosterMakeActivity.class) {
            // Its QR reply must wait on the main looper for the poster's views, as on a device.
            RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
            // The example bean sets the id, goods id, title, six pictures, prices, price labels,
            // origin and end time, so the poster has data to lay out.
            GoodsShareBean bean = new GoodsShareBean();
            bean.setId("7");
            bean.setGoods_id("5001");
            bean.setTitle("纯棉T恤");
            bean.setPic_list(Arrays.asList("p1.png", "p2.png", "p3.png", "p4.png", "p5.png", "p6.png"));
            bean.setPrice("29.90");
            bean.setOriginal_price("39.90");
            bean.setQuan_price("10");
            bean.setGoods_price_text("券后");
            bean.setGoods_price_type("原价");
            bean.setIs_tmall(1);
            bean.setOrigin("1");
            bean.setGoods_end_time(1798675200L);
            // The main-thread override set above stays in place until the rule's after() resets
            // RxAndroidPlugins.
            return GoodsSharePosterMakeActivity.buildIntent(RuntimeEnvironment.getApplication(), bean);
        }
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
