/*
 * A RecyclerView holder whose only bound view is a FrameLayout; it keeps the host activity and
 * that activity's application context and shows no data of its own.
 */
package com.ralrenix.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app503839.R;

/**
 * 空填充 ViewHolder
 */
public class ModulesEmptyVH extends RecyclerView.ViewHolder {
    private Activity activity;
    private Context appContext;

    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    public ModulesEmptyVH(View v, Activity act) {
        super(v);
        ButterKnife.bind(this, v);
        this.activity = act;
        // act must not be null, because getApplicationContext is called on it immediately.
        appContext = activity.getApplicationContext();
    }
}
