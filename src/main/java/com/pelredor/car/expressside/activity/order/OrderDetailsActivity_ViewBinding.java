/*
 * Looks up each view that OrderDetailsActivity needs from a root view and stores it in the
 * activity's fields, then clears those fields again on unbind. The constructor does every lookup
 * at once, in declaration order, so the activity's content view must already be inflated when it
 * runs. A missing or wrongly typed view makes that lookup throw, so layout changes must keep every
 * listed id with a compatible view class. After unbind() the same instance cannot be used again.
 */
package com.pelredor.car.expressside.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelredor.car.expressside.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding object for OrderDetailsActivity; it holds the activity only while bound, and unbind() is
 * the single way to release it.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null here means the bindings were already
   * cleared.
   */
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so the lookups below scan the whole window
    // rather than one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    // The target is stored before any lookup, so unbind() can later reach the same activity.
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class, throwing
    // IllegalStateException that names the quoted field if the view is absent or of another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", AppCompatTextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.messageButton = Utils.findRequiredViewAsType(source, R.id.message_button, "field 'messageButton'", ImageView.class);
    // The RecyclerView is only stored here; the activity must attach its layout manager and
    // adapter itself.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.allCount = Utils.findRequiredViewAsType(source, R.id.all_count, "field 'allCount'", TextView.class);
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.send_layout, "field 'sendLayout'", LinearLayout.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.ondoorPrice = Utils.findRequiredViewAsType(source, R.id.ondoor_price, "field 'ondoorPrice'", TextView.class);
    target.ondoorLayout = Utils.findRequiredViewAsType(source, R.id.ondoor_layout, "field 'ondoorLayout'", RelativeLayout.class);
    target.nightPrice = Utils.findRequiredViewAsType(source, R.id.night_price, "field 'nightPrice'", TextView.class);
    target.nightLayout = Utils.findRequiredViewAsType(source, R.id.night_layout, "field 'nightLayout'", RelativeLayout.class);
    target.expressPrice = Utils.findRequiredViewAsType(source, R.id.express_price, "field 'expressPrice'", TextView.class);
    target.expressLayout = Utils.findRequiredViewAsType(source, R.id.express_layout, "field 'expressLayout'", RelativeLayout.class);
    target.startImage = Utils.findRequiredViewAsType(source, R.id.start_image, "field 'startImage'", ImageView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endImage = Utils.findRequiredViewAsType(source, R.id.end_image, "field 'endImage'", ImageView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    // The resource id is ptks_Layout with a capital L, so the layout must use exactly that
    // spelling or this lookup throws.
    target.ptksLayout = Utils.findRequiredViewAsType(source, R.id.ptks_Layout, "field 'ptksLayout'", LinearLayout.class);
    target.ptksContent = Utils.findRequiredViewAsType(source, R.id.ptks_content, "field 'ptksContent'", TextView.class);
    target.getGoodsAddress = Utils.findRequiredViewAsType(source, R.id.get_goods_address, "field 'getGoodsAddress'", TextView.class);
    target.peisongAddress = Utils.findRequiredViewAsType(source, R.id.peisong_address, "field 'peisongAddress'", TextView.class);
    target.receivedPersonName = Utils.findRequiredViewAsType(source, R.id.received_person_name, "field 'receivedPersonName'", TextView.class);
    target.receivedPersonMobile = Utils.findRequiredViewAsType(source, R.id.received_person_mobile, "field 'receivedPersonMobile'", TextView.class);
    target.receivedInforLayout = Utils.findRequiredViewAsType(source, R.id.received_infor_layout, "field 'receivedInforLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the activity can still be reached after the field is nulled
    // just below.
    OrderDetailsActivity target = this.target;
    // A second unbind() call finds null here and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the activity's fields makes any later unbind() fail fast instead
    // of nulling the fields again.
    this.target = null;

    // Every bound field is set back to null, so the activity no longer keeps references to its
    // views; code that runs after unbind must not touch them.
    target.mTitle = null;
    target.mToolBar = null;
    target.mAppBarLayout = null;
    target.avatar = null;
    target.nickName = null;
    target.messageButton = null;
    target.recyclerView = null;
    target.content = null;
    target.allCount = null;
    target.sendLayout = null;
    target.orderNumber = null;
    target.serviceType = null;
    target.createTime = null;
    target.orderType = null;
    target.orderPrice = null;
    target.ondoorPrice = null;
    target.ondoorLayout = null;
    target.nightPrice = null;
    target.nightLayout = null;
    target.expressPrice = null;
    target.expressLayout = null;
    target.startImage = null;
    target.startAddress = null;
    target.endImage = null;
    target.endAddress = null;
    target.ptksLayout = null;
    target.ptksContent = null;
    target.getGoodsAddress = null;
    target.peisongAddress = null;
    target.receivedPersonName = null;
    target.receivedPersonMobile = null;
    target.receivedInforLayout = null;
  }
}
