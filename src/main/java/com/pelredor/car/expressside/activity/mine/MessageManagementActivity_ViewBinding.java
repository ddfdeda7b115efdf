/*
 * Binds MessageManagementActivity's mWebView to the web_view of a root view, by default the
 * activity's decor view, and clears it again on unbind.
 */
package com.pelredor.car.expressside.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelredor.car.expressside.R;

public class MessageManagementActivity_ViewBinding implements Unbinder {
  private MessageManagementActivity target;

  @UiThread
  public MessageManagementActivity_ViewBinding(MessageManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageManagementActivity_ViewBinding(MessageManagementActivity target, View source) {
    this.target = target;

    // Fails if the layout has no web_view, or if that view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageManagementActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
