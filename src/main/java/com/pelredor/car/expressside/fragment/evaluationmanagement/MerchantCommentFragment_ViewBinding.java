/*
 * Connects MerchantCommentFragment's refreshLayout field to the view with id refresh_layout when
 * constructed, and sets it back to null in unbind. Construction fails if the layout has no such
 * view. unbind can run only once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.pelredor.car.expressside.fragment.evaluationmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.view.SixRefreshLayout;

public class MerchantCommentFragment_ViewBinding implements Unbinder {
  private MerchantCommentFragment target;

  @UiThread
  public MerchantCommentFragment_ViewBinding(MerchantCommentFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SixRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
