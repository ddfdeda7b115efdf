/*
 * Tests the download demo screen, the update dialogs and DownloadApkService against files served
 * under BASE. Each test starts from an empty DownLoadInfo table; store writes rows with id, URL,
 * save path and state, and stored reads a row back from the database itself. Downloads land in the
 * public Downloads directory, and saveFile deletes any earlier copy so lengths and bytes reflect
 * only this run. Permission requests are answered by hand through onRequestPermissionsResult, and
 * granting through the shadow application lets the next click start without a request.
 */
package com.pelredor.car.expressside.demo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.pelredor.car.expressside.AppTestCase;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.db.DBManager;
import com.pelredor.car.expressside.db.entity.DownLoadInfo;
import com.pelredor.car.expressside.db.utils.DBUtils;
import com.pelredor.car.expressside.network.download.DownState;
import com.pelredor.car.expressside.network.download.DownloadApkService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import okio.Okio;

/**
 * Download demo: stored records, permission, download with progress, pause/resume, errors; app update.
 */
public class DemoDownloadTest extends AppTestCase {

    /**
     * 256 × 1024 = 262144 bytes, the length every served demo file is expected to have once
     * complete.
     */
    private static final int FILE_SIZE = 256 * 1024;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearRecords() {
        // Runs before each test, so the activity finds an empty table and seeds its sample rows,
        // and earlier records never leak in.
        new DBUtils().deleteAll(DownLoadInfo.class);
    }

    private static File saveFile(String name) {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        // The return value of delete is ignored; a missing file is fine. The same File object is
        // returned for the test to measure.
        f.delete();
        return f;
    }

    private static void store(long id, String url, File f, DownState state) {
        DownLoadInfo info = new DownLoadInfo(url);
        info.setId(id);
        info.setSavePath(f.getAbsolutePath());
        info.setState(state);
        // insertOrReplace lets a stored row overwrite one with the same id.
        DBUtils.insertOrReplace(info);
    }

    /** 数据库里存的行（绕过会话缓存） */
    private static DownLoadInfo stored(long id) {
        DBManager.getInstance().getDaoSession().getDao(DownLoadInfo.class).detachAll();
        return DBUtils.queryById(id, DownLoadInfo.class);
    }

    private static DemoDownloadActivity open() {
        DemoDownloadActivity a = Robolectric.buildActivity(DemoDownloadActivity.class).setup().get();
        // Waits until every adapter item has a child view, so row(i) finds a bound holder.
        waitFor(() -> a.recyclerView.getChildCount() == a.mAdapter.getItemCount());
        return a;
    }

