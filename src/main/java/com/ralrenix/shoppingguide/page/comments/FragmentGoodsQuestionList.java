/*
 * Shows the questions for one goods id, tbId, taken from the fragment arguments. initView reads
 * tbId, shows loading, wires pull-to-refresh and retry to loadData, and sets up the list adapter.
 * loadData asks the GoodsQuestionPresenter to load. onQuestionsLoaded and onLoadError end any
 * running refresh and set load_status_view to content, empty or error. Tapping a child view of any
 * item calls onQuestionItemClick on the host activity.
 */
package com.ralrenix.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.ralrenix.shoppingguide.page.comments.bean.GoodsQuestion;
import com.ralrenix.shoppingguide.page.comments.contract.GoodsQuestionContract.GoodsQuestionView;
import com.ralrenix.shoppingguide.page.comments.presenter.GoodsQuestionPresenter;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BaseMvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 宝贝问答列表页
 */

public class FragmentGoodsQuestionList extends BaseMvpFragment implements GoodsQuestionView {

    /**
     * Routing through createPresenter keeps the cast to GoodsQuestionPresenter in loadData valid.
     */
    @Override
    protected BaseMvpPresenter buildPresenter() {
        return createPresenter();
    }

    protected GoodsQuestionPresenter createPresenter() {
        return new GoodsQuestionPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the comments list, so its view binder binds the same three ids.
        return R.layout.frament_goods_details_comments_list;
    }

    public static String tbIdKey = "tbID";
    private String tbId;
    private GoodsDetailsCommentsActivity activity;
    private GoodsQEListAdapter adapter;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;


    public static FragmentGoodsQuestionList newInstance(String tbId) {
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();

        Bundle args = new Bundle();
        args.putString(tbIdKey, tbId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads cast the host, so any host other than
        // GoodsDetailsCommentsActivity throws ClassCastException; the item click handler depends
        // on this reference.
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
            tbId = args.getString(tbIdKey);
        }
    }

    @Override
    protected void initView(View view) {
        readArguments(getArguments());
        load_status_view.showLoading();
        swipeToLoadLayout.setLoadMoreEnabled(false);//禁用加载更多
        swipeToLoadLayout.setOnRefreshListener(() -> loadData());
        load_status_view.setRetryClickListener((view1) -> {
            loadData();
        });
        adapter = new GoodsQEListAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(adapter);
        // The position is not passed on, so every item child click leads to the same activity
        // call.
        adapter.setOnItemChildClickListener((listAdapter, childView, position) -> {
            activity.onQuestionItemClick();
        });

        loadData();
    }

    /**
     * Uses the activity field set in onAttach, which onDetach resets to null.
     */
    private void loadData() {
        ((GoodsQuestionPresenter) getPresenter()).loadQuestions(activity, tbId);
    }

    @Override
    public void onQuestionsLoaded(List<GoodsQuestion> questions) {
        // Content is shown first and the empty check below may replace it; a null list counts as
        // empty.
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (questions == null || questions.isEmpty()) {
            load_status_view.showEmpty();
        } else {
            adapter.setNewData(questions);
        }
    }

    @Override
    public void onLoadError() {
        // The spinner is stopped here too, so a failed refresh does not keep spinning; the retry
        // button then calls loadData again.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        load_status_view.showError();
    }
}
