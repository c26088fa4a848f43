/*
 * Robolectric tests open GoodsDetailsCommentsActivity with an intent that carries a goods id and a
 * page type, let StandInApiRule answer its requests, and check what ends up visible. The shown
 * helper searches the view tree depth-first and returns only a visible TextView whose text matches
 * exactly, so a hidden view and a missing view both fail an assertion. The failure case sets the
 * shop.api.base system property to an unreachable address before launch, then points it back at
 * the rule's server before the retry click, so the property has to be set before the activity
 * makes its request.
 */
package com.ralrenix.shoppingguide.page.comments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.comments.adapter.BaseListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsCommentsActivityTest {

    /**
     * JUnit requires a public rule field; the rule supplies the server whose baseUrl the retry
     * test restores.
     */
    @Rule
    public StandInApiRule api = new StandInApiRule();

    /**
     * setup() runs the lifecycle from create through resume, so the first load has already been
     * issued when this returns.
     */
    private GoodsDetailsCommentsActivity open(String tbId, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsCommentsActivity.class)
                .putExtra(GoodsDetailsCommentsActivity.EXTRA_TB_ID, tbId)
                .putExtra(GoodsDetailsCommentsActivity.EXTRA_TYPE, type);
        return Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent).setup().get();
    }

    /** The shown view with exactly this text under root, or null. */
    private static View shown(View root, String text) {
        // A hidden view hides its whole subtree, so the search stops here even if a child is
        // itself marked visible.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Text is compared in full after toString, so a label that also carries a count must be
        // searched with the count included.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched in order and the first match wins; a miss in one branch moves
            // on to the next sibling.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches are scoped to the frame that holds the loaded page and its empty or retry views.
     */
    private static View content(GoodsDetailsCommentsActivity activity) {
        return activity.findViewById(R.id.frame_comments_content);
    }

    @Test
    public void commentsPageShowsKeywordsCommentsAndNoMoreFooter() {
        // All four texts, including the end-of-list footer, must be visible right after setup,
        // with no scrolling and no further page load.
        GoodsDetailsCommentsActivity activity = open("5001", GoodsDetailsCommentsActivity.TYPE_COMMENTS);
        View page = content(activity);
        assertNotNull(shown(page, "质量很好(36)"));
        assertNotNull(shown(page, "穿着很舒服，尺码标准"));
        assertNotNull(shown(page, "发货很快，包装完好"));
        assertNotNull(shown(page, "没有更多评论了"));
    }

    @Test
    public void arrowExpandsAndCollapsesTheKeywords() {
        GoodsDetailsCommentsActivity activity = open("5001", GoodsDetailsCommentsActivity.TYPE_COMMENTS);
        View single = activity.findViewById(R.id.rv_single_line_comments);
        View all = activity.findViewById(R.id.rv_comments);
        // Each click toggles the arrow: the first swaps the single-line keyword row for the full
        // keyword list, and the second restores the row.
        activity.findViewById(R.id.btn_arrow).performClick();
        assertEquals(View.GONE, single.getVisibility());
        assertEquals(View.VISIBLE, all.getVisibility());
        activity.findViewById(R.id.btn_arrow).performClick();
        assertEquals(View.VISIBLE, single.getVisibility());
        assertEquals(View.GONE, all.getVisibility());
    }

    @Test
    public void noKeywordsRemovesTheHeader() {
        GoodsDetailsCommentsActivity activity = open("5002", GoodsDetailsCommentsActivity.TYPE_COMMENTS);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // A header count of zero and a missing arrow view show that the keyword header is not
        // added at all, rather than hidden, while the comments still show.
        assertEquals(0, ((BaseListAdapter) list.getAdapter()).getHeaderLayoutCount());
        assertNull(activity.findViewById(R.id.btn_arrow));
        assertNotNull(shown(content(activity), "保温效果不错"));
    }

    @Test
    public void noCommentsShowsTheEmptyState() {
        GoodsDetailsCommentsActivity activity = open("5003", GoodsDetailsCommentsActivity.TYPE_COMMENTS);
        // An empty comment list shows the library's empty text and hides the swipe layout, so no
        // list area remains.
        assertNotNull(shown(content(activity), activity.getString(R.string.lib_view_load_empty)));
        assertEquals(View.GONE, activity.findViewById(R.id.swipeToLoadLayout).getVisibility());
    }

    @Test
    public void questionsPageListsTheGoodsQuestions() {
        GoodsDetailsCommentsActivity activity = open("5001", GoodsDetailsCommentsActivity.TYPE_QUESTIONS);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // The adapter count equals the two questions, so no header or footer rows are counted
        // around them.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(shown(list, "会起球吗？"));
        assertNotNull(shown(list, "洗了会缩水吗？"));
    }

    @Test
    public void tappingAQuestionShowsTheDetailAndBackReturns() {
        GoodsDetailsCommentsActivity activity = open("5001", GoodsDetailsCommentsActivity.TYPE_QUESTIONS);
        // The click posts a fragment transaction, so the looper must idle before the frame holds
        // the detail fragment.
        shown(content(activity), "会起球吗？").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_comments_content)
                instanceof FragmentGoodsQuestionDetail);
        // Back pops that transaction, which is again applied only after idling, and the list
        // fragment returns to the same frame.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_comments_content)
                instanceof FragmentGoodsQuestionList);
    }

    @Test
    public void failureShowsRetryAndRetryLoads() {
        // The base URL is changed before launch so the first load fails and the retry view
        // appears.
        System.setProperty("shop.api.base", "http://127.0.0.1:1/");
        GoodsDetailsCommentsActivity activity = open("5001", GoodsDetailsCommentsActivity.TYPE_COMMENTS);
        View retry = shown(content(activity), activity.getString(R.string.lib_view_load_retry));
        assertNotNull(retry);
        // The rule's server is restored before the click so the retry succeeds; idling runs the
        // reply, after which the retry text is gone and the comments show.
        System.setProperty("shop.api.base", api.server().baseUrl());
        retry.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shown(content(activity), activity.getString(R.string.lib_view_load_retry)));
        assertNotNull(shown(content(activity), "穿着很舒服，尺码标准"));
    }
}
