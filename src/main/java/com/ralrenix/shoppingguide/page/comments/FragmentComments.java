/*
 * Shows the comments for one goods id, tbId, taken from the fragment arguments. initView reads
 * tbId, shows the loading state, wires pull-to-refresh and retry to loadData, and builds an
 * adapter whose header holds two keyword tag lists. loadData asks the CommentsPresenter to load.
 * onCommentsLoaded and onLoadError end any running refresh and switch load_status_view between
 * content, empty and error. The header's arrow button flips expanded between a single-line and a
 * wrapped tag list.
 */
package com.ralrenix.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.ralrenix.shoppingguide.page.comments.contract.CommentsContract.CommentsView;
import com.ralrenix.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.ralrenix.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.ralrenix.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BaseMvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 宝贝评论页
 */

public class FragmentComments extends BaseMvpFragment implements CommentsView {

    /**
     * Routing through createPresenter keeps the presenter a CommentsPresenter, which the cast in
     * loadData relies on.
     */
    @Override
    protected BaseMvpPresenter buildPresenter() {
        return createPresenter();
    }

    protected CommentsPresenter createPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    /**
     * newInstance writes tbId under this key and readArguments reads it back with the same key.
     */
    public static String tbIdKey = "tbID";
    private String tbId;
    private GoodsDetailsCommentsActivity activity;
    private GoodsCommentsAdapter commentsAdapter;
    private RecyclerView singleLineComments;//单行评论
    private RecyclerView comments;// 多行评论
    private AppCompatImageButton arrowButton;

    private CommentsTagFlexBoxAdapter tagAdapter;
    /**
     * Starts false, so the header first shows the single-line tag list with the down arrow.
     */
    private boolean expanded = false;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;


    /**
     * tbId travels in the fragment's arguments rather than in a field, so it is still there when
     * the system recreates the fragment and initView reads it again.
     */
    public static FragmentComments newInstance(String tbId) {
        FragmentComments fragment = new FragmentComments();

        Bundle args = new Bundle();
        args.putString(tbIdKey, tbId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads cast the host, so attaching to anything other than a
        // GoodsDetailsCommentsActivity throws ClassCastException.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    private void readArguments(Bundle args) {
        if (args != null) {
            // With no arguments, tbId stays null and is still passed to the presenter.
            tbId = args.getString(tbIdKey);
        }
    }

    @Override
    protected void initView(View view) {
        readArguments(getArguments());
        load_status_view.showLoading();
        // Paging is off, and a successful load instead marks the adapter's list as ended.
        swipeToLoadLayout.setLoadMoreEnabled(false);//禁用加载更多
        swipeToLoadLayout.setOnRefreshListener(() -> loadData());
        load_status_view.setRetryClickListener((view1) -> {
            loadData();
        });
        commentsAdapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        // initHeader must run after the adapter exists, because it adds the header view to that
        // adapter.
        initHeader();
        swipeTarget.setAdapter(commentsAdapter);

        loadData();
    }

    private void initHeader() {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(headerView);
        commentsAdapter.setOnLoadMoreListener(() -> {

        }, comments);
        singleLineComments = (RecyclerView) headerView.findViewById(R.id.rv_single_line_comments);
        comments = (RecyclerView) headerView.findViewById(R.id.rv_comments);
        arrowButton = (AppCompatImageButton) headerView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener((view1) -> {
            expanded = !expanded;
            updateExpandState();
        });
        // Applied once here so that both lists and the arrow match expanded before any tap; it
        // needs the three header views found just above.
        updateExpandState();
        // 设置FlexboxLayoutManager
        MyFlexboxLayoutManager manager = new MyFlexboxLayoutManager(activity);
        manager.setFlexDirection(0);
        manager.setFlexWrap(1);
        manager.setJustifyContent(0);
        // 设置FlexboxLayoutManager
        MyFlexboxLayoutManager myFlexboxLayoutManager = new MyFlexboxLayoutManager(activity);
        myFlexboxLayoutManager.setFlexDirection(0);
        myFlexboxLayoutManager.setFlexWrap(1);
        myFlexboxLayoutManager.setJustifyContent(0);
        // Each list gets its own manager, because a RecyclerView layout manager can be attached to
        // only one RecyclerView at a time.
        comments.setLayoutManager(myFlexboxLayoutManager);
        singleLineComments.setLayoutManager(manager);
        // One tag adapter feeds both lists, so a single setNewData updates the collapsed view and
        // the expanded view together.
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        comments.setAdapter(tagAdapter);
        singleLineComments.setAdapter(tagAdapter);
    }

    private void loadData() {
        ((CommentsPresenter) getPresenter()).loadComments(getActivity(), tbId);
    }

    @Override
    public void onCommentsLoaded(GoodsDCommentsResponse response) {
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        // Without keywords, the whole header is dropped. If a later load brings keywords and the
        // header count is 0, initHeader rebuilds the header with a fresh tag adapter before the
        // data is set. For example, a first load with no keywords removes the header, and a
        // refresh that returns keywords adds it back.
        if (response.getKeywords() == null || response.getKeywords().isEmpty()) {
            commentsAdapter.removeAllHeaderView();
        } else {
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                initHeader();
            }
            tagAdapter.setNewData(response.getKeywords());
        }
        if (response.getComments() == null || response.getComments().isEmpty()) {
            load_status_view.showEmpty();
        } else {
            commentsAdapter.setNewData(response.getComments());
            // No further pages are ever requested, so the list is marked ended right after its
            // data is set.
            commentsAdapter.loadMoreEnd("没有更多评论了");
        }
    }

    @Override
    public void onLoadError() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        load_status_view.showError();
    }

    /**
     * Exactly one of the two tag lists is visible at a time, and the arrow points up while the
     * full list is shown.
     */
    private void updateExpandState() {
        if (expanded) {
            singleLineComments.setVisibility(View.GONE);
            comments.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        } else {
            singleLineComments.setVisibility(View.VISIBLE);
            comments.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        }
    }
}
