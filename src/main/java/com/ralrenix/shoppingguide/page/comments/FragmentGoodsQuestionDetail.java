/*
 * Fragment with a fixed layout, a plain BaseMvpPresenter and an initView that sets nothing up, so
 * it loads and binds no data itself. newInstance stores tbId in the arguments under tbIdKey. The
 * host must be a GoodsDetailsCommentsActivity, since both onAttach overloads cast to it, and
 * onDetach clears that reference.
 */
package com.ralrenix.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BaseMvpPresenter;

/**
 * 宝贝问答详情页
 */

public class FragmentGoodsQuestionDetail extends BaseMvpFragment {
    @Override
    protected BaseMvpPresenter buildPresenter() {
        return new BaseMvpPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    public static String tbIdKey = "tbID";
    private GoodsDetailsCommentsActivity activity;

    public static FragmentGoodsQuestionDetail newInstance(String tbId) {
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();

        Bundle args = new Bundle();
        args.putString(tbIdKey, tbId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Clearing the reference here keeps the fragment from holding the activity once the two
        // are detached.
        activity = null;
    }

    @Override
    protected void initView(View view) {

    }
}
