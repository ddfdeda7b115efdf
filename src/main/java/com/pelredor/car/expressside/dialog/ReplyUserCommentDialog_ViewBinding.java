/*
 * Attaches a ReplyUserCommentDialog's label, comment and confirm-button fields to views found
 * under a given root. It sends confirm-button clicks, debounced, to the dialog's onViewClicked,
 * and unbind undoes all of this once.
 */
package com.pelredor.car.expressside.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelredor.car.expressside.R;

public class ReplyUserCommentDialog_ViewBinding implements Unbinder {
  private ReplyUserCommentDialog target;

  /**
   * Kept so unbind can remove the confirm button's listener.
   */
  private View view2131297049;

  @UiThread
  public ReplyUserCommentDialog_ViewBinding(final ReplyUserCommentDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_button, "field 'sureButton' and method 'onViewClicked'");
    target.sureButton = Utils.castView(view, R.id.sure_button, "field 'sureButton'", TextView.class);
    view2131297049 = view;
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
    ReplyUserCommentDialog target = this.target;
    // Nulling target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.comment = null;
    target.sureButton = null;

    // Clearing the listener releases its captured reference to the dialog.
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
  }
}
