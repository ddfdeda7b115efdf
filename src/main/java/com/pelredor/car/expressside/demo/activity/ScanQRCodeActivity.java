/*
 * Decodes codes from the live camera preview. Once the preview surface exists, the camera is
 * opened with this activity as its preview callback. The luminance plane of each frame is decoded
 * with ZXing, and any decoded text replaces the result label. When the surface is destroyed the
 * camera is released, and meanwhile an animated line sweeps down the scan frame.
 */
package com.pelredor.car.expressside.demo.activity;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;

import java.io.IOException;

/**
 * 扫码：相机预览显示在capture_preview上，每一帧用ZXing解码，结果显示在scan_result
 */
public class ScanQRCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    SurfaceView capturePreview;
    ImageView scanRayImage;
    RelativeLayout captureCropLayout;
    RelativeLayout container;
    TextView scanResult;
    Camera camera;
    /**
     * One reader is reused for every frame and reset after each decode attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        initToolBar("扫一扫", true);
        scanResult = findViewById(R.id.scan_result);
        capturePreview.getHolder().addCallback(this);
        // 扫描线在框内上下移动
        TranslateAnimation ray = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
        // A sweep from the top to one parent height down takes 2 seconds and then restarts, with
        // no end.
        ray.setDuration(2000);
        ray.setRepeatCount(Animation.INFINITE);
        scanRayImage.startAnimation(ray);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns the first back-facing camera, or null if there is none. Both a
            // null and a failed open end up in the catch as a RuntimeException.
            camera = Camera.open();
            // Rotates only the displayed preview by 90 degrees for portrait; decoding still uses
            // the unrotated frame data.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            // Frames are delivered to onPreviewFrame on the thread that opened the camera, which
            // here is the surface callback's thread, so setText there runs on that thread.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            scanResult.setText("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame arrives for a
            // released camera. Setting camera to null afterwards makes a repeat call do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // 预览帧是NV21，前 width*height 字节即亮度
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop covers the whole frame: a 640x480 preview uses the first 307200 bytes. The
        // false argument means no horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // decodeWithState throws NotFoundException when a frame holds no code, so the label
            // keeps its last text.
            scanResult.setText(reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (NotFoundException e) {
            // 这一帧没有二维码
        } finally {
            // Runs after every attempt, found or not, so reader state from one frame does not
            // carry into the next.
            reader.reset();
        }
    }
}
