/*
 * Downloads a file described by a DownLoadInfo passed in the intent, shows progress in a
 * notification and opens the file when done. A finished download whose file still exists is opened
 * directly; otherwise startDownload attaches a listener and hands the info to DownloadManager. The
 * listener turns download events into toasts and notification text. sendNotification computes the
 * percent from the info's read and total lengths and skips repeats.
 */
package com.pelredor.car.expressside.network.download;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.db.entity.DownLoadInfo;
import com.pelredor.car.expressside.network.download.listener.HttpProgressOnNextListener;
import com.pelredor.car.expressside.utils.FileUtils;
import com.pelredor.car.expressside.utils.LogUtils;
import com.pelredor.car.expressside.utils.StringUtils;

import java.io.File;

public class DownloadApkService extends IntentService {

    /**
     * Intent extra key under which the caller puts the parcelable DownLoadInfo.
     */
    public static String DOWN_LOAD_PARAM = "downloadInfo";

    DownLoadInfo info;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    DownloadManager downloadManager;

    /**
     * The percent last shown; an unchanged percent is not notified again. The status callbacks
     * set it to -1 first, so their text is always shown.
     */
    int downloadCount = 0;


    public DownloadApkService() {
        super("DownloadApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // onHandleIntent runs once per intent, so each intent replaces the info shared with the
        // listener and sendNotification.
        info = intent.getParcelableExtra(DOWN_LOAD_PARAM);
        if (null == info) {
            throw new NullPointerException("DownloadInfo must not be null");
        }


        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The download URL is passed as the notification channel id, and the same builder is
        // reused for every later update.
        notificationBuilder = new NotificationCompat.Builder(this, info.getUrl())
                .setSmallIcon(R.drawable.ic_file_download_black_24dp)
                .setAutoCancel(true);

        // The info id, cast to int, is the notification id, so every update replaces this one
        // notification.
        notificationManager.notify((int) info.getId(), notificationBuilder.build());
        // A FINISH state alone is not enough: if the saved file was deleted, the download runs
        // again.
        if (info.getState() == DownState.FINISH) {
            File file = new File(info.getSavePath());
            if (file.exists()){
                FileUtils.openFile(this,file);
            }else {
                startDownload();
            }
        }else {
            startDownload();
        }

    }

    private void startDownload() {
        downloadManager = DownloadManager.getInstance();
        info.setListener(new HttpProgressOnNextListener<DownLoadInfo>() {
            @Override
            public void onComplete() {
                stopSelf();
            }

            @Override
            public void onStart() {
                Toast.makeText(DownloadApkService.this, "开始下载", Toast.LENGTH_SHORT).show();
                downloadCount = -1;
                sendNotification("开始下载");

            }

            @Override
            public void onNext(DownLoadInfo downLoadInfo) {
                Toast.makeText(DownloadApkService.this, "下载成功", Toast.LENGTH_SHORT).show();
                downloadCount = -1;
                sendNotification("下载成功");

                // The file is opened from info's save path, not from the passed downLoadInfo.
                FileUtils.openFile(DownloadApkService.this, new File(info.getSavePath()));
            }

            @Override
            public void updateProgress(long readLength, long countLenght) {
                // The text shows bytes read and total size, while the bar percent comes from
                // sendNotification.
                sendNotification(StringUtils.getDataSize(readLength) + "/" + StringUtils.getDataSize(countLenght));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                Toast.makeText(DownloadApkService.this, "下载失败", Toast.LENGTH_SHORT).show();

                downloadCount = -1;
                sendNotification("下载失败");

            }

            @Override
            public void onPuase() {
                super.onPuase();
                downloadCount = -1;
                sendNotification("暂停下载");
            }
        });
        downloadManager.startDownLoad(info);
    }


    private void sendNotification(String content) {
        LogUtils.e("read-->" + info.getReadLength() + "count------>" + info.getCountLength() + "%---------" + ((double) info.getReadLength() / (double) info.getCountLength() * 100));
        // A zero total gives 0 rather than dividing by zero; for example, 512 of 2048 bytes gives
        // 25.
        int progress = info.getCountLength() == 0 ? 0 : (int) ((double) info.getReadLength() / (double) info.getCountLength() * 100);
        if (downloadCount != -1 && progress == downloadCount) {
            return;
        }
        LogUtils.e(progress + "");
        // Remembering the percent shown makes the next same-percent progress call return early,
        // which keeps updates to about one per percent.
        downloadCount = progress;
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setContentText(content);
        notificationManager.notify((int) info.getId(), notificationBuilder.build());
    }


}
