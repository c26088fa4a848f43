/*
 * Builds the requests for share statistics and share history through ApiHelper.INSTANCE,
 * subscribing on the IO scheduler and delivering on the Android main thread, and supplies the
 * labels for the status filter. Both requests pass the application context to
 * RequestParams.buildStringParams rather than the caller's context.
 */
package com.ralrenix.shoppingguide.page.detail.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.request.RequestParams;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareRecordRepository {

    public Observable<BaseResult<ShareGoodsStatitasRespionse>> fetchShareStatistics(Context context) {
        // The map stays empty; buildStringParams is the only source of the request's parameters.
        HashMap<String, String> params = new HashMap<>();
        return ApiHelper.INSTANCE.getShareStatistics(RequestParams.buildStringParams(params, context.getApplicationContext()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The month and status strings are sent as given, even when null. The page index is formatted
     * as a plain decimal, and the page size is fixed at 10. For example, pageIndex 2 sends pageNo
     * "2" with pageSize "10".
     */
    public Observable<BaseResult<ShareHistoryListResponse>> fetchShareHistory(Context context, String status, String month, int pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("date", month);
        map.put("status", status);
        map.put("pageNo", String.format(Locale.CHINESE, "%d", pageIndex));
        map.put("pageSize", String.format(Locale.CHINESE, "%d", 10));

        return ApiHelper.INSTANCE.getShareHistory(RequestParams.buildStringParams(map, context.getApplicationContext()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns a new list on each call with five labels, starting with the one meaning all
     * statuses, so callers can change it freely.
     */
    public List<String> getStatusFilters() {
        List<String> list = new ArrayList<>();
        list.add("全部状态");
        list.add("已结算");
        list.add("已失效");
        list.add("已付款");
        list.add("已到账");
        return list;
    }
}
