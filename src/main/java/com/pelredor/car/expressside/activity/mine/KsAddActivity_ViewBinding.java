/*
 * Binds the views of a KsAddActivity layout to the activity's fields, and sends clicks on fourteen
 * of those views to the activity's single onViewClicked method. Binding is later undone by unbind.
 * The two-argument constructor looks up each view under the given root, casts it to the field's
 * declared type and assigns it on the target. For each clickable view it also keeps a private
 * reference, because unbind needs that reference to detach the listener. unbind is meant to run
 * once after construction. A second call throws, because the target reference is already null by
 * then.
 */
package com.pelredor.car.expressside.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelredor.car.expressside.R;

/**
 * Implements Butter Knife's Unbinder contract. The activity keeps the returned instance and calls
 * unbind when its views go away.
 */
public class KsAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. A null value here is the only marker that
   * bindings have been cleared.
   */
  private KsAddActivity target;

  /**
   * This field and the thirteen like it each hold one view that got a click listener in the
   * constructor. The target's own fields are nulled separately, so these references are what let
   * unbind reach the views to remove their listeners.
   */
  private View view2131296629;

  private View view2131296651;

  private View view2131296649;

  private View view2131296627;

  private View view2131296635;

  private View view2131296643;

  private View view2131296641;

  private View view2131296633;

  private View view2131296631;

  private View view2131296647;

  private View view2131296637;

  private View view2131296963;

  private View view2131296995;

  private View view2131296639;

  /**
   * Uses the window's decor view as the search root. The activity's content must therefore be set
   * before this runs, or the first required lookup fails.
   */
  @UiThread
  public KsAddActivity_ViewBinding(KsAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below is required. If an id is not found under source, or the view is not of the
   * expected class, Butter Knife throws at once. The activity is then left with only the fields
   * assigned before the failure.
   */
  @UiThread
  public KsAddActivity_ViewBinding(final KsAddActivity target, View source) {
    this.target = target;

    // Reused for every clickable view, so it only ever holds the view currently being wired.
    View view;
    // The quoted description is only used to build the error message when the lookup fails. It
    // does not affect which view is found.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", AppCompatTextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.myTextView = Utils.findRequiredViewAsType(source, R.id.myTextView, "field 'myTextView'", TextView.class);
    target.myTextViewRelativelayout = Utils.findRequiredViewAsType(source, R.id.myTextViewRelativelayout, "field 'myTextViewRelativelayout'", RelativeLayout.class);
    target.nameTextview = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextview'", TextView.class);
    target.ksNameEditeText = Utils.findRequiredViewAsType(source, R.id.ks_name_editeText, "field 'ksNameEditeText'", TextView.class);
    target.phoneTextview = Utils.findRequiredViewAsType(source, R.id.phone_textview, "field 'phoneTextview'", TextView.class);
    target.ksPhoneEditeText = Utils.findRequiredViewAsType(source, R.id.ks_phone_editeText, "field 'ksPhoneEditeText'", TextView.class);
    target.ksAddressTextView = Utils.findRequiredViewAsType(source, R.id.ks_address_textView, "field 'ksAddressTextView'", TextView.class);
    target.ksAddressRelat = Utils.findRequiredViewAsType(source, R.id.ks_address_relat, "field 'ksAddressRelat'", RelativeLayout.class);
    target.ksClTextView = Utils.findRequiredViewAsType(source, R.id.ks_cl_textView, "field 'ksClTextView'", TextView.class);
    // Clickable views take two steps, a plain lookup and then a cast. The same uncast View is both
    // stored as a field and given the listener, and the description names the click method as well
    // so a failure points at both uses.
    view = Utils.findRequiredView(source, R.id.ks_cl_relat, "field 'ksClRelat' and method 'onViewClicked'");
    target.ksClRelat = Utils.castView(view, R.id.ks_cl_relat, "field 'ksClRelat'", RelativeLayout.class);
    // Kept so unbind can call setOnClickListener(null) on exactly this view, even after the
    // target's field has been nulled.
    view2131296629 = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous
    // debounced click has been re-enabled. A fast double tap therefore reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same method and passes the clicked
        // view. The handler tells the fourteen sources apart only through that view argument.
        target.onViewClicked(p0);
      }
    });
    // The pattern repeats for each row: a text field bound without a listener, then a clickable
    // RelativeLayout wired to onViewClicked.
    target.ksXszZyTextView = Utils.findRequiredViewAsType(source, R.id.ks_xsz_zy_textView, "field 'ksXszZyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ks_xsz_zy_relat, "field 'ksXszZyRelat' and method 'onViewClicked'");
    target.ksXszZyRelat = Utils.castView(view, R.id.ks_xsz_zy_relat, "field 'ksXszZyRelat'", RelativeLayout.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ksXszFyTextView = Utils.findRequiredViewAsType(source, R.id.ks_xsz_fy_textView, "field 'ksXszFyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ks_xsz_fy_relat, "field 'ksXszFyRelat' and method 'onViewClicked'");
    target.ksXszFyRelat = Utils.castView(view, R.id.ks_xsz_fy_relat, "field 'ksXszFyRelat'", RelativeLayout.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ksBxpzTextView = Utils.findRequiredViewAsType(source, R.id.ks_bxpz_textView, "field 'ksBxpzTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ks_bxpz_relat, "field 'ksBxpzRelat' and method 'onViewClicked'");
    target.ksBxpzRelat = Utils.castView(view, R.id.ks_bxpz_relat, "field 'ksBxpzRelat'", RelativeLayout.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ksDlysTextView = Utils.findRequiredViewAsType(source, R.id.ks_dlys_textView, "field 'ksDlysTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ks_dlys_relat, "field 'ksDlysRelat' and method 'onViewClicked'");
    target.ksDlysRelat = Utils.castView(view, R.id.ks_dlys_relat, "field 'ksDlysRelat'", RelativeLayout.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ksJsysfzZmTextView = Utils.findRequiredViewAsType(source, R.id.ks_jsysfz_zm_textView, "field 'ksJsysfzZmTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ks_jsysfz_zm_relat, "field 'ksJsysfzZmRelat' and method 'onViewClicked'");
    target.ksJsysfzZmRelat = Utils.castView(view, R.id.ks_jsysfz_zm_relat, "field 'ksJsysfzZmRelat'", RelativeLayout.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ksJsysfzFmTextView = Utils.findRequiredViewAsType(source, R.id.ks_jsysfz_fm_textView, "field 'ksJsysfzFmTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ks_jsysfz_fm_relat, "field 'ksJsysfzFmRelat' and method 'onViewClicked'");
    target.ksJsysfzFmRelat = Utils.castView(view, R.id.ks_jsysfz_fm_relat, "field 'ksJsysfzFmRelat'", RelativeLayout.class);
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ksCzsfzZmTextView = Utils.findRequiredViewAsType(source, R.id.ks_czsfz_zm_textView, "field 'ksCzsfzZmTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ks_czsfz_zm_relat, "field 'ksCzsfzZmRelat' and method 'onViewClicked'");
    target.ksCzsfzZmRelat = Utils.castView(view, R.id.ks_czsfz_zm_relat, "field 'ksCzsfzZmRelat'", RelativeLayout.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ksCzsfzFmTextView = Utils.findRequiredViewAsType(source, R.id.ks_czsfz_fm_textView, "field 'ksCzsfzFmTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ks_czsfz_fm_relat, "field 'ksCzsfzFmRelat' and method 'onViewClicked'");
    target.ksCzsfzFmRelat = Utils.castView(view, R.id.ks_czsfz_fm_relat, "field 'ksCzsfzFmRelat'", RelativeLayout.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ksXcbTextView = Utils.findRequiredViewAsType(source, R.id.ks_xcb_textView, "field 'ksXcbTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ks_xcb_relat, "field 'ksXcbRelat' and method 'onViewClicked'");
    target.ksXcbRelat = Utils.castView(view, R.id.ks_xcb_relat, "field 'ksXcbRelat'", RelativeLayout.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        // The anonymous listener captures the final target parameter. The activity stays reachable
        // from the view until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    target.ksGrzpTextView = Utils.findRequiredViewAsType(source, R.id.ks_grzp_textView, "field 'ksGrzpTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ks_grzp_relat, "field 'ksGrzpRelat' and method 'onViewClicked'");
    target.ksGrzpRelat = Utils.castView(view, R.id.ks_grzp_relat, "field 'ksGrzpRelat'", RelativeLayout.class);
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button has no companion text field. It is the only clickable view here cast to
    // Button rather than RelativeLayout.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onViewClicked'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", Button.class);
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    // carTextview and backL are bound as plain fields with no listener, so taps on backL do not
    // reach onViewClicked through this class.
    target.carTextview = Utils.findRequiredViewAsType(source, R.id.car_textview, "field 'carTextview'", TextView.class);
    target.backL = Utils.findRequiredViewAsType(source, R.id.back_l, "field 'backL'", ImageView.class);
    // select_car follows the same two-step lookup as the other rows, and its clicks go to the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.select_car, "field 'selectCar' and method 'onViewClicked'");
    target.selectCar = Utils.castView(view, R.id.select_car, "field 'selectCar'", RelativeLayout.class);
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last binding. Its field order is mirrored in unbind, which nulls fields in the same
    // sequence they were assigned here.
    target.ksJfpzTextView = Utils.findRequiredViewAsType(source, R.id.ks_jfpz_textView, "field 'ksJfpzTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ks_jfpz_relat, "field 'ksJfpzRelat' and method 'onViewClicked'");
    target.ksJfpzRelat = Utils.castView(view, R.id.ks_jfpz_relat, "field 'ksJfpzRelat'", RelativeLayout.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Detaches the activity from every view bound above. Callers that extend this class must call
   * super because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first, because the field is cleared before the activity's fields are
    // nulled.
    KsAddActivity target = this.target;
    // Rejects a repeated call. Without this check, a second unbind would fail later with a null
    // dereference on the view fields instead of a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so any later call hits the guard above even if the nulling
    // below is interrupted.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity no longer holds views after
    // unbind.
    target.mTitle = null;
    target.mToolBar = null;
    target.mAppBarLayout = null;
    target.myTextView = null;
    target.myTextViewRelativelayout = null;
    target.nameTextview = null;
    target.ksNameEditeText = null;
    target.phoneTextview = null;
    target.ksPhoneEditeText = null;
    target.ksAddressTextView = null;
    target.ksAddressRelat = null;
    target.ksClTextView = null;
    target.ksClRelat = null;
    target.ksXszZyTextView = null;
    target.ksXszZyRelat = null;
    target.ksXszFyTextView = null;
    target.ksXszFyRelat = null;
    target.ksBxpzTextView = null;
    target.ksBxpzRelat = null;
    target.ksDlysTextView = null;
    target.ksDlysRelat = null;
    target.ksJsysfzZmTextView = null;
    target.ksJsysfzZmRelat = null;
    target.ksJsysfzFmTextView = null;
    target.ksJsysfzFmRelat = null;
    target.ksCzsfzZmTextView = null;
    target.ksCzsfzZmRelat = null;
    target.ksCzsfzFmTextView = null;
    target.ksCzsfzFmRelat = null;
    target.ksXcbTextView = null;
    target.ksXcbRelat = null;
    target.ksGrzpTextView = null;
    target.ksGrzpRelat = null;
    target.saveButton = null;
    target.carTextview = null;
    target.backL = null;
    target.selectCar = null;
    target.ksJfpzTextView = null;
    target.ksJfpzRelat = null;

    // Removing each listener stops clicks from reaching onViewClicked after unbind. It also drops
    // the captured activity reference from each view. The private field is then nulled so this
    // object holds no views either.
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
    // The final pair, matching the last listener set in the constructor. All fourteen views that
    // got a listener are cleared in this block.
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
  }
}