    private static View row(DemoDownloadActivity a, int i) {
        // Returns the item view of the holder bound at adapter position i; a position with no
        // bound view gives null and throws.
        return a.recyclerView.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String msg(View row) {
        return ((TextView) row.findViewById(R.id.tv_msg)).getText().toString();
    }

    private static void answerPermission(DemoDownloadActivity a, int result) {
        waitFor(() -> true);
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        // The request must ask for external-storage write first, and it is answered with the
        // single given result.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, req.requestedPermissions[0]);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{result});
        waitFor(() -> true);
    }

    @Test
    public void downloadListAsksPermissionDownloadsASeededRowPausesAndResumes() throws Exception {
        // 空表：写入4条示例记录（外部地址由替身服务器作代理应答）
        DemoDownloadActivity a = open();
        // The four seeded rows come first, and the first carries id 100.
        assertEquals(4, a.mAdapter.getItemCount());
        assertEquals(100, a.mAdapter.getData().get(0).getId());
        row(a, 0).findViewById(R.id.btn_rx_down).performClick();
        // Denial is answered by a toast, and nothing is downloaded.
        answerPermission(a, PackageManager.PERMISSION_DENIED);
        assertEquals("未能获取权限,不能开始下载", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View seeded = row(a, 0);
        seeded.findViewById(R.id.btn_rx_down).performClick();
        waitFor(() -> msg(seeded).equals("提示：下载结束"));
        // The stored state and the full file length both show the download reached its end.
        assertEquals(DownState.FINISH, stored(100).getState());
        assertEquals(FILE_SIZE, new File(stored(100).getSavePath()).length());

        // 事先存入的记录，下载自后台
        new DBUtils().deleteAll(DownLoadInfo.class);
        File f = saveFile("demo1.apk");
        // Row 1 is left mid-download and row 3 is already finished, so the list shows two rows,
        // the second already complete.
        store(1, BASE + "files/demo1.apk", f, DownState.START);
        store(3, BASE + "files/demo3.apk", saveFile("demo3.apk"), DownState.FINISH);
        a = open();
        assertEquals(2, a.mAdapter.getItemCount());
        assertEquals("下载完成", msg(row(a, 1)));
        View r = row(a, 0);
        r.findViewById(R.id.btn_rx_down).performClick();
        waitFor(() -> msg(r).equals("提示：下载中"));
        r.findViewById(R.id.btn_rx_pause).performClick();
        assertEquals("提示：暂停", msg(r));
        // Gives the stopped transfer time to settle before the partial length is read.
        Thread.sleep(300);
        long done = f.length();
        // The paused file must hold more than 1 KiB but not the whole 262144 bytes.
        assertTrue(done > 1024 && done < FILE_SIZE);
        assertEquals(DownState.PAUSE, stored(1).getState());

        // 续传只取文件已有部分之后的内容：前1024字节改成0，下载完后仍为0
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // Overwrites the first 1024 bytes of the partial file with zeros.
            raf.write(new byte[1024]);
        }
        r.findViewById(R.id.btn_rx_down).performClick();
        waitFor(() -> msg(r).equals("提示：下载结束"));
        // On completion the saved path is toasted.
        assertEquals(f.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertEquals(DownState.FINISH, stored(1).getState());
        byte[] expected = Okio.buffer(Okio.source(new URL(BASE + "files/demo1.apk").openStream())).readByteArray();
        // Expected bytes are the served file with its first 1024 bytes zeroed.
        Arrays.fill(expected, 0, 1024, (byte) 0);
        assertArrayEquals(expected, Files.readAllBytes(f.toPath()));
    }

    @Test
    public void updateDialogForcedShowsProgressDialogNormalStartsService() throws Exception {
        File f = saveFile("update.apk");
        // Record 2 points at update.apk and is left in the START state.
        store(2, BASE + "files/update.apk", f, DownState.START);
        DemoDownloadActivity a = open();
        // 已装版本0：有新版本1
        a.findViewById(R.id.button_forced).performClick();
        waitFor(() -> true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本更新", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // The forced update hides the negative button, so it cannot be dismissed that way.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // 拒绝授权：再次弹出更新对话框
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answerPermission(a, PackageManager.PERMISSION_DENIED);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // After a denial a new update dialog instance is shown.
        assertTrue(again != dialog && again.isShowing());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // The progress dialog is a support DialogFragment found by its tag; its views live in the
        // dialog's decor view.
        DialogFragment progress = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DownloadProgressDialog");
        View v = progress.getDialog().getWindow().getDecorView();
        TextView text = v.findViewById(R.id.text_message);
        waitFor(() -> text.getText().toString().equals("下载完成"));
        assertEquals(FILE_SIZE, f.length());
        assertEquals(View.VISIBLE, v.findViewById(R.id.install_button).getVisibility());
        v.findViewById(R.id.install_button).performClick();
        // Install starts ACTION_VIEW on the downloaded file's path.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(f.getAbsolutePath(), install.getData().getPath());
        // Retry resets the message and downloads again to completion.
        v.findViewById(R.id.retry_button).performClick();
        assertEquals("开始下载", text.getText().toString());
        waitFor(() -> text.getText().toString().equals("下载完成"));

        // 普通更新：交给下载服务；已下载完的直接打开安装
        a.findViewById(R.id.button_normal).performClick();
        waitFor(() -> true);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The normal update keeps its negative button.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), service.getComponent().getClassName());
        // The service is run once synchronously; the file is already complete, so it opens the
        // installer straight away.
        Robolectric.buildIntentService(DownloadApkService.class, service).create().handleIntent();
        assertEquals(f.getAbsolutePath(), shadowOf(app).getNextStartedActivity().getData().getPath());

        f.delete();
        // With the file deleted, the same service run downloads again, toasting at start and again
        // on success.
        Robolectric.buildIntentService(DownloadApkService.class, service).create().handleIntent();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(FILE_SIZE, f.length());
        assertEquals(f.getAbsolutePath(), shadowOf(app).getNextStartedActivity().getData().getPath());
        // Notification 2 matches the stored record's id; it ends at progress 100 with the success
        // text.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        assertEquals(100, n.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals("下载成功", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        DownLoadInfo unreachable = new DownLoadInfo("https://down.diandiandaijia.com/driver_1.9.apk");
        unreachable.setId(5);
        unreachable.setSavePath(saveFile("unreachable.apk").getAbsolutePath());
        // A record the test environment cannot reach is passed directly in the intent extra, and
        // the service reports failure by toast.
        Robolectric.buildIntentService(DownloadApkService.class,
                new Intent(app, DownloadApkService.class).putExtra(DownloadApkService.DOWN_LOAD_PARAM, unreachable)).create().handleIntent();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
