/*
 * Builds the Retrofit instance that every request shares, once and lazily, so the token
 * interceptor, HTTP cache and cookie jar are common to all calls. App.getContext() must be ready
 * before the first getInstance().
 */
package com.pelredor.car.expressside.network;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.network.Interceptor.CacheInterceptor;
import com.pelredor.car.expressside.network.Interceptor.TokenInterceptor;
import com.pelredor.car.expressside.network.cookies.CookiesManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 所有Presenter共用的Retrofit：Token签名、缓存和Cookie持久化
 */
public class RetrofitClient {

    private static Retrofit retrofit;

    /**
     * Synchronized so that two threads calling it first cannot build two clients with separate
     * caches on the same directory.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            // The same CacheInterceptor is added twice: as an application interceptor it runs
            // before the cache, and as a network interceptor it sees only requests and responses
            // that reach the network.
            CacheInterceptor cacheInterceptor = new CacheInterceptor();
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .addInterceptor(cacheInterceptor)
                    .addNetworkInterceptor(cacheInterceptor)
                    .cache(new Cache(new File(App.getContext().getCacheDir(), "http_cache"), 10 * 1024 * 1024))
                    .cookieJar(new CookiesManager())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Apis.BASE_URL)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
