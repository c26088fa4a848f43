package com.ralrenix.shoppingguide.page.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.detail.model.ShareRecordRepository;
import com.ralrenix.shoppingguide.page.detail.util.DetailPagerIndicator;
import com.ralrenix.shoppingguide.page.detail.util.OrderStatusMapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import im.delight.android.webview.AdvancedWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareHelpAndRecordsTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShareRecordRepository repository = new ShareRecordRepository();

    @Test
    public void theQuestionPageShowsTheDecodedShareText() {
        GoodsShareQuestionActivity activity = Robolectric.buildActivity(GoodsShareQuestionActivity.class,
                GoodsShareQuestionActivity.buildIntent(context)).setup().get();
        AdvancedWebView web = activity.findViewById(R.id.ad_webview_qs);
        assertEquals("<p>长按识别二维码，领券后购买更优惠</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    private List<String> historyIds(String filter, String month, int page) {
        String status = OrderStatusMapper.toStatusCode(filter);
        List<String> ids = new ArrayList<>();
        for (ShareHistoryListResponse.ShareRecord record : repository
                .fetchShareHistory(context, status, month, page).blockingFirst().getData().getList()) {
            assertEquals(status, record.getStatus());
            assertEquals(month, record.getDate());
            ids.add(record.getId());
        }
        return ids;
    }

    @Test
    public void theHistoryIsPagedByStatusAndMonth() {
        List<String> filters = repository.getStatusFilters();
        assertEquals(Arrays.asList("9001"), historyIds(filters.get(1), "2026-12", 1));
        assertEquals(Arrays.asList("9005"), historyIds(filters.get(1), "2026-11", 1));
        assertEquals(Arrays.asList("9002"), historyIds(filters.get(3), "2026-12", 1));
        assertTrue(historyIds(filters.get(1), "2026-12", 2).isEmpty());
    }

    @Test
    public void theStatisticsAreRead() {
        ShareGoodsStatitasRespionse statistics = repository.fetchShareStatistics(context).blockingFirst().getData();
        assertEquals(12, statistics.getShareNum());
        assertEquals("8.60", statistics.getEstimateIncome());
    }

    @Test
    public void eachStatusFilterHasItsCode() {
        List<String> codes = new ArrayList<>();
        for (String filter : new ShareRecordRepository().getStatusFilters()) {
            codes.add(OrderStatusMapper.toStatusCode(filter));
        }
        assertEquals(Arrays.asList("ALL", "HAS_ACCOUNT", "HAS_LOSE_EFFICACY", "HAS_PAID", "HAS_ARRIVE"), codes);
        assertEquals("", OrderStatusMapper.toStatusCode("x"));
        assertEquals("", OrderStatusMapper.toStatusCode(null));
        assertEquals("--", OrderStatusMapper.toStatusText("HAS_LOSE_EFFICACY", true));
        assertEquals("", OrderStatusMapper.toStatusText("HAS_LOSE_EFFICACY", false));
    }

    @Test
    public void theSelectedPageStretchesItsDot() {
        LinearLayout dots = new LinearLayout(context);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            views.add(new View(context));
            dots.addView(views.get(i));
        }
        new DetailPagerIndicator(views).onPageSelected(4);
        for (int i = 0; i < 3; i++) {
            boolean selected = i == 1;
            assertEquals(selected ? 3 : 1, views.get(i).getLayoutParams().width / views.get(i).getLayoutParams().height);
            assertEquals(selected ? R.drawable.shape_view_pager_dot_selected : R.drawable.shape_view_pager_dot_normal,
                    shadowOf(views.get(i).getBackground()).getCreatedFromResId());
        }
    }
}
