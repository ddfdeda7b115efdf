/*
 * Connects a GrabOrderDialogPopWindow to the views under a given root view and sends clicks on
 * three of them to its onViewClicked method. The constructor looks up each view by resource id and
 * stores it in the target's fields. For the look-details, close and grab-order views it also keeps
 * its own reference and installs a debouncing click listener. unbind may run once afterward; it
 * clears the target's fields and detaches those listeners through the kept references.
 */
package com.pelredor.car.expressside.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelredor.car.expressside.R;

public class GrabOrderDialogPopWindow_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null here means the bindings were already
   * released.
   */
  private GrabOrderDialogPopWindow target;

  /**
   * Look-details button, kept so unbind can remove its click listener.
   */
  private View view2131296699;

  /**
   * Close button, kept for the same reason.
   */
  private View view2131296418;

  /**
   * Grab-order button, kept for the same reason.
   */
  private View view2131296555;

  @UiThread
  public GrabOrderDialogPopWindow_ViewBinding(final GrabOrderDialogPopWindow target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing under source or the view
    // has another type, so the layout must contain every one of these views.
    target.reprocessName = Utils.findRequiredViewAsType(source, R.id.reprocess_name, "field 'reprocessName'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_details_button, "field 'lookDetailsButton' and method 'onViewClicked'");
    target.lookDetailsButton = Utils.castView(view, R.id.look_details_button, "field 'lookDetailsButton'", TextView.class);
    view2131296699 = view;
    // All three clickable views share the target's single onViewClicked handler, which has to tell
    // them apart by the view passed in; the debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onViewClicked'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", ImageView.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.grab_order_button, "field 'grabOrderButton' and method 'onViewClicked'");
    target.grabOrderButton = Utils.castView(view, R.id.grab_order_button, "field 'grabOrderButton'", ImageView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabOrderDialogPopWindow target = this.target;
    // A second unbind call throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reprocessName = null;
    target.startAddress = null;
    target.endAddress = null;
    target.content = null;
    target.lookDetailsButton = null;
    target.closeButton = null;
    target.headerLayout = null;
    target.grabOrderButton = null;

    // Clearing each listener drops its captured reference to the popup, even if the views outlive
    // it.
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
  }
}
