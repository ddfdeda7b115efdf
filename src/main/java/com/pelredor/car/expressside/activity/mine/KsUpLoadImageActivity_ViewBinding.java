/*
 * Binds KsUpLoadImageActivity's seven view fields from a root view and sends clicks on the image,
 * back and save views to onViewClicked; unbind undoes both. The one-argument constructor uses the
 * activity's decor view as that root.
 */
package com.pelredor.car.expressside.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelredor.car.expressside.R;

public class KsUpLoadImageActivity_ViewBinding implements Unbinder {
  private KsUpLoadImageActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296997;

  private View view2131296333;

  private View view2131296962;

  @UiThread
  public KsUpLoadImageActivity_ViewBinding(KsUpLoadImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KsUpLoadImageActivity_ViewBinding(final KsUpLoadImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and names the field and method
    // in its message; castView then checks the view type.
    view = Utils.findRequiredView(source, R.id.select_image, "field 'selectImage' and method 'onViewClicked'");
    target.selectImage = Utils.castView(view, R.id.select_image, "field 'selectImage'", ImageView.class);
    view2131296997 = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another one on
    // these views before it forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTitle, carNumberName, carNumber and typeContent are bound without listeners.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carNumberName = Utils.findRequiredViewAsType(source, R.id.carNumberName, "field 'carNumberName'", TextView.class);
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.carNumber, "field 'carNumber'", TextView.class);
    target.typeContent = Utils.findRequiredViewAsType(source, R.id.type_Content, "field 'typeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KsUpLoadImageActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listeners drops the references between the views and the
    // activity.
    target.selectImage = null;
    target.backBtn = null;
    target.mTitle = null;
    target.save = null;
    target.carNumberName = null;
    target.carNumber = null;
    target.typeContent = null;

    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
  }
}
