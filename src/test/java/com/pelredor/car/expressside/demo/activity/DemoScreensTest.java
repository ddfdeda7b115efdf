/*
 * Robolectric tests for the demo screens: list and grid paging against a backend whose demo
 * answers can be switched to fail, image loading, the GET/POST demo, and making, decoding and
 * camera-scanning a QR code. texts flattens a view tree into its TextView strings so error views
 * can be found by content. demoDown flips the failure switch, and the paging tests switch it
 * around scrolls to check that a failed page is asked for again.
 */
package com.pelredor.car.expressside.demo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.pelredor.car.expressside.AppTestCase;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.zxing.QRCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Demo screens: list, grid, images, network, QR codes.
 */
public class DemoScreensTest extends AppTestCase {

    static String texts(View v) {
        // A TextView yields its text plus a newline, a ViewGroup the concatenation of its children
        // depth-first, and any other view an empty string.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static void demoDown(boolean down) throws Exception {
        // With down=true the demo endpoints fail, and the screens toast the server message.
        http("POST", "standin/demo?down=" + down, null, null);
    }

    @Test
    public void listShowsErrorViewThenPagesRefreshesAndToastsTappedTitle() throws Exception {
        demoDown(true);
        DemoListActivity a = Robolectric.buildActivity(DemoListActivity.class).setup().get();
        RecyclerView rv = a.refreshLayout.getmRecyclerView();
        // The first load fails, so the list shows its error view in place of rows.
        waitFor(() -> texts(rv).contains("加载失败，请下拉重试"));
        assertEquals("服务器维护中", ShadowToast.getTextOfLatestToast());

        demoDown(false);
        a.refreshLayout.autoRefresh();
        waitFor(() -> a.mAdapter.getData().size() == 10);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("示例条目 1", ShadowToast.getTextOfLatestToast());
        rv.scrollToPosition(9);
        // Scrolling to the tenth row triggers loading more, which adds page 2 for 20 rows.
        waitFor(() -> a.mAdapter.getData().size() == 20);
        assertEquals("示例条目 20", a.mAdapter.getData().get(19).getTitle());

        // 加载更多失败后再加载：仍取失败的那一页
        demoDown(true);
        // Cleared so the wait below sees only the toast from this failed load.
        ShadowToast.reset();
        rv.scrollToPosition(19);
        waitFor(() -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));
        demoDown(false);
        a.mAdapter.notifyDataSetChanged(); // the last row is bound again
        waitFor(() -> a.mAdapter.getData().size() == 30);
        // The third page begins at item 21, so the failed page was requested again rather than
        // skipped.
        assertEquals("示例条目 21", a.mAdapter.getData().get(20).getTitle());

