/*
 * Adds the logged-in token and a query signature to each request, and passes the request through
 * untouched when there is no login model. The signature is the hex SHA-1 of the non-empty query
 * parameters as name=value pairs, sorted and joined with "&".
 */
package com.pelredor.car.expressside.network.Interceptor;

import android.text.TextUtils;

import com.pelredor.car.expressside.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl url = originalRequest.url();
        HttpUrl.Builder builder = url.newBuilder();
        if (App.mobileLoginModel == null) {
            return chain.proceed(originalRequest);
        }
        // The header is added before the no-parameter check, so unsigned requests still carry the
        // token.
        Request request = originalRequest.newBuilder().addHeader("Authorization", App.mobileLoginModel.getToken()).build();
        // 先对参数进行判空再去签名
        if (url.queryParameterNames().isEmpty()) {
            return chain.proceed(request);
        }
        // For example, ?b=2&a=1&c= gives the pairs b=2 and a=1, with c skipped as empty. They sort
        // to "a=1&b=2", and its SHA-1 hex is appended as sign.
        List<String> strings = new ArrayList<>();
        for (int n = 0; n < url.queryParameterNames().size(); n++) {
            String name = url.queryParameterName(n);
            if (!TextUtils.isEmpty(url.queryParameter(name))) {
                strings.add(name + "=" + url.queryParameter(name));
            }
        }
        Collections.sort(strings);
        StringBuilder builder1 = new StringBuilder();
        for (int n = 0; n < strings.size(); n++) {
            if (n == strings.size() - 1) {
                builder1.append(strings.get(n));
            } else {
                builder1.append(strings.get(n)).append("&");
            }
        }
        String result = new String(Hex.encodeHex(DigestUtils.sha1(builder1.toString())));
        builder.addQueryParameter("sign", result);
        // Rebuilding from request rather than originalRequest keeps the Authorization header on
        // the signed URL.
        request = request.newBuilder().url(builder.build()).build();
        return chain.proceed(request);
    }
}
