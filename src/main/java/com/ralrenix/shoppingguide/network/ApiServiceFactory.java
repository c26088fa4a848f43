/*
 * Delegates to ApiHelper.create, so the service shares its single OkHttpClient and Gson and RxJava
 * 2 setup; each call builds a new instance.
 */
package com.ralrenix.shoppingguide.network;

import com.dtk.lib_net.api.ApiHelper;

/**
 * Makes the app's API service for a base URL, on the network library's Retrofit setup (so the
 * shop.api.base setting applies).
 */
public class ApiServiceFactory {

    public static ApiService create(String baseUrl) {
        return ApiHelper.create(baseUrl, ApiService.class);
    }
}
