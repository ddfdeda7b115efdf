/*
 * Binds DemoListActivity's refreshLayout field to the view with id refresh_layout and clears it
 * again on unbind; no click handlers are involved.
 */
package com.pelredor.car.expressside.demo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.view.SixRefreshLayout;

public class DemoListActivity_ViewBinding implements Unbinder {
  private DemoListActivity target;

  @UiThread
  public DemoListActivity_ViewBinding(DemoListActivity target) {
    // The decor view is the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemoListActivity_ViewBinding(DemoListActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is missing or is not a SixRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SixRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoListActivity target = this.target;
    // A second unbind fails at once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
