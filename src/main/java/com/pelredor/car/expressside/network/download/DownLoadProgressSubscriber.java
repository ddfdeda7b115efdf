/*
 * Tracks one download by forwarding stream events to the info's listener and recording START,
 * FINISH and ERROR on the DownLoadInfo. On completion or error, it removes the info from
 * DownloadManager and persists it via DBUtils. As a DownloadProgressListener, it receives byte
 * counts, converts them to an absolute offset for resumed downloads, and hops to the main thread
 * to persist and report whole-percent progress. The listener is held weakly, so each use re-reads
 * it and skips the call if it has been collected.
 */
package com.pelredor.car.expressside.network.download;

import com.pelredor.car.expressside.db.entity.DownLoadInfo;
import com.pelredor.car.expressside.db.utils.DBUtils;
import com.pelredor.car.expressside.network.download.listener.DownloadProgressListener;
import com.pelredor.car.expressside.network.download.listener.HttpProgressOnNextListener;
import com.pelredor.car.expressside.utils.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.lang.ref.WeakReference;

public class DownLoadProgressSubscriber<T> extends ResourceSubscriber<T> implements DownloadProgressListener {

    private WeakReference<HttpProgressOnNextListener> mSubscriberOnNextListener;
    private DownLoadInfo downInfo;

    /**
     * Highest whole percent reported so far; progress is stored and reported only when it exceeds
     * this value.
     */
    int lastProgress = 0;

    /**
     * Replaces both the info and the weak listener, taking the listener from the new info.
     */
    public void setDownInfo(DownLoadInfo downInfo) {
        this.downInfo = downInfo;
        mSubscriberOnNextListener = new WeakReference(downInfo.getListener());
    }

    public DownLoadProgressSubscriber(DownLoadInfo downloadInfo) {
        this.mSubscriberOnNextListener = new WeakReference(downloadInfo.getListener());
        this.downInfo = downloadInfo;
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (mSubscriberOnNextListener.get() != null) {

            mSubscriberOnNextListener.get().onStart();
        }
        downInfo.setState(DownState.START);
    }

    @Override
    public void onComplete() {
        if (mSubscriberOnNextListener.get() != null) {
            mSubscriberOnNextListener.get().onComplete();
        }
        // Removal happens before the state is saved as FINISH, and the error path mirrors this
        // with ERROR.
        DownloadManager.getInstance().remove(downInfo);
        downInfo.setState(DownState.FINISH);
        DBUtils.insertOrReplace(downInfo);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (mSubscriberOnNextListener.get() != null) {
            mSubscriberOnNextListener.get().onError(e);
        }
        DownloadManager.getInstance().remove(downInfo);
        downInfo.setState(DownState.ERROR);
        DBUtils.insertOrReplace(downInfo);
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener.get() != null)
            mSubscriberOnNextListener.get().onNext(t);
    }

    @Override
    public void update(long read, long count, boolean done) {
        if (downInfo.getCountLength() > count) {
            // When the stored total exceeds the reported count, the response covers only the
            // remaining bytes of a resumed download, so the skipped bytes are added back. For
            // example, total 1000, count 600 and read 100 give 1000 - 600 + 100 = 500. Otherwise,
            // count is taken as the full length.
            read = downInfo.getCountLength() - count + read;
        } else {
            downInfo.setCountLength(count);
        }
        downInfo.setReadLength(read);

        if (null != mSubscriberOnNextListener.get()) {
            Flowable
                    .just(read)
                    //在主线程回调进度（直接从下载线程发出，排在下载结果之前）
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResourceSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            //1.暂停或停止时不更新进度
                            if (downInfo.getState() == DownState.PAUSE) {
                                //暂停
                                return;
                            }
                            if (downInfo.getState() == DownState.STOP) {
                                //停止
                                return;
                            }
                            //没有总长度时不计算进度
                            int p = downInfo.getCountLength() > 0 ? (int) ((aLong * 100) / downInfo.getCountLength()) : 0;
                            //2.当前的进度大于之前的进度，则更新进度
                            if (p > lastProgress) {
                                // Persisting only on percent increases limits database writes to
                                // about 100 per download.
                                lastProgress = p;
                                downInfo.setState(DownState.DOWN);
                                DBUtils.insertOrReplace(downInfo);
                                //监听者可能已被回收
                                HttpProgressOnNextListener listener = mSubscriberOnNextListener.get();
                                if (listener != null) {
                                    listener.updateProgress(aLong, downInfo.getCountLength());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                            LogUtils.e("下载失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

}
