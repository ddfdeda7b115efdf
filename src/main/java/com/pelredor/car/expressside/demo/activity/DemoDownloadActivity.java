/*
 * Demo screen that lists download records from the local database and simulates an app update
 * check. On first start it seeds four records with ids 100 to 103 so the list is never empty, and
 * later starts reuse what is stored. Each of the two buttons sets the forced flag and builds a
 * fixed UpdateInfo; if the installed version code is lower, a dialog appears. Accepting it
 * requests storage permission, finds or creates the DownLoadInfo with the update's id, and then
 * either shows a progress dialog (forced) or hands the record to DownloadApkService.
 */
package com.pelredor.car.expressside.demo.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.db.entity.DownLoadInfo;
import com.pelredor.car.expressside.db.utils.DBUtils;
import com.pelredor.car.expressside.demo.adapter.DemoDownloadAdapter;
import com.pelredor.car.expressside.dialog.DownloadProgressDialog;
import com.pelredor.car.expressside.model.UpdateInfo;
import com.pelredor.car.expressside.network.download.DownState;
import com.pelredor.car.expressside.network.download.DownloadApkService;
import com.pelredor.car.expressside.utils.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DemoDownloadActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    DemoDownloadAdapter mAdapter;
    List<DownLoadInfo> mDatas = new ArrayList<>();
    /**
     * Created in initViews and given to the adapter, so the screen and the list rows share one
     * permission requester.
     */
    RxPermissions rxPermissions;
    //是否强制更新
    boolean forced = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deomo_download;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        List<DownLoadInfo> list = DBUtils.queryAll(DownLoadInfo.class);
        // Seeding happens only when the table is empty, so stored records and their progress
        // survive restarts.
        if (list.isEmpty()) {
            String[] url = {
                    "http://down.diandiandaijia.com/driver_1.9.apk",
                    "http://dldir1.qq.com/weixin/android/weixin661android1220_1.apk",
                    "http://imtt.dd.qq.com/16891/EB1C124706AC287A2A7FE71A05F7F2A6.apk",
                    "http://imtt.dd.qq.com/16891/938D6A827AD9D1834CE2156198E60F5F.apk"
            };
            // The index starts at 100, so the ids are 100 to 103 and the files test100.apk to
            // test103.apk, while url[i - 100] maps back to positions 0 to 3. These ids differ from
            // the id 2 that checkVersion gives the update record.
            for (int i = 100; i < url.length + 100; i++) {
                File f = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS), "test" + i + ".apk");
                DownLoadInfo info = new DownLoadInfo(url[i - 100]);
                info.setId(i);
                info.setState(DownState.START);
                info.setSavePath(f.getAbsolutePath());
                // insertOrReplace overwrites a row that has the same id instead of adding a
                // duplicate.
                DBUtils.insertOrReplace(info);
            }
            // Re-read so that list holds the rows as they are stored.
            list = DBUtils.queryAll(DownLoadInfo.class);
        }
        // Each row is copied through the full constructor, so the adapter items are separate
        // objects from those the DAO session returned.
        for (DownLoadInfo info : list) {
            mDatas.add(new DownLoadInfo(info.getId(), info.getSavePath(),
                    info.getCountLength(), info.getReadLength(), info.getConnectionTime(),
                    info.getStateInt(), info.getUrl()));
        }
    }

    @Override
    protected void initViews() {
        initToolBar("下载Demo", true);
        rxPermissions = new RxPermissions(this);
        mAdapter = new DemoDownloadAdapter(rxPermissions);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Shows whatever initDatas put into mDatas; if initViews ran first, the list would start
        // empty.
        mAdapter.addData(mDatas);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.button_forced, R.id.button_normal})
    public void onViewClicked(View view) {
        // The two buttons differ only in the forced flag, which checkVersion copies into the
        // UpdateInfo.
        switch (view.getId()) {
            case R.id.button_forced:
                //强制更新
                forced = true;
                checkVersion();
                break;
            case R.id.button_normal:
                forced = false;
                checkVersion();
                break;
            default:
                break;
        }
    }

    /**
     * The UpdateInfo is fixed, with version code 1 and id 2, so the dialog appears only when the
     * installed version code is below 1, for example 0; otherwise nothing happens.
     */
    private void checkVersion() {
        //假设的数据
        UpdateInfo info = new UpdateInfo();
        info.setVersionName("1.1");
        info.setVersionCode(1);
        info.setForced(forced);
        info.setId(2);
        info.setContent("版本更新的内容");
        info.setUpdateTime("2018年2月14日");
        info.setDownUrl("https://qd.myapp.com/myapp/qqteam/Androidlite/qqlite_3.6.2.691_android_r109880_GuanWang_537053371_release_10000484.apk");

        //发现新版本
        if (AppUtils.getVersionCode(this) < info.getVersionCode()) {
            showUploadDialog(info);
        }
    }

    /**
     * The positive button dismisses the dialog before permission is requested, so the permission
     * prompt is not stacked on top of it.
     */
    private void showUploadDialog(UpdateInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("版本更新")
                .setMessage(info.getContent())
                .setPositiveButton("下载", (dialog1, which) -> {
                    dialog1.dismiss();
                    getPermissions(info);
                });
        //是否强制更新
        if (info.isForced()) {
            builder.setCancelable(false);
        } else {
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * A refusal reopens the update dialog, so a forced update keeps asking until permission is
     * granted.
     */
    private void getPermissions(UpdateInfo info) {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        //先检测是否存有下载相关信息
                        DownLoadInfo downLoadInfo = DBUtils.queryById(info.getId(), DownLoadInfo.class);
                        if (downLoadInfo == null) {
                            downLoadInfo = new DownLoadInfo(info.getDownUrl());
                            downLoadInfo.setId(info.getId());
                            downLoadInfo.setState(DownState.START);
                            // The save path is the public Downloads folder plus app name, version
                            // name and ".apk"; for example, app name "App" with version 1.1 gives
                            // App1.1.apk.
                            downLoadInfo.setSavePath(new File(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS), AppUtils.getAppName(this)
                                    + info.getVersionName() + ".apk").getAbsolutePath());
                            DBUtils.insertData(downLoadInfo);
                        }
                        if (info.isForced()) {
                            //强制更新跳转
                            showDownLoadDialog(downLoadInfo);
                        } else {
                            //开启服务下载
                            startDownloadApk(downLoadInfo);
                        }
                    } else {
                        // 用户拒绝授权
                        showUploadDialog(info);
                    }
                });
    }

    /**
     * The forced path shows progress in a dialog fragment, registered with the support fragment
     * manager under the tag "DownloadProgressDialog".
     */
    private void showDownLoadDialog(DownLoadInfo info) {
        //显示进度条对话框
        DownloadProgressDialog progressDialog = DownloadProgressDialog.newInstance(info);
        progressDialog.show(getSupportFragmentManager(), "DownloadProgressDialog");
    }

    private void startDownloadApk(DownLoadInfo info) {
        // The record goes to the service as an extra under DOWN_LOAD_PARAM, which requires
        // DownLoadInfo to be Parcelable or Serializable.
        Intent intent = new Intent(this, DownloadApkService.class);
        intent.putExtra(DownloadApkService.DOWN_LOAD_PARAM, info);
        startService(intent);
    }
}
