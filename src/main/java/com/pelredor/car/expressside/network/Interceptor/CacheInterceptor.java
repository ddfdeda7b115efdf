package com.pelredor.car.expressside.network.Interceptor;

import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp cacheInterceptor
 */
public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 有网络时 不使用缓存
        int maxAge = 0;
        // 无网络时，设置超时为4周
        int maxStale = 60 * 60 * 24 * 28;
        Request request = chain.request();
        //如果没有网络，则启用 FORCE_CACHE
        if (!NetworkUtils.isNetworkConnected(App.getContext())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        okhttp3.Response originalResponse = chain.proceed(request);
        // Connectivity is checked again here, so if it changes during the call, the header matches
        // the state after the call.
        if (NetworkUtils.isNetworkConnected(App.getContext())) {
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public ," + "max-age=" + maxAge)
                    .build();
        } else {
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        }
    }
}
