/*
 * Connects DemoDownloadActivity to its layout. It finds the RecyclerView and both update buttons
 * in the source view, stores the list in the activity's field, and forwards clicks from either
 * button to onViewClicked. unbind reverses this by clearing the field and both listeners, so the
 * views no longer refer to the activity.
 */
package com.pelredor.car.expressside.demo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelredor.car.expressside.R;

public class DemoDownloadActivity_ViewBinding implements Unbinder {
  private DemoDownloadActivity target;

  private View normalButtonView;
  private View forcedButtonView;

  @UiThread
  public DemoDownloadActivity_ViewBinding(DemoDownloadActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemoDownloadActivity_ViewBinding(final DemoDownloadActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, and names the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_normal, "method 'onViewClicked'");
    normalButtonView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run
    // checkVersion twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_forced, "method 'onViewClicked'");
    forcedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoDownloadActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the activity.
    normalButtonView.setOnClickListener(null);
    normalButtonView = null;
    forcedButtonView.setOnClickListener(null);
    forcedButtonView = null;
  }
}
