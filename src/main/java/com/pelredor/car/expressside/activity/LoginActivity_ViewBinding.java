/*
 * Binds LoginActivity's view fields and click handlers by resource id, and undoes the binding in
 * unbind. The constructor looks up each view under the given root, casts it to the field's type
 * and stores it on the activity. Clickable views also get a debouncing listener that forwards to
 * onViewClicked, and they are kept in fields here so unbind can detach those listeners later.
 * unbind may be called only once, after which the activity's view fields are null.
 */
package com.pelredor.car.expressside.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelredor.car.expressside.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it first, so a second unbind finds it null and throws.
     */
    private LoginActivity target;

    /**
     * Kept only to remove click listeners in unbind; the activity's own fields are cleared
     * separately.
     */
    private View viewBackButton;
    private View viewLoginType1;
    private View viewLoginType2;
    private View viewGetAuthCodeButton;
    private View viewClearMobileButton;
    private View viewClearPasswordButton;
    private View viewLoginButton;
    private View viewUserAgreementBtn;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found; the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the quoted field when the id is missing or the view
        // has the wrong type, so layout changes fail at bind time rather than later.
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        // Fetched as a plain View first, so the same reference can be cast for the field and also
        // kept for listener removal.
        view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
        target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", RelativeLayout.class);
        viewBackButton = view;
        // After an accepted click, any click on a debounced view is dropped until the posted reset
        // runs. Accepted clicks go to onViewClicked with the clicked view, so a single handler
        // switches on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the back button: the two login-type tabs also forward to onViewClicked.
        view = Utils.findRequiredView(source, R.id.login_type1, "field 'loginType1' and method 'onViewClicked'");
        target.loginType1 = Utils.castView(view, R.id.login_type1, "field 'loginType1'", TextView.class);
        viewLoginType1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_type2, "field 'loginType2' and method 'onViewClicked'");
        target.loginType2 = Utils.castView(view, R.id.login_type2, "field 'loginType2'", TextView.class);
        viewLoginType2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layout containers and inputs without click handlers are only looked up and cast.
        target.mobileLayout = Utils.findRequiredViewAsType(source, R.id.mobile_layout, "field 'mobileLayout'", RelativeLayout.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.passwordLabel = Utils.findRequiredViewAsType(source, R.id.password_label, "field 'passwordLabel'", TextView.class);
        target.passwordLoginLayout = Utils.findRequiredViewAsType(source, R.id.password_login_layout, "field 'passwordLoginLayout'", RelativeLayout.class);
        target.authCode = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'authCode'", EditText.class);
        // The auth-code button forwards to the same onViewClicked as the other buttons.
        view = Utils.findRequiredView(source, R.id.get_authCode_button, "field 'getAuthCodeButton' and method 'onViewClicked'");
        target.getAuthCodeButton = Utils.castView(view, R.id.get_authCode_button, "field 'getAuthCodeButton'", TextView.class);
        viewGetAuthCodeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.authcodeLoginLayout = Utils.findRequiredViewAsType(source, R.id.authcode_login_layout, "field 'authcodeLoginLayout'", RelativeLayout.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", RelativeLayout.class);
        // The clear buttons for mobile and password use the same debounced forwarding.
        view = Utils.findRequiredView(source, R.id.clear_mobile_button, "field 'clearMobileButton' and method 'onViewClicked'");
        target.clearMobileButton = Utils.castView(view, R.id.clear_mobile_button, "field 'clearMobileButton'", ImageView.class);
        viewClearMobileButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_password_button, "field 'clearPasswordButton' and method 'onViewClicked'");
        target.clearPasswordButton = Utils.castView(view, R.id.clear_password_button, "field 'clearPasswordButton'", ImageView.class);
        viewClearPasswordButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Clicks on the login button reach onViewClicked, which tells it apart by id.
        view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
        target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", TextView.class);
        viewLoginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The agreement button is the last clickable view; eight views get listeners in total.
        view = Utils.findRequiredView(source, R.id.user_agreement_btn, "field 'userAgreementBtn' and method 'onViewClicked'");
        target.userAgreementBtn = Utils.castView(view, R.id.user_agreement_btn, "field 'userAgreementBtn'", TextView.class);
        viewUserAgreementBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Final plain lookups; nineteen activity fields are bound in all.
        target.accountLabel = Utils.findRequiredViewAsType(source, R.id.account_label, "field 'accountLabel'", TextView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and nulls target before anything else, so any later call fails at once with the
        // exception.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field on the activity so it no longer refers to the old layout's views.
        target.backImage = null;
        target.backButton = null;
        target.loginType1 = null;
        target.loginType2 = null;
        target.mobileLayout = null;
        target.password = null;
        target.passwordLabel = null;
        target.passwordLoginLayout = null;
        target.authCode = null;
        target.getAuthCodeButton = null;
        target.authcodeLoginLayout = null;
        target.mobile = null;
        target.passwordLayout = null;
        target.clearMobileButton = null;
        target.clearPasswordButton = null;
        target.loginButton = null;
        target.userAgreementBtn = null;
        target.accountLabel = null;
        target.text1 = null;

        // Removes each listener before dropping the reference, so the views stop forwarding clicks
        // to the activity.
        viewBackButton.setOnClickListener(null);
        viewBackButton = null;
        viewLoginType1.setOnClickListener(null);
        viewLoginType1 = null;
        viewLoginType2.setOnClickListener(null);
        viewLoginType2 = null;
        viewGetAuthCodeButton.setOnClickListener(null);
        viewGetAuthCodeButton = null;
        viewClearMobileButton.setOnClickListener(null);
        viewClearMobileButton = null;
        viewClearPasswordButton.setOnClickListener(null);
        viewClearPasswordButton = null;
        viewLoginButton.setOnClickListener(null);
        viewLoginButton = null;
        viewUserAgreementBtn.setOnClickListener(null);
        viewUserAgreementBtn = null;
    }
}
