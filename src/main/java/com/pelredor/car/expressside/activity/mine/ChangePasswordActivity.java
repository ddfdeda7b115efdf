/*
 * Changes the login password using a phone number, an SMS code and a new password, with every
 * request going through a LoginPresenter. The get-code button checks the phone format and then
 * asks for an auth code of type 2. Once the presenter reports success, a 60-second countdown locks
 * the button. The confirm button checks all three fields before it calls changePassword, and
 * success closes the page. The presenter is bound in initDatas, which BaseActivity runs before
 * initViews, and it is unbound in onDestroy.
 */
package com.pelredor.car.expressside.activity.mine;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.contract.LoginContract;
import com.pelredor.car.expressside.model.MobileLoginModel;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.param.AuthcodeParam;
import com.pelredor.car.expressside.param.ChangePasswordParam;
import com.pelredor.car.expressside.presenter.LoginPresenter;
import com.pelredor.car.expressside.utils.PhoneUtil;
import com.pelredor.car.expressside.utils.ToastUtils;

/**
 * 修改登录密码：手机号、短信验证码和新密码
 */
public class ChangePasswordActivity extends BaseActivity implements LoginContract.View {

    EditText mobile;
    EditText code;
    EditText newPswd;
    TextView getCodeButton;
    LoginContract.Presenter mPresenter;
    /**
     * Counts down 60 seconds, one tick per second. Integer division drops the fraction, so 59,400
     * ms left shows as "59s". The button stays unclickable until onFinish restores it.
     */
    final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setClickable(false);
            getCodeButton.setText(millisUntilFinished / 1000 + "s 后重试");
        }

        @Override
        public void onFinish() {
            getCodeButton.setText("重新获取验证码");
            getCodeButton.setClickable(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initDatas() {
        initToolBar("修改登录密码", true);
        mPresenter = new LoginPresenter();
        mPresenter.takeView(this);
    }

    @Override
    protected void initViews() {
        mobile = findViewById(R.id.mobile);
        code = findViewById(R.id.code);
        newPswd = findViewById(R.id.new_pswd);
        getCodeButton = findViewById(R.id.get_code_button);
        getCodeButton.setOnClickListener(v -> {
            if (!PhoneUtil.isMobile(mobile.getText().toString())) {
                ToastUtils.info("请输入正确格式的手机号");
                return;
            }
            AuthcodeParam param = new AuthcodeParam();
            param.setMobile(mobile.getText().toString());
            param.setAuthCodeType(2);
            mPresenter.getAuthcode(param);
        });
        findViewById(R.id.sure_button).setOnClickListener(this::submit);
    }

    /**
     * Runs the checks in order and stops at the first failure, showing one toast. The order is
     * phone format, then a code of exactly 6 characters, then a password of 6 to 16 characters
     * inclusive. For example, a 17-character password is rejected with the length message.
     */
    private void submit(View view) {
        if (!PhoneUtil.isMobile(mobile.getText().toString())) {
            ToastUtils.info("请输入正确格式的手机号");
        } else if (code.getText().length() != 6) {
            ToastUtils.info("请输入6位验证码");
        } else if (newPswd.getText().length() < 6 || newPswd.getText().length() > 16) {
            ToastUtils.info("请输入6-16位的有效密码");
        } else {
            ChangePasswordParam param = new ChangePasswordParam();
            param.setMobile(mobile.getText().toString());
            param.setAuthCode(code.getText().toString());
            param.setPassword(newPswd.getText().toString());
            mPresenter.changePassword(param);
        }
    }

    @Override
    public void getAuthcodeSuccess(SingleMessage singleMessage) {
        ToastUtils.success("验证码已经发送到您的手机");
        // The countdown starts only after the send is confirmed, so a failed request leaves the
        // button clickable.
        countDownTimer.start();
    }

    @Override
    public void changePasswordSuccess(SingleMessage singleMessage) {
        ToastUtils.success("密码修改成功");
        finish();
    }

    /**
     * The two login callbacks are empty because this page only calls getAuthcode and
     * changePassword.
     */
    @Override
    public void mobileLoginSuccess(MobileLoginModel mobileLoginModel) {
    }

    @Override
    public void usernameLoginSuccess(MobileLoginModel mobileLoginModel) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from changing the button after the page is gone.
        // dropView clears the presenter's pending requests.
        countDownTimer.cancel();
        mPresenter.dropView();
    }
}
