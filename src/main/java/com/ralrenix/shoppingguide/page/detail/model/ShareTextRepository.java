/*
 * Requests the share text through ApiHelper.INSTANCE with an empty parameter map built by
 * RequestParams.buildStringParams from the application context. Work is subscribed on the IO
 * scheduler and the result is delivered on the Android main thread.
 */
package com.ralrenix.shoppingguide.page.detail.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.request.RequestParams;

import io.reactivex.Observable;

import java.util.HashMap;

public class ShareTextRepository {

    public Observable<BaseResult<String>> fetchShareText(Context context) {
        HashMap<String, String> params = new HashMap<>();
        return ApiHelper.INSTANCE.getShareText(RequestParams.buildStringParams(params, context.getApplicationContext()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
