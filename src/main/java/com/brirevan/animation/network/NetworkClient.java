/*
 * Provides one shared client that sends asynchronous HTTP GET requests and passes results to the
 * caller's OkHttp callback.
 */
package com.brirevan.animation.network;

import com.brirevan.log.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络请求的客户端
 */
public class NetworkClient {

    private static class InstanceHolder {
        /**
         * Created lazily and once, on the first getInstance call, through class initialisation.
         */
        private static NetworkClient instance = new NetworkClient();
    }

    public static NetworkClient getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 根据url 请求服务器
     */
    public void fetchUrl(String url, Callback callback) {
        try {
            CacheControl cacheControl = new CacheControl.Builder().maxAge(Integer.MAX_VALUE, TimeUnit.DAYS).build();
            Request request = new Request.Builder().cacheControl(cacheControl).url(url).build();
            OkHttpClient okHttpClient = new OkHttpClient();
            // enqueue returns at once; the callback runs later on an OkHttp thread.
            okHttpClient.newCall(request).enqueue(callback);
        } catch (Exception e) {
            // A malformed URL throws while the request is built; the error is only logged and the
            // callback never runs.
            LogUtil.e(e);
        }
    }
}
