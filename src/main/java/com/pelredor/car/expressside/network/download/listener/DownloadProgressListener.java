/*
 * Called on the thread that reads the body, once per read.
 */
package com.pelredor.car.expressside.network.download.listener;

/**
 * 响应体读取进度：read 为本次响应已读字节，count 为本次响应长度
 */
public interface DownloadProgressListener {
    void update(long read, long count, boolean done);
}
