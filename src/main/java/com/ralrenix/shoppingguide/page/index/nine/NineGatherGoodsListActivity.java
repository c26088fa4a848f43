/*
 * Shows a titled goods list that a NineGatherPresenter fills and refreshes through the
 * NineGatherView getters. parseIntent takes a page tag from the intent and initViews takes the
 * title. initViews also wires the refresh listener, the back click, the network-settings shortcut
 * and the status bar styling. loadData creates the adapter and requests code 70002 only while the
 * list has no adapter, and a pull-to-refresh requests code 70001. The presenter reaches the bound
 * views only through the getters, so binding must happen before it uses them.
 */
package com.ralrenix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.ralrenix.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;
import com.ralrenix.shoppingguide.ui.activity.base.BaseActivity;
import com.ralrenix.shoppingguide.util.net.NetSettingUtil;
import com.ralrenix.shoppingguide.util.window.StatusBarUtil;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherView {


    @Bind(R.id.tv_goods_list_title)                     TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)                        LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)                            RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)                       SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)                      RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)                    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)                TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)                  TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)                 LinearLayout linearFloatBtnToTop;

    @Bind(R.id.linear_net_error_reload)                 LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)             TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)                    Button btnErrorReload;
    @Bind(R.id.linear_loading)                          LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)          TextView tvLoadingMessage;

    @Bind(R.id.ll_title_bar)                            LinearLayout ll_title_bar;//标题栏

    /**
     * Created in initPresenter as a NineGatherPresenterImpl; loadData and onRefresh both call it,
     * so it must exist before either runs.
     */
    private NineGatherPresenter presenter;

    /**
     * Placeholder that initViews replaces with the intent_title extra.
     */
    private String title = "Title";


    public void initNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void parseIntent() {
        // Prefixes the tag with an underscore: an intent_tag of "hot" gives "_hot", and a missing
        // extra gives "_null", because string concatenation turns null into "null".
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadData() {
        // The adapter check stops repeated loadData calls from rebuilding the list, and
        // initAdapter is called before the first load request.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initAdapter();
            presenter.loadData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Replaces the default title, which is then shown in tvGoodsListTitle. The back area sends
        // its clicks to this activity's onClick.
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        initNetErrorClick();

        // Runs after the title is set, handing ll_title_bar to StatusBarUtil together with this
        // activity.
        StatusBarUtil.setTranslucentStatus(NineGatherGoodsListActivity.this,ll_title_bar,true);
    }

    /**
     * Only the back area is handled: its click finishes the activity, and clicks from any other
     * view fall through the switch with no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left_back:
                NineGatherGoodsListActivity.this.finish();
                break;
        }
    }

    /**
     * Returns the activity itself; the getters that follow give the presenter the bound views,
     * which are null after unbind.
     */
    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getCurrentNumText() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTotalNumText() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    /**
     * Refresh passes 70001 where loadData passes 70002, and it skips the adapter check, so it runs
     * even after the list has an adapter.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }
}
