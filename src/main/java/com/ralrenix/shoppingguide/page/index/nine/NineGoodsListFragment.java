/*
 * A pager page of the nine page that shows the goods of one tag. onCreateView inflates the page,
 * creates a NineGatherPresenterImpl for the tag from the arguments, sets up the list and starts a
 * first load; the presenter then reads widgets back through the NineGatherView getters. The list,
 * error and loading views belong to this page, while the pull-to-refresh layout and the float
 * buttons come from static members of IndexNineNewFragment, so every tab drives the same ones.
 */
package com.ralrenix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.ralrenix.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;

/**
 * One goods tab of the nine page: the goods of its tag, with the nine page's pull-to-refresh and
 * float buttons.
 */
public class NineGoodsListFragment extends Fragment implements NineGatherView {
    private View rootView;

    /**
     * The tag is stored under the key intent_tag in the arguments, where onCreateView reads it
     * back; arguments set this way are kept when the fragment is recreated.
     */
    public static NineGoodsListFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("intent_tag", tag);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_goods_list, container, false);
        // rootView has to be assigned first, since initAdapter looks up the list through
        // getRecyclerView; initAdapter must also come before loadData, whose success handler
        // notifies the adapter that initAdapter creates.
        NineGatherPresenter presenter = new NineGatherPresenterImpl(this, getArguments().getString("intent_tag"));
        presenter.initAdapter();
        presenter.loadData(70002);
        return rootView;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Valid only after onCreateView has set rootView; each call looks the view up in rootView
        // again.
        return (RecyclerView) rootView.findViewById(R.id.swipe_target);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return IndexNineNewFragment.swipeLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNewFragment.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNewFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNewFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexNineNewFragment.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_net_error_reload);
    }

    @Override
    public Button getErrorReloadButton() {
        return (Button) rootView.findViewById(R.id.btn_net_error_reload);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_loading);
    }

    @Override
    public TextView getLoadingMessageText() {
        return (TextView) rootView.findViewById(R.id.custom_dialog_progress_message);
    }
}
