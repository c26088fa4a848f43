package com.ralrenix.shoppingguide.page.detail;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.detail.bean.GoodsShareBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h900dp")
public class GoodsSharePosterMakeActivityTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    private GoodsSharePosterMakeActivity activity;

    @Before
    public void mainThreadIsTheLooper() {
        // The QR reply must wait for the poster fragment's views, as on a device.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
    }

    private void start() {
        GoodsShareBean bean = new GoodsShareBean();
        bean.setId("7");
        bean.setGoods_id("5001");
        bean.setQuan_price("5");
        List<String> pics = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            pics.add("p" + i + ".png");
        }
        bean.setPic_list(pics);
        activity = Robolectric.buildActivity(GoodsSharePosterMakeActivity.class,
                GoodsSharePosterMakeActivity.buildIntent(RuntimeEnvironment.getApplication(), bean)).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private String indicator() {
        return ((TextView) activity.findViewById(R.id.tv_indicator)).getText().toString();
    }

    private ImageView qr(String posterTag) {
        Fragment poster = activity.getSupportFragmentManager().findFragmentByTag(posterTag);
        assertNotNull(posterTag, poster);
        return poster.getView().findViewById(R.id.img_qr_share);
    }

    private boolean hasQrBitmap(ImageView qr) {
        return qr.getDrawable() instanceof BitmapDrawable;
    }

    private void setBase(String base) {
        System.setProperty("shop.api.base", base);
    }

    @Test
    public void showsFivePicturesPosterOneAndItsQr() {
        start();
        RecyclerView pics = activity.findViewById(R.id.rv_goods_pics);
        assertEquals(5, pics.getAdapter().getItemCount());
        assertEquals("1/5", indicator());
        assertTrue(hasQrBitmap(qr("PosterOneFragment")));
        assertEquals("p1.png", api.server().stored("details/save-goods-share-img").get(0).get("imgs").getAsString());
        assertEquals("1", api.server().stored("details/save-goods-share-img").get(0).get("has_quan").getAsString());
    }

    @Test
    public void pickingMorePicturesShowsPostersTwoToFive() {
        start();
        RecyclerView pics = activity.findViewById(R.id.rv_goods_pics);
        String[] posters = {"PosterTwoFragment", "PosterThreeFragment", "PosterFourFragment", "PosterFiveFragment"};
        for (int i = 1; i < 5; i++) {
            click(pics.findViewHolderForAdapterPosition(i).itemView);
            assertEquals((i + 1) + "/5", indicator());
            assertTrue(posters[i - 1], hasQrBitmap(qr(posters[i - 1])));
        }
        assertEquals("p1.png,p2.png,p3.png,p4.png,p5.png", api.server().stored("details/save-goods-share-img").get(4).get("imgs").getAsString());
    }

    @Test
    public void theCheckboxHidesAndShowsTheQrAndTip() {
        start();
        CheckBox box = activity.findViewById(com.alibaba.alibclinkpartner.R.id.checkbox);
        View tip = activity.getSupportFragmentManager().findFragmentByTag("PosterOneFragment").getView().findViewById(R.id.tv_tip1);
        box.setChecked(false);
        assertEquals(View.INVISIBLE, qr("PosterOneFragment").getVisibility());
        assertEquals(View.INVISIBLE, tip.getVisibility());
        box.setChecked(true);
        assertEquals(View.VISIBLE, qr("PosterOneFragment").getVisibility());
        assertEquals(View.VISIBLE, tip.getVisibility());
    }

    @Test
    public void aQrFailureShowsTheErrorPictureAndATapAsksAgain() {
        String base = System.getProperty("shop.api.base");
        setBase("http://127.0.0.1:1/");
        start();
        ImageView qr = qr("PosterOneFragment");
        assertEquals(R.drawable.view_error_qr, shadowOf(qr.getDrawable()).getCreatedFromResId());
        setBase(base);
        click(qr);
        assertTrue(hasQrBitmap(qr));
    }

    @Test
    public void savingWithTheBoxCheckedWaitsForTheQr() {
        String base = System.getProperty("shop.api.base");
        setBase("http://127.0.0.1:1/");
        start();
        File dir = new File(Environment.getExternalStorageDirectory(), "image");
        click(activity.findViewById(R.id.layout_bottom_confirm));
        assertEquals("请先获取到二维码后再保存!", ShadowToast.getTextOfLatestToast());
        assertFalse(dir.exists());

        setBase(base);
        click(qr("PosterOneFragment"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.layout_bottom_confirm));
        String[] saved = dir.list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].startsWith("dtk_share_"));
    }
}
