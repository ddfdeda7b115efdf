/*
 * Binds the views of OrderDetailsMapActivity from a root view and wires two clickable views to the
 * activity's onViewClicked method, then undoes both on unbind. The constructor stores each
 * required view in the activity's fields and keeps its own references to the two clickable views,
 * because unbind() needs them to detach the listeners. Both click handlers route to the same
 * onViewClicked, which receives the clicked view and so can branch on its id. A missing or wrongly
 * typed view throws during construction, and calling unbind() twice throws.
 */
package com.pelredor.car.expressside.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.pelredor.car.expressside.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding object for OrderDetailsMapActivity that owns the two click listeners it installs and
 * removes them in unbind().
 */
public class OrderDetailsMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null to detect a second call.
   */
  private OrderDetailsMapActivity target;

  /**
   * Kept separately from target.orderDetailsButton so unbind() can still remove the listener after
   * the activity's field is nulled.
   */
  private View orderDetailsButtonView;

  /**
   * Same role as orderDetailsButtonView, but for the work_status view.
   */
  private View workStatusView;

  @UiThread
  public OrderDetailsMapActivity_ViewBinding(OrderDetailsMapActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsMapActivity_ViewBinding(final OrderDetailsMapActivity target, View source) {
    this.target = target;

    // Reused scratch variable for the two views that need both a field and a click listener.
    View view;
    // Throws IllegalStateException naming the quoted field if the id is missing or the view is not
    // of the given class.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", AppCompatTextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.leftAvatar = Utils.findRequiredViewAsType(source, R.id.left_avatar, "field 'leftAvatar'", CircleImageView.class);
    target.rightAvatar = Utils.findRequiredViewAsType(source, R.id.right_avatar, "field 'rightAvatar'", CircleImageView.class);
    target.phoneImage1 = Utils.findRequiredViewAsType(source, R.id.phone_image1, "field 'phoneImage1'", ImageView.class);
    target.messageImage1 = Utils.findRequiredViewAsType(source, R.id.message_image1, "field 'messageImage1'", ImageView.class);
    target.phoneImage2 = Utils.findRequiredViewAsType(source, R.id.phone_image2, "field 'phoneImage2'", ImageView.class);
    // The map view is only looked up and stored here; its own lifecycle calls are left to the
    // activity.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // Looked up as a plain View first so the same object can be cast for the field and also given
    // a listener; the description names both the field and the method, so a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.order_details_button, "field 'orderDetailsButton' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView, before any listener is attached.
    target.orderDetailsButton = Utils.castView(view, R.id.order_details_button, "field 'orderDetailsButton'", TextView.class);
    orderDetailsButtonView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the actual clicked view, letting one onViewClicked method tell the two buttons
        // apart by id.
        target.onViewClicked(clicked);
      }
    });
    target.orderStateLayout = Utils.findRequiredViewAsType(source, R.id.order_state_layout, "field 'orderStateLayout'", RelativeLayout.class);
    // Stored as a plain View with no cast, so any view class with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.incomeLabel = Utils.findRequiredViewAsType(source, R.id.income_label, "field 'incomeLabel'", TextView.class);
    target.incomeLayout = Utils.findRequiredViewAsType(source, R.id.income_layout, "field 'incomeLayout'", RelativeLayout.class);
    target.bottomMenuButton = Utils.findRequiredViewAsType(source, R.id.bottom_menu_button, "field 'bottomMenuButton'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // Second clickable view, wired exactly like order_details_button and routed to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.work_status, "field 'workStatus' and method 'onViewClicked'");
    target.workStatus = Utils.castView(view, R.id.work_status, "field 'workStatus'", TextView.class);
    workStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.ondoorAmount = Utils.findRequiredViewAsType(source, R.id.ondoor_amount, "field 'ondoorAmount'", TextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", RelativeLayout.class);
    target.nightAmount = Utils.findRequiredViewAsType(source, R.id.night_amount, "field 'nightAmount'", TextView.class);
    target.leftName = Utils.findRequiredViewAsType(source, R.id.left_name, "field 'leftName'", TextView.class);
    target.fuwushangImage = Utils.findRequiredViewAsType(source, R.id.fuwushang_image, "field 'fuwushangImage'", ImageView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RelativeLayout.class);
    target.rightName = Utils.findRequiredViewAsType(source, R.id.right_name, "field 'rightName'", TextView.class);
    target.leftCallMobile = Utils.findRequiredViewAsType(source, R.id.left_call_mobile, "field 'leftCallMobile'", RelativeLayout.class);
    target.leftCallOperatingLayout = Utils.findRequiredViewAsType(source, R.id.left_call_operating_layout, "field 'leftCallOperatingLayout'", RelativeLayout.class);
    target.leftSendMessage = Utils.findRequiredViewAsType(source, R.id.left_send_message, "field 'leftSendMessage'", RelativeLayout.class);
    target.leftSendOperatingLayout = Utils.findRequiredViewAsType(source, R.id.left_send_operating_layout, "field 'leftSendOperatingLayout'", RelativeLayout.class);
    target.rightCallMobile = Utils.findRequiredViewAsType(source, R.id.right_call_mobile, "field 'rightCallMobile'", RelativeLayout.class);
    target.rightCallOperatingLayout = Utils.findRequiredViewAsType(source, R.id.right_call_operating_layout, "field 'rightCallOperatingLayout'", RelativeLayout.class);
    target.rightInforLayout = Utils.findRequiredViewAsType(source, R.id.right_infor_layout, "field 'rightInforLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy keeps the activity reachable while this.target is nulled.
    OrderDetailsMapActivity target = this.target;
    // Guards against double unbinding, which would otherwise call setOnClickListener on already
    // nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All view fields are nulled so the activity stops holding its views after unbinding.
    target.mTitle = null;
    target.mToolBar = null;
    target.mAppBarLayout = null;
    target.leftAvatar = null;
    target.rightAvatar = null;
    target.phoneImage1 = null;
    target.messageImage1 = null;
    target.phoneImage2 = null;
    target.mapView = null;
    target.back = null;
    target.orderDetailsButton = null;
    target.orderStateLayout = null;
    target.line = null;
    target.incomeLabel = null;
    target.incomeLayout = null;
    target.bottomMenuButton = null;
    target.bottomLayout = null;
    target.workStatus = null;
    target.amount = null;
    target.ondoorAmount = null;
    target.buttonLayout = null;
    target.nightAmount = null;
    target.leftName = null;
    target.fuwushangImage = null;
    target.imageLayout = null;
    target.rightName = null;
    target.leftCallMobile = null;
    target.leftCallOperatingLayout = null;
    target.leftSendMessage = null;
    target.leftSendOperatingLayout = null;
    target.rightCallMobile = null;
    target.rightCallOperatingLayout = null;
    target.rightInforLayout = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, from the
    // views; nulling the references afterwards also stops this binding from holding the views.
    orderDetailsButtonView.setOnClickListener(null);
    orderDetailsButtonView = null;
    workStatusView.setOnClickListener(null);
    workStatusView = null;
  }
}
