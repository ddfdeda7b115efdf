/*
 * Uploads local files to an object store through the OSS SDK and reports progress, the object's
 * URL or a failure, all posted to the main thread. Endpoint, bucket and credentials are read from
 * system properties only once, when the singleton is first built, so changing them later has no
 * effect.
 */
package com.pelredor.car.expressside.network.oss;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.Apis;

import java.util.Collections;

/**
 * 上传文件到OSS。endpoint、bucket、密钥取自系统属性，默认指向本地服务的存储端点；
 * 一律按路径方式访问：endpoint/bucket/objectKey
 */
public class AliOSSManager {

    private static AliOSSManager instance;

    /**
     * Apis.BASE_URL is also a Retrofit base URL, which must end in a slash, so the default is that
     * URL followed by oss.
     */
    private final String endpoint = System.getProperty("oss.endpoint", Apis.BASE_URL + "oss");
    private final String bucket = System.getProperty("oss.bucket", "expressside");
    private final OSSClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AliOSSManager() {
        ClientConfiguration conf = new ClientConfiguration();
        // Path-style access puts the bucket in the path instead of the host name, and the custom
        // path prefix lets the endpoint keep its own path, such as the trailing oss.
        conf.setPathStyleAccessEnable(true);
        conf.setCustomPathPrefixEnable(true);
        conf.setCustomCnameExcludeList(Collections.singletonList(Uri.parse(endpoint).getHost()));
        client = new OSSClient(App.getContext(), endpoint, new OSSPlainTextAKSKCredentialProvider(
                System.getProperty("oss.accessKeyId", "local-access-key"),
                System.getProperty("oss.accessKeySecret", "local-secret")), conf);
    }

    public static synchronized AliOSSManager getInstance() {
        if (instance == null) {
            instance = new AliOSSManager();
        }
        return instance;
    }

    /**
     * Starts an asynchronous put and returns at once; the listener is called later.
     */
    public void uploadFiel(String localPath, String objectKey, AliOssUploadListener listener) {
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, localPath);
        request.setProgressCallback((req, current, total) ->
                mainHandler.post(() -> listener.onProgress(current, total)));
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                // The URL is built from the configured values, not taken from the result; key
                // img/a.jpg with the default bucket gives endpoint/expressside/img/a.jpg.
                String url = endpoint + "/" + bucket + "/" + objectKey;
                mainHandler.post(() -> listener.onSuccess(url));
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                mainHandler.post(() -> listener.onError(clientException, serviceException));
            }
        });
    }
}
