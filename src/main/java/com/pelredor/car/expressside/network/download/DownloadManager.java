/*
 * Runs resumable downloads. startDownLoad picks a byte offset from the saved file, requests the
 * rest with a Range header on a per-download OkHttp client, and writes it at that offset on an IO
 * thread. A map keyed by URL holds one live subscriber per URL; pause and remove dispose it and
 * take it out, and pause also saves the info.
 */
package com.pelredor.car.expressside.network.download;

import android.os.Handler;
import android.os.Looper;

import com.pelredor.car.expressside.db.entity.DownLoadInfo;
import com.pelredor.car.expressside.db.utils.DBUtils;
import com.pelredor.car.expressside.network.RxScheduler;
import com.pelredor.car.expressside.network.download.listener.DownloadProgressListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 断点续传下载：每个url一个订阅者，暂停后再次startDownLoad从已写入的位置继续
 */
public class DownloadManager {

    private static DownloadManager instance;

    /**
     * Keyed by URL, so two DownLoadInfo objects with the same URL share one transfer; it is only
     * touched inside synchronized methods.
     */
    private final Map<String, DownLoadProgressSubscriber<DownLoadInfo>> subMap = new HashMap<>();

    interface DownloadService {
        @Streaming
        @GET
        Flowable<ResponseBody> download(@Header("RANGE") String range, @Url String url);
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public synchronized void startDownLoad(DownLoadInfo info) {
        DownLoadProgressSubscriber<DownLoadInfo> old = subMap.get(info.getUrl());
        if (old != null) {
            // 已在下载：换成新的回调
            old.setDownInfo(info);
            return;
        }
        // 已写入文件的部分即续传起点；已完成或文件不在则从头下载
        File file = new File(info.getSavePath());
        if (info.getState() == DownState.FINISH || !file.exists()) {
            info.setReadLength(0);
            info.setCountLength(0);
        } else {
            // Clamps to the bytes actually on disk: a saved readLength of 5000 with a 3000-byte
            // file resumes from 3000.
            info.setReadLength(Math.min(info.getReadLength(), file.length()));
        }
        DownLoadProgressSubscriber<DownLoadInfo> sub = new DownLoadProgressSubscriber<>(info);
        // Registered before the request starts, so a second call for the same URL during setup
        // only swaps the info.
        subMap.put(info.getUrl(), sub);

        // A fresh client per download, so the progress interceptor wraps only this transfer's body
        // and the shared client's interceptors and cache do not apply.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Response r = chain.proceed(chain.request());
                    return r.newBuilder().body(new ProgressResponseBody(r.body(), sub)).build();
                })
                .build();
        HttpUrl u = HttpUrl.get(info.getUrl());
        Flowable<DownLoadInfo> flowable = new Retrofit.Builder()
                .baseUrl(new HttpUrl.Builder().scheme(u.scheme()).host(u.host()).port(u.port()).build())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DownloadService.class)
                .download("bytes=" + info.getReadLength() + "-", info.getUrl())
                .map(body -> {
                    // Runs on the IO thread, upstream of observeOn; an IOException thrown here
                    // reaches the subscriber as an error.
                    writeFile(body, info, file);
                    return info;
                })
                .compose(RxScheduler.flowableTransformerIoToMain());
        // 回调(onStart)在主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            flowable.subscribe(sub);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> flowable.subscribe(sub));
        }
    }

    public synchronized void pause(DownLoadInfo info) {
        // State and listener are updated before disposal, so the pause callback fires even when
        // nothing was running.
        info.setState(DownState.PAUSE);
        if (info.getListener() != null) {
            info.getListener().onPuase();
        }
        DownLoadProgressSubscriber<DownLoadInfo> sub = subMap.remove(info.getUrl());
        if (sub != null) {
            sub.dispose();
        }
        // Saved so the info survives a restart and a later startDownLoad can resume from it.
        DBUtils.insertOrReplace(info);
    }

    public synchronized void remove(DownLoadInfo info) {
        DownLoadProgressSubscriber<DownLoadInfo> sub = subMap.remove(info.getUrl());
        if (sub != null) {
            sub.dispose();
        }
    }

    private static void writeFile(ResponseBody body, DownLoadInfo info, File file) throws IOException {
        long offset = info.getReadLength();
        // Total size is the offset plus this response's length, so 3000 + 7000 = 10000.
        info.setCountLength(offset + body.contentLength());
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); InputStream in = body.byteStream()) {
            // Truncating to the offset drops any bytes past it before writing, so an old tail
            // never mixes with new data.
            raf.setLength(offset);
            raf.seek(offset);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                raf.write(buf, 0, n);
            }
        }
        // readLength is set only after the whole body is copied, and it comes from the real file
        // length.
        info.setReadLength(file.length());
    }

    /**
     * 读取时把本次响应的进度报给监听者
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long total;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        // Adds nothing on the -1 end-of-stream read, which is the call that
                        // reports done as true; total counts only this response, not the resume
                        // offset.
                        total += n == -1 ? 0 : n;
                        listener.update(total, contentLength(), n == -1);
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
