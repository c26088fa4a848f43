/*
 * Robolectric tests cover the share-poster screen, the share question page, paging of share
 * records and the pager dot indicator. startPoster builds the poster activity from a
 * GoodsShareBean with eight pictures and points shop.api.base at either the rule's server or an
 * unreachable address. It then idles the main looper so the reply to the QR request reaches the
 * poster. The poster fragment in layout_goods_content is looked up again on every use, because
 * picking pictures replaces it. The record tests call ShareRecordRepository directly and block on
 * its first emission, so they need no activity.
 */
package com.ralrenix.shoppingguide.page.detail;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.ralrenix.shoppingguide.page.detail.model.ShareRecordRepository;
import com.ralrenix.shoppingguide.page.detail.util.DetailPagerIndicator;
import com.ralrenix.shoppingguide.page.detail.util.OrderStatusMapper;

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
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h900dp")
public class GoodsShareTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A plain instance built without an activity, used by the record and filter tests.
     */
    private final ShareRecordRepository records = new ShareRecordRepository();
    private GoodsSharePosterMakeActivity activity;
    /**
     * Holds the base URL that was in force before startPoster changed it, so the failure test can
     * switch back.
     */
    private String base;

    private void startPoster(boolean reachable) {
        // The QR reply waits on the main looper for the poster's views, as on a device.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        base = System.getProperty("shop.api.base");
        // An unreachable base makes the QR request fail, so the error picture shows.
        System.setProperty("shop.api.base", reachable ? base : "http://127.0.0.1:1/");
        GoodsShareBean bean = new GoodsShareBean();
        bean.setId("7");
        bean.setGoods_id("5001");
        bean.setQuan_price("5");
        // Eight pictures are given, yet the picker offers five, so the screen limits the list it
        // shows.
        bean.setPic_list(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8"));
        activity = Robolectric.buildActivity(GoodsSharePosterMakeActivity.class,
                GoodsSharePosterMakeActivity.buildIntent(context, bean)).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A click can post work to the main looper, so each click idles it before any assertion runs.
     */
    private void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Looked up on each call because every pick replaces the poster fragment with one of another
     * class.
     */
    private Fragment poster() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_goods_content);
    }

    private ImageView qr() {
        return poster().getView().findViewById(R.id.img_qr_share);
    }

    /**
     * Reads the imgs field of the i-th request body the server stored for the share-image save
     * path.
     */
    private String posted(int i) {
        return api.server().stored("details/save-goods-share-img").get(i).get("imgs").getAsString();
    }

    @Test
    public void showsFivePicturesPosterOneAndItsQrThenPostersTwoToFiveAsMoreArePicked() {
        startPoster(true);
        RecyclerView pics = activity.findViewById(R.id.rv_goods_pics);
        assertEquals(5, pics.getAdapter().getItemCount());
        String[] posters = {"One", "Two", "Three", "Four", "Five"};
        // Picking picture i+1 sets the indicator to i+1 of 5, swaps in the poster fragment class
        // for that many pictures and loads a fresh QR bitmap into it.
        for (int i = 0; i < 5; i++) {
            if (i > 0) {
                click(pics.findViewHolderForAdapterPosition(i).itemView);
            }
            assertEquals((i + 1) + "/5", ((TextView) activity.findViewById(R.id.tv_indicator)).getText().toString());
            assertEquals("Poster" + posters[i] + "Fragment", poster().getClass().getSimpleName());
            assertTrue(qr().getDrawable() instanceof BitmapDrawable);
        }
        // The first save carries only picture 1 and the fifth carries all five picked so far, in
        // pick order, joined by commas.
        assertEquals("1", posted(0));
        assertEquals("1,2,3,4,5", posted(4));
    }

    @Test
    public void theCheckboxHidesAndShowsTheQrAndTip() {
        startPoster(true);
        CheckBox box = activity.findViewById(com.alibaba.alibclinkpartner.R.id.checkbox);
        for (boolean checked : new boolean[]{false, true}) {
            // Unchecking makes the QR and the tip INVISIBLE rather than GONE, so they keep their
            // space in the layout; checking makes both visible again.
            box.setChecked(checked);
            int shown = checked ? View.VISIBLE : View.INVISIBLE;
            assertEquals(shown, qr().getVisibility());
            assertEquals(shown, poster().getView().findViewById(R.id.tv_tip1).getVisibility());
        }
    }

    @Test
    public void aFailedQrShowsTheErrorPictureBlocksSavingAndATapAsksAgain() {
        startPoster(false);
        // A failed QR request leaves the error drawable in place of a bitmap.
        assertEquals(R.drawable.view_error_qr, shadowOf(qr().getDrawable()).getCreatedFromResId());
        File dir = new File(Environment.getExternalStorageDirectory(), "image");
        // Saving without a QR is refused with a toast before anything is written, so the image
        // directory is never created.
        click(activity.findViewById(R.id.layout_bottom_confirm));
        assertEquals("请先获取到二维码后再保存!", ShadowToast.getTextOfLatestToast());
        assertFalse(dir.exists());
        System.setProperty("shop.api.base", base);
        // Tapping the error picture requests the QR again, this time from the restored server.
        click(qr());
        assertTrue(qr().getDrawable() instanceof BitmapDrawable);
        // Storage permissions are granted before the second save so that it can write the poster
        // file into the image directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.layout_bottom_confirm));
        assertTrue(dir.list()[0].startsWith("dtk_share_"));
    }

    @Test
    public void theQuestionPageShowsTheDecodedShareText() {
        GoodsShareQuestionActivity question = Robolectric.buildActivity(GoodsShareQuestionActivity.class,
                GoodsShareQuestionActivity.buildIntent(context)).setup().get();
        // The assertion reads the HTML passed to the WebView's last loadDataWithBaseURL call, so
        // the text must arrive as ready markup.
        assertEquals("<p>长按识别二维码，领券后购买更优惠</p>",
                shadowOf((WebView) question.findViewById(R.id.ad_webview_qs)).getLastLoadDataWithBaseURL().data);
    }

    /**
     * Turns the filter index into its status label from the repository, maps that label to a
     * status code and fetches one page for the month. Each record is then flattened to its id,
     * status and month so results compare as plain strings.
     */
    private List<String> history(int filter, String month, int page) {
        List<String> found = new ArrayList<>();
        for (ShareHistoryListResponse.ShareRecord record : records.fetchShareHistory(context, OrderStatusMapper
                .toStatusCode(records.getStatusFilters().get(filter)), month, page).blockingFirst().getData().getList()) {
            found.add(record.getId() + " " + record.getStatus() + " " + record.getDate());
        }
        return found;
    }

    @Test
    public void theRecordsArePagedByStatusAndMonthAndCounted() {
        // Filter 1 maps to HAS_ACCOUNT and filter 3 to HAS_PAID; each month returns only its own
        // records, and a second page is empty once the first page held them all.
        assertEquals(Arrays.asList("9001 HAS_ACCOUNT 2026-12"), history(1, "2026-12", 1));
        assertEquals(Arrays.asList("9005 HAS_ACCOUNT 2026-11"), history(1, "2026-11", 1));
        assertEquals(Arrays.asList("9002 HAS_PAID 2026-12"), history(3, "2026-12", 1));
        assertTrue(history(1, "2026-12", 2).isEmpty());
        // Filter 0, the ALL code, returns every status for the month in id order.
        assertEquals(Arrays.asList("9003 HAS_LOSE_EFFICACY 2026-11", "9004 HAS_ARRIVE 2026-11", "9005 HAS_ACCOUNT 2026-11"),
                history(0, "2026-11", 1));
        assertTrue(history(0, "2026-11", 2).isEmpty());
        // The statistics give the share count and the estimated income as a string with two
        // decimals.
        ShareGoodsStatitasRespionse statistics = records.fetchShareStatistics(context).blockingFirst().getData();
        assertEquals(12, statistics.getShareNum());
        assertEquals("8.60", statistics.getEstimateIncome());
    }

    @Test
    public void eachStatusFilterHasItsCode() {
        List<String> codes = new ArrayList<>();
        for (String filter : records.getStatusFilters()) {
            codes.add(OrderStatusMapper.toStatusCode(filter));
        }
        // The five filter labels map to codes in list order, and an unknown label maps to the
        // empty string.
        assertEquals(Arrays.asList("ALL", "HAS_ACCOUNT", "HAS_LOSE_EFFICACY", "HAS_PAID", "HAS_ARRIVE"), codes);
        assertEquals("", OrderStatusMapper.toStatusCode("x"));
        // The boolean argument of toStatusText chooses between a dash placeholder and an empty
        // string for the lost-efficacy status.
        assertEquals("--", OrderStatusMapper.toStatusText("HAS_LOSE_EFFICACY", true));
        assertEquals("", OrderStatusMapper.toStatusText("HAS_LOSE_EFFICACY", false));
    }

    @Test
    public void theSelectedPageStretchesItsDot() {
        List<View> dots = Arrays.asList(new View(context), new View(context), new View(context));
        // Page 4 with three dots selects dot 1, since the page is taken modulo the dot count: 4
        // mod 3 = 1.
        new DetailPagerIndicator(dots).onPageSelected(4);
        for (int i = 0; i < 3; i++) {
            // The selected dot is three times as wide as it is tall and uses the selected shape;
            // for the others the width-to-height ratio truncates to 1 and they use the normal
            // shape.
            assertEquals(i == 1 ? 3 : 1, dots.get(i).getLayoutParams().width / dots.get(i).getLayoutParams().height);
            assertEquals(i == 1 ? R.drawable.shape_view_pager_dot_selected : R.drawable.shape_view_pager_dot_normal,
                    shadowOf(dots.get(i).getBackground()).getCreatedFromResId());
        }
    }
}