        // 下拉刷新从第1页重新开始
        rv.scrollToPosition(0);
        a.refreshLayout.autoRefresh();
        waitFor(() -> a.mAdapter.getData().size() == 10 && !a.refreshLayout.isRefreshing());
        // A refresh replaces the data with page 1 only, ending at item 10.
        assertEquals("示例条目 10", a.mAdapter.getData().get(9).getTitle());
    }

    @Test
    public void gridLoadsTwoColumnsUntilAShortPage() throws Exception {
        DemoGridActivity a = Robolectric.buildActivity(DemoGridActivity.class).setup().get();
        // The grid is laid out in two columns.
        assertEquals(2, ((GridLayoutManager) a.gridView.getLayoutManager()).getSpanCount());
        waitFor(() -> a.mAdapter.getData().size() == 10 && !a.refreshLayout.isRefreshing());
        // 加载更多失败：下次仍取失败的那一页
        demoDown(true);
        a.gridView.scrollToPosition(9);
        waitFor(() -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));
        demoDown(false);
        a.gridView.scrollToPosition(0);
        // Scrolling back and idling lets the next scroll to the end count as a fresh load-more
        // trigger.
        shadowOf(Looper.getMainLooper()).idle();
        for (int n : new int[]{20, 30, 35}) {
            a.gridView.scrollToPosition(a.mAdapter.getItemCount() - 1);
            // Pages of 10, 10 and 10, then a short page of 5, give 20, 30 and 35 rows.
            waitFor(() -> a.mAdapter.getData().size() == n);
        }
        assertEquals("示例条目 35", a.mAdapter.getData().get(34).getTitle());
        // 第4页只有5条：不再加载
        a.gridView.scrollBy(0, -50);
        a.gridView.scrollToPosition(34);
        waitFor(() -> true);
        assertEquals(4, a.currentPage);

        demoDown(true);
        a.refreshLayout.autoRefresh();
        waitFor(() -> !a.refreshLayout.isRefreshing());
        assertEquals("服务器维护中", ShadowToast.getTextOfLatestToast());
        // A failed refresh keeps the 35 rows already shown.
        assertEquals(35, a.mAdapter.getData().size());
    }

    @Test
    public void imageDemoLoadsTheGifAndKeepsPlaceholdersWhenHostsAreUnreachable() {
        DemoLoadImageActivity a = Robolectric.buildActivity(DemoLoadImageActivity.class).setup().get();
        ImageView[] views = {a.imageView0, a.imageView1, a.imageView2, a.imageView4, a.imageView5, a.imageView6};
        // Glide keeps each request in the view's tag. Six loads must fail and only imageView3's
        // GIF must complete.
        waitFor(() -> Arrays.stream(views).allMatch(v -> ((Request) v.getTag()).isFailed())
                && ((Request) a.imageView3.getTag()).isComplete());
        for (ImageView v : views) {
            // Failed loads still leave a drawable in every view.
            assertNotNull(v.getDrawable());
        }
    }

    @Test
    public void networkDemoShowsGetAndPostAnswers() {
        DemoNetworkActivity a = Robolectric.buildActivity(DemoNetworkActivity.class).setup().get();
        a.name.setText("小王");
        a.age.setText("18");
        a.findViewById(R.id.get_button).performClick();
        waitFor(() -> a.result.getText().length() > 0);
        // The answer is built from the name and age fields, tagged with the method used.
        assertEquals("你好，小王！你今年18岁。（GET）", a.result.getText().toString());
        a.findViewById(R.id.post_button).performClick();
        waitFor(() -> a.result.getText().toString().endsWith("（POST）"));
        assertEquals("你好，小王！你今年18岁。（POST）", a.result.getText().toString());

        a.name.setText("");
        a.findViewById(R.id.get_button).performClick();
        // An empty name makes the backend refuse, and its message is toasted.
        waitFor(() -> "缺少参数 name".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeIsMadeReadBackAndScannedFromAPreviewFrame() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Bitmap code = new QRCode.Builder().content("快递单号 20001").into(view);
        // into puts the bitmap on the view and also returns that same bitmap.
        assertSame(code, ((BitmapDrawable) view.getDrawable()).getBitmap());
        assertEquals("快递单号 20001", QRCode.decodeFromPhoto(code.copy(Bitmap.Config.ARGB_8888, false)).getText());

        ScanQRCodeActivity a = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        SurfaceHolder holder = a.capturePreview.getHolder();
        // The surface callbacks are called by hand; surfaceCreated opens the camera and starts the
        // preview.
        for (SurfaceHolder.Callback c : shadowOf(a.capturePreview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
        }
        ShadowCamera camera = shadowOf(a.camera);
        assertTrue(camera.isPreviewing());
        Camera.Size size = a.camera.getParameters().getPreviewSize();
        // NV21：亮度平面全白，色度为128
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // Chroma bytes are set to 128, neutral, after the luma plane.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        camera.invokePreviewCallback(frame);
        // A blank frame decodes nothing, so the prompt text stays.
        assertEquals("将二维码放入框内", a.scanResult.getText().toString());

        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Copies the low byte of each code pixel into the luma plane, 60 columns in and 40
                // rows down; for black-and-white pixels that byte equals the grey level, and the
                // code must fit inside the preview.
                frame[(y + 40) * size.width + x + 60] = (byte) (code.getPixel(x, y) & 0xff);
            }
        }
        camera.invokePreviewCallback(frame);
        assertEquals("快递单号 20001", a.scanResult.getText().toString());

        for (SurfaceHolder.Callback c : shadowOf(a.capturePreview).getFakeSurfaceHolder().getCallbacks()) {
            // surfaceDestroyed releases the camera and clears the activity's camera field.
            c.surfaceDestroyed(holder);
        }
        assertTrue(camera.isReleased());
        assertNull(a.camera);
    }
}
