/*
 * Binds the views of WithdrawActivity through ButterKnife and routes clicks on four of them to
 * onViewClicked: the two channel rows, the withdraw button and the service number. The constructor
 * looks each view up by id. It keeps the clickable ones in the ViewRef fields because unbind must
 * remove their listeners as well as null the activity's fields. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.pelredor.car.expressside.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelredor.car.expressside.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity field is cleared separately.
   */
  private View payWxViewRef;
  private View payZfbViewRef;
  private View withdrawButtonViewRef;
  private View kfMobileViewRef;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field and given a
    // listener.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", AppCompatTextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.wxClick = Utils.findRequiredViewAsType(source, R.id.wx_click, "field 'wxClick'", ImageView.class);
    target.wxNoclick = Utils.findRequiredViewAsType(source, R.id.wx_noclick, "field 'wxNoclick'", ImageView.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.pay_wx, "field 'payWx' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout.
    target.payWx = Utils.castView(view, R.id.pay_wx, "field 'payWx'", RelativeLayout.class);
    payWxViewRef = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, which switches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.zfbNoclick = Utils.findRequiredViewAsType(source, R.id.zfb_noclick, "field 'zfbNoclick'", ImageView.class);
    target.zfbClick = Utils.findRequiredViewAsType(source, R.id.zfb_click, "field 'zfbClick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_zfb, "field 'payZfb' and method 'onViewClicked'");
    target.payZfb = Utils.castView(view, R.id.pay_zfb, "field 'payZfb'", RelativeLayout.class);
    payZfbViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.usernameEdittext = Utils.findRequiredViewAsType(source, R.id.username_edittext, "field 'usernameEdittext'", EditText.class);
    target.zfbName = Utils.findRequiredViewAsType(source, R.id.zfb_name, "field 'zfbName'", LinearLayout.class);
    target.nameEdittext = Utils.findRequiredViewAsType(source, R.id.name_edittext, "field 'nameEdittext'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", LinearLayout.class);
    target.moneyEditText = Utils.findRequiredViewAsType(source, R.id.money_editText, "field 'moneyEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.withdraw_button, "field 'withdrawButton' and method 'onViewClicked'");
    target.withdrawButton = Utils.castView(view, R.id.withdraw_button, "field 'withdrawButton'", TextView.class);
    withdrawButtonViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kf_mobile, "field 'kfMobile' and method 'onViewClicked'");
    target.kfMobile = Utils.castView(view, R.id.kf_mobile, "field 'kfMobile'", TextView.class);
    kfMobileViewRef = view;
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
    WithdrawActivity target = this.target;
    // A second unbind fails here instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToolBar = null;
    target.mAppBarLayout = null;
    target.wxClick = null;
    target.wxNoclick = null;
    target.payWx = null;
    target.zfbNoclick = null;
    target.zfbClick = null;
    target.payZfb = null;
    target.usernameEdittext = null;
    target.zfbName = null;
    target.nameEdittext = null;
    target.name = null;
    target.moneyEditText = null;
    target.withdrawButton = null;
    target.kfMobile = null;

    // Removing the listeners drops the anonymous click classes, which capture the activity, so the
    // views stop referencing it.
    payWxViewRef.setOnClickListener(null);
    payWxViewRef = null;
    payZfbViewRef.setOnClickListener(null);
    payZfbViewRef = null;
    withdrawButtonViewRef.setOnClickListener(null);
    withdrawButtonViewRef = null;
    kfMobileViewRef.setOnClickListener(null);
    kfMobileViewRef = null;
  }
}
