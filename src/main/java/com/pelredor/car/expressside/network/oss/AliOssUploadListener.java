/*
 * Receives what AliOSSManager.uploadFiel reports: progress in bytes, the object URL on success, or
 * both SDK exceptions, as given, on failure.
 */
package com.pelredor.car.expressside.network.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

/**
 * OSS上传回调（主线程）
 */
public interface AliOssUploadListener {
    void onError(ClientException clientException, ServiceException serviceException);

    void onSuccess(String url);

    void onProgress(long currentSize, long totalSize);
}
