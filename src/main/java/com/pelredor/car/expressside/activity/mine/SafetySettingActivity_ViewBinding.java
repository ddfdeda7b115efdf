/*
 * Wires SafetySettingActivity's views to its fields with ButterKnife. The constructor looks up the
 * title, toolbar, app bar and two row layouts by id. Clicks on both rows go to the activity's
 * single onViewClicked, which must tell them apart by view id. unbind reverses all of this and can
 * run only once.
 */
package com.pelredor.car.expressside.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelredor.car.expressside.R;

public class SafetySettingActivity_ViewBinding implements Unbinder {
    private SafetySettingActivity target;

    /**
     * Kept only so unbind can detach the click listeners set on the two rows.
     */
    private View view2131297004;
    private View view2131296403;

    @UiThread
    public SafetySettingActivity_ViewBinding(SafetySettingActivity target) {
        // Binds against the window's decor view, so each id must exist somewhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafetySettingActivity_ViewBinding(final SafetySettingActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", AppCompatTextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        // Each row is fetched as a plain View so the listener can be attached, then cast into its
        // typed field. A missing id or a wrong type makes Utils throw during construction.
        view = Utils.findRequiredView(source, R.id.set_pswd, "field 'setPswd' and method 'onViewClicked'");
        target.setPswd = Utils.castView(view, R.id.set_pswd, "field 'setPswd'", RelativeLayout.class);
        view2131297004 = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been posted through, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_login_pswd, "field 'changeLoginPswd' and method 'onViewClicked'");
        target.changeLoginPswd = Utils.castView(view, R.id.change_login_pswd, "field 'changeLoginPswd'", RelativeLayout.class);
        view2131296403 = view;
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
        SafetySettingActivity target = this.target;
        // A second unbind throws because target is already null from the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mToolBar = null;
        target.mAppBarLayout = null;
        target.setPswd = null;
        target.changeLoginPswd = null;

        // Removing the listeners drops the views' hold, through the anonymous classes, on the
        // activity.
        view2131297004.setOnClickListener(null);
        view2131297004 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
    }
}
