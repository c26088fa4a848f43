/*
 * Shared request helper for the home pages. params builds the common parameter map with the route
 * under "r", and service makes the API client. request runs a call on the io scheduler, unwraps
 * BaseResult on the main thread and sends either the data or the error to the caller's consumers.
 * The returned Disposable lets callers cancel; HomePickPresenter is the only caller here that
 * keeps it.
 */
package com.ralrenix.shoppingguide.page.index.home.util;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.request.RequestParams;
import com.ralrenix.shoppingguide.network.ApiService;
import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页各页的接口请求：参数带上路由 r，结果在主线程交出
 */
public class HomeApi {
    private static final String BASE_URL = "http://mapi.shop.example/";

    public static ApiService service() {
        // A client is made through the factory on every call rather than kept.
        return ApiServiceFactory.create(BASE_URL);
    }

    public static Map<String, String> params(Context context, String route) {
        Map<String, String> map = new HashMap<>();
        // The route is set before RequestParams adds its common parameters, so every request
        // carries both.
        map.put("r", route);
        return RequestParams.buildStringParams(map, context);
    }

    /**
     * 数据交给 onData；请求失败或无数据时交给 onError（为 null 时只记日志）
     */
    public static <T> Disposable request(Observable<BaseResult<T>> call, Consumer<T> onData, Consumer<Throwable> onError) {
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A status other than 0 or missing data is thrown inside the success consumer,
                    // and RxJava routes it to the error consumer below. Status 1 with msg "x"
                    // becomes "status 1: x", is logged and reaches onError. An exception thrown by
                    // onData goes the same way.
                    if (result.getStatus() != 0 || result.getData() == null) {
                        throw new IllegalStateException("status " + result.getStatus() + ": " + result.getMsg());
                    }
                    onData.accept(result.getData());
                }, throwable -> {
                    LogUtil.e("HomeApi--HTTP_ERROR-->" + throwable);
                    // Callers that pass null have the failure logged only.
                    if (onError != null) {
                        onError.accept(throwable);
                    }
                });
    }
}
