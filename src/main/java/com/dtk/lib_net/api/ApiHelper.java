/*
 * Every share call goes through create, which builds a Retrofit service on the shared
 * OkHttpClient, and withRoute, which adds the route to a copy of the caller's map. resolve lets a
 * system property send all requests to another server while each base URL keeps its path.
 */
package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The share calls of the API, and the Retrofit setup (Gson replies, RxJava 2 Observables) that every
 * service of the app is made with. The route of a call travels in its "r" parameter.
 */
public class ApiHelper {

    public static final ApiHelper INSTANCE = new ApiHelper();

    /** When set (e.g. http://127.0.0.1:8765/), its scheme, host and port replace those of every base URL. */
    public static final String BASE_PROPERTY = "shop.api.base";

    private static final String BASE_URL = "http://api.shop.example/";

    /**
     * One client for all services, so they share its connection pool and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Builds a new Retrofit and service proxy on each call; the Observables it yields do no
     * network work until subscribed.
     */
    public static <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(resolve(baseUrl))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    static HttpUrl resolve(String baseUrl) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, so a bad base URL or
        // property value fails here.
        HttpUrl url = HttpUrl.get(baseUrl);
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(base);
        // Only scheme, host and port change, so a base URL with the path /v2/ keeps /v2/ on the
        // new host; a property without an explicit port gets its scheme's default, 80 for http,
        // since HttpUrl always reports one.
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    public Observable<BaseResult<String>> getShareText(Map<String, String> params) {
        return create(BASE_URL, ShareApi.class).getShareText(withRoute(params, "share/text"));
    }

    public Observable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(Map<String, String> params) {
        return create(BASE_URL, ShareApi.class).getShareStatistics(withRoute(params, "share/statistics"));
    }

    public Observable<BaseResult<ShareHistoryListResponse>> getShareHistory(Map<String, String> params) {
        return create(BASE_URL, ShareApi.class).getShareHistory(withRoute(params, "share/history"));
    }

    private static Map<String, String> withRoute(Map<String, String> params, String route) {
        // The copy leaves the caller's map unchanged and reusable, and a caller's own "r" is
        // overwritten; a null map throws NullPointerException.
        Map<String, String> map = new HashMap<>(params);
        map.put("r", route);
        return map;
    }

    interface ShareApi {
        @GET(".")
        Observable<BaseResult<String>> getShareText(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<ShareHistoryListResponse>> getShareHistory(@QueryMap Map<String, String> params);
    }
}
