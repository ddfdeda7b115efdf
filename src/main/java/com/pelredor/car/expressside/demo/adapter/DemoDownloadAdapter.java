/*
 * Binds each download row. It shows the stored progress as a percentage, wires the download and
 * pause buttons to the DownloadManager, and gives the item a fresh listener that writes status
 * text and progress back into the row. The download button starts a download only after
 * RxPermissions grants write storage access. Listener callbacks compare the row's tag with their
 * item before touching any view, because holders are reused for other items.
 */
package com.pelredor.car.expressside.demo.adapter;

import android.Manifest;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.db.entity.DownLoadInfo;
import com.pelredor.car.expressside.network.download.DownloadManager;
import com.pelredor.car.expressside.network.download.listener.HttpProgressOnNextListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class DemoDownloadAdapter extends BaseQuickAdapter<DownLoadInfo, BaseViewHolder> {
    /**
     * One manager, from DownloadManager.getInstance(), serves every row of this adapter.
     */
    DownloadManager downloadManager = DownloadManager.getInstance();
    RxPermissions rxPermissions;

    public DemoDownloadAdapter(RxPermissions rxPermissions) {
        super(R.layout.demo_download_item);
        this.rxPermissions = rxPermissions;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownLoadInfo item) {
        NumberProgressBar numberProgressBar = helper.getView(R.id.number_progress_bar);

        // Progress comes from the stored byte counts and is computed in double: 250 read of 1000
        // gives 0.25 * 100 = 25.
        numberProgressBar.setProgress((int) ((double) item.getReadLength() / item.getCountLength() * 100D));

        // Start goes through the permission request below instead of calling the manager directly.
        helper.getView(R.id.btn_rx_down).setOnClickListener(v -> getWritePermissions(item));

        helper.getView(R.id.btn_rx_pause).setOnClickListener(v -> downloadManager.pause(item));

        // A new listener is set each time the row is bound, so the newest bound holder gets the
        // updates. The row remembers its item, and a listener leaves a row that now shows another.
        helper.itemView.setTag(item);
        item.setListener(new HttpProgressOnNextListener<DownLoadInfo>() {
            @Override
            public void onNext(DownLoadInfo t) {
                if (helper.itemView.getTag() == item) {
                    helper.setText(R.id.tv_msg, "提示:下载完成");
                }
                // The toast with the save path shows even when this row now displays another item.
                Toast.makeText(DemoDownloadAdapter.this.mContext, t.getSavePath(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
                if (helper.itemView.getTag() != item) {
                    return;
                }
                helper.setText(R.id.tv_msg, "提示:开始下载");
            }

            @Override
            public void onComplete() {
                if (helper.itemView.getTag() != item) {
                    return;
                }
                helper.setText(R.id.tv_msg, "提示：下载结束");
            }

            @Override
            public void updateProgress(long done, long total) {
                if (helper.itemView.getTag() != item) {
                    return;
                }
                helper.setText(R.id.tv_msg, "提示：下载中");
                // Multiplying before dividing keeps integer precision in long: 512 done of 2048
                // gives 51200 / 2048 = 25.
                int progress = (int) (done * 100L / total);
                numberProgressBar.setProgress(progress);
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs before the tag check, so it also happens for a row that
                // has moved on.
                super.onError(e);
                e.printStackTrace();
                if (helper.itemView.getTag() != item) {
                    return;
                }
                helper.setText(R.id.tv_msg, "提示：下载失败" + e.toString());
            }

            @Override
            public void onPuase() {
                // As in onError, the base pause handling is not skipped for a stale row.
                super.onPuase();
                if (helper.itemView.getTag() != item) {
                    return;
                }
                helper.setText(R.id.tv_msg, "提示：暂停");
            }
        });

        // DOWN goes on with the running download, which reports to this row's listener.
        switch (item.getState()) {
            case DOWN:
                downloadManager.startDownLoad(item);
                break;

            // These states only set a status text; the bar keeps the value computed from the
            // stored byte counts.
            case STOP:
                helper.setText(R.id.tv_msg, "下载停止");
                break;
            case PAUSE:
                helper.setText(R.id.tv_msg, "暂停中");
                break;
            case FINISH:
                helper.setText(R.id.tv_msg, "下载完成");
                break;
            case ERROR:
                helper.setText(R.id.tv_msg, "下载错誤");
                break;
            // Other states leave tv_msg unchanged.
            default:

                break;
        }
    }


    /**
     * 获取写操作权限，可以写入则启动下载操作否则提示无权限
     */
    private void getWritePermissions(DownLoadInfo info) {
        // With one permission, request emits a single boolean: true starts the download, and false
        // shows a toast and starts nothing.
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        downloadManager.startDownLoad(info);
                    } else {
                        Toast.makeText(mContext, "未能获取权限,不能开始下载", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
