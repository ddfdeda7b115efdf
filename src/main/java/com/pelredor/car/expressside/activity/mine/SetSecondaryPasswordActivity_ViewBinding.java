/*
 * Connects SetSecondaryPasswordActivity's fields to their views with ButterKnife. The constructor
 * fills every field by id and attaches one click listener, on the get-code button, which forwards
 * to onViewClicked. unbind nulls all fields, removes that listener, and may be called only once.
 */
package com.pelredor.car.expressside.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelredor.car.expressside.R;

public class SetSecondaryPasswordActivity_ViewBinding implements Unbinder {
    private SetSecondaryPasswordActivity target;

    /**
     * Held so unbind can remove the get-code button's listener. It is the only listener set here,
     * so sureButton's handler must come from the activity itself.
     */
    private View view2131296550;

    @UiThread
    public SetSecondaryPasswordActivity_ViewBinding(SetSecondaryPasswordActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetSecondaryPasswordActivity_ViewBinding(final SetSecondaryPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", AppCompatTextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.clearButton = Utils.findRequiredViewAsType(source, R.id.clear_button, "field 'clearButton'", ImageView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
        // Looked up as a plain View first, so the listener is attached to the same object that is
        // then cast to TextView.
        view = Utils.findRequiredView(source, R.id.get_code_button, "field 'getCodeButton' and method 'onViewClicked'");
        target.getCodeButton = Utils.castView(view, R.id.get_code_button, "field 'getCodeButton'", TextView.class);
        view2131296550 = view;
        // Clicks pass through ButterKnife's debouncing listener, so a rapid repeated tap does not
        // send a second code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
        target.oldPswd = Utils.findRequiredViewAsType(source, R.id.old_pswd, "field 'oldPswd'", EditText.class);
        target.oldPswdLayout = Utils.findRequiredViewAsType(source, R.id.old_pswd_layout, "field 'oldPswdLayout'", RelativeLayout.class);
        target.newPswd = Utils.findRequiredViewAsType(source, R.id.new_pswd, "field 'newPswd'", EditText.class);
        target.sureButton = Utils.findRequiredViewAsType(source, R.id.sure_button, "field 'sureButton'", Button.class);
        // Bound as a plain View with no cast, so any view type with this id satisfies it.
        target.oldPswdView = Utils.findRequiredView(source, R.id.old_pswd_view, "field 'oldPswdView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SetSecondaryPasswordActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mToolBar = null;
        target.mAppBarLayout = null;
        target.clearButton = null;
        target.mobile = null;
        target.getCodeButton = null;
        target.code = null;
        target.oldPswd = null;
        target.oldPswdLayout = null;
        target.newPswd = null;
        target.sureButton = null;
        target.oldPswdView = null;

        // Detaching the listener drops the anonymous class's hold on the activity.
        view2131296550.setOnClickListener(null);
        view2131296550 = null;
    }
}
