/*
 * Butter Knife view binding for ScanQRCodeActivity. The constructor looks up the camera preview
 * surface, the scan ray image, the crop layout and the container by id, and stores them in the
 * activity's fields. unbind clears those fields again. The binding holds on to the activity until
 * unbind, which may run only once.
 */
package com.pelredor.car.expressside.demo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelredor.car.expressside.R;

public class ScanQRCodeActivity_ViewBinding implements Unbinder {
  private ScanQRCodeActivity target;

  @UiThread
  public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target) {
    // Without an explicit source view, the window's decor view is searched, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails if the id is missing or the view is not a
    // SurfaceView; the quoted field name appears in that message.
    target.capturePreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'capturePreview'", SurfaceView.class);
    target.scanRayImage = Utils.findRequiredViewAsType(source, R.id.scan_ray_image, "field 'scanRayImage'", ImageView.class);
    target.captureCropLayout = Utils.findRequiredViewAsType(source, R.id.capture_crop_layout, "field 'captureCropLayout'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRCodeActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.capturePreview = null;
    target.scanRayImage = null;
    target.captureCropLayout = null;
    target.container = null;
  }
}
