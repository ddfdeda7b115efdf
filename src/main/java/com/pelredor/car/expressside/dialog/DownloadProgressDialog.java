/*
 * Shows a dialog that runs one download and tracks it. The DownLoadInfo travels as a Parcelable
 * argument and is read back in onCreate. In onViewCreated it gets a listener that maps start,
 * progress, finish and error events onto the round progress bar, the message text and the retry
 * and install buttons. An item already in FINISH is shown as done with no new download; any other
 * state shows the stored progress and calls startDownLoad.
 */
package com.pelredor.car.expressside.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.db.entity.DownLoadInfo;
import com.pelredor.car.expressside.network.download.DownState;
import com.pelredor.car.expressside.network.download.DownloadManager;
import com.pelredor.car.expressside.network.download.listener.HttpProgressOnNextListener;
import com.pelredor.car.expressside.utils.FileUtils;
import com.pelredor.car.expressside.view.RoundProgressBar;

import java.io.File;

public class DownloadProgressDialog extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the DownLoadInfo and onCreate reads it back.
     */
    public static final String ARG_PARAM = "DownLoadInfo";

    /**
     * Stays null when the fragment was built without arguments, so the dialog should be created
     * through newInstance.
     */
    private DownLoadInfo downLoadInfo;

    /**
     * 下载对话框进度条
     */
    private RoundProgressBar downLoadProgress;

    private TextView textMessage;
    /**
     * 重新下载
     */
    private TextView retryButton;
    /**
     * 安装按钮
     */
    private TextView installButton;

    public static DownloadProgressDialog newInstance(DownLoadInfo downLoadInfo) {
        DownloadProgressDialog fragment = new DownloadProgressDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM, downLoadInfo);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            downLoadInfo = getArguments().getParcelable(ARG_PARAM);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 下载对话框不显示title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.softupdate_progreess, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches don't close the dialog.
        setCancelable(false);
        downLoadProgress = view.findViewById(R.id.update_progress);
        retryButton = view.findViewById(R.id.retry_button);
        installButton = view.findViewById(R.id.install_button);
        textMessage = view.findViewById(R.id.text_message);

        retryButton.setOnClickListener((v) -> {
            // Retry resets the bar and the text before restarting, so the old percentage doesn't
            // stay on screen until the first progress event.
            downLoadProgress.setProgress(0);
            textMessage.setText("开始下载");
            DownloadManager.getInstance().startDownLoad(downLoadInfo);
        });

        installButton.setOnClickListener((v) -> {
            // Install hands the file at the stored save path to FileUtils.openFile.
            FileUtils.openFile(getContext(), new File(downLoadInfo.getSavePath()));
        });


        // Retry becomes visible after a finish or an error, and install only after a finish; while
        // starting or downloading, both stay hidden.
        downLoadInfo.setListener(new HttpProgressOnNextListener() {
            @Override
            public void onNext(Object result) {
                textMessage.setText("下载完成");
                retryButton.setVisibility(View.VISIBLE);
                installButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStart() {
                textMessage.setText("开始下载");
                retryButton.setVisibility(View.INVISIBLE);
                installButton.setVisibility(View.INVISIBLE);
            }

            // Nothing is shown here; the finished state is set in onNext.
            @Override
            public void onComplete() {

            }

            @Override
            public void updateProgress(long done, long total) {
                textMessage.setText("正在下载，请稍后...");
                // For example, 512 done of 2048 gives 51200 / 2048 = 25 percent.
                int progress = (int) (done * 100L / total);
                downLoadProgress.setProgress(progress);
                retryButton.setVisibility(View.INVISIBLE);
                installButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                textMessage.setText("下载错误");
                retryButton.setVisibility(View.VISIBLE);
                installButton.setVisibility(View.INVISIBLE);
            }
        });

        if (downLoadInfo.getState() == DownState.FINISH) {
            textMessage.setText("下载完成");
            downLoadProgress.setProgress(100);
            retryButton.setVisibility(View.VISIBLE);
            installButton.setVisibility(View.VISIBLE);
        } else {
            textMessage.setText("正在下载，请稍后...");
            int progress = 0;
            // With an unknown size of zero or less, the bar stays at 0; otherwise, 300 read of
            // 1200 gives 30000 / 1200 = 25.
            if (downLoadInfo.getCountLength() > 0) {
                progress = (int) (downLoadInfo.getReadLength() * 100L / downLoadInfo.getCountLength());
            }
            downLoadProgress.setProgress(progress);
            retryButton.setVisibility(View.INVISIBLE);
            installButton.setVisibility(View.INVISIBLE);

            // The download starts only after the listener is set, so the first events already
            // reach this dialog.
            DownloadManager.getInstance().startDownLoad(downLoadInfo);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The download only holds the listener weakly, so this lets the dialog go.
        downLoadInfo.setListener(null);
    }


}
