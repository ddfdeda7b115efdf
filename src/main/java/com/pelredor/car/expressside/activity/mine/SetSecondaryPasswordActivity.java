/*
 * Provides a screen to set or change a transaction password, guarded by an SMS code. On start,
 * three presenters are attached. The work presenter fills in the phone number, and the login
 * presenter sends a code to that number. The wallet presenter first reports whether a transaction
 * password exists, then accepts the new one. That answer decides whether the old-password row is
 * shown and which checks the confirm button runs. A 60-second countdown, started when the code
 * request succeeds, locks the code button. onDestroy detaches every presenter and cancels the
 * countdown.
 */
package com.pelredor.car.expressside.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.contract.LoginContract;
import com.pelredor.car.expressside.contract.WalletContract;
import com.pelredor.car.expressside.contract.WorkContract;
import com.pelredor.car.expressside.model.MobileLoginModel;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.WalletBagModel;
import com.pelredor.car.expressside.model.WalletRecordingModel;
import com.pelredor.car.expressside.model.WorkStatusModel;
import com.pelredor.car.expressside.param.AuthcodeParam;
import com.pelredor.car.expressside.param.SetTransactionPswdParam;
import com.pelredor.car.expressside.presenter.LoginPresenter;
import com.pelredor.car.expressside.presenter.WalletPresenter;
import com.pelredor.car.expressside.presenter.WorkPresenter;
import com.pelredor.car.expressside.utils.MD5Utils;
import com.pelredor.car.expressside.utils.ToastUtils;

/**
 * Implements three presenter view contracts; callbacks for requests this screen never issues are
 * left empty.
 */
public class SetSecondaryPasswordActivity extends BaseActivity implements LoginContract.View, WalletContract.View, WorkContract.View {
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.clear_button)
    ImageView clearButton;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.get_code_button)
    TextView getCodeButton;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.old_pswd)
    EditText oldPswd;
    @BindView(R.id.old_pswd_layout)
    RelativeLayout oldPswdLayout;
    @BindView(R.id.new_pswd)
    EditText newPswd;
    @BindView(R.id.sure_button)
    Button sureButton;
    @BindView(R.id.old_pswd_view)
    View oldPswdView;
    /**
     * Created in initDatas and detached in onDestroy; results come back through the callbacks
     * below.
     */
    LoginContract.Presenter lPresenter;
    WalletContract.Presenter mPresenter;
    WorkContract.Presenter wPresenter;
    /**
     * A 60-second countdown that ticks once per second; it is started on each successful code
     * request.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_secondary_password;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        initToolBar("设置交易密码",true);

        // The reply from whetherWork fills the mobile text, which onViewClicked later sends when
        // requesting a code.
        wPresenter=new WorkPresenter();
        wPresenter.takeView(this);
        wPresenter.whetherWork();

        mPresenter= new WalletPresenter();
        mPresenter.takeView(this);

        lPresenter=new LoginPresenter();
        lPresenter.takeView(this);

        // The reply arrives in checkTransactionPswdSuccess, which is where the confirm button's
        // click handler gets installed.
        mPresenter.checkTransactionPswd();//判断是否配置过交易密码
    }

    @OnClick(R.id.get_code_button)
    public void onViewClicked(View view) {
        // The id check ensures only get_code_button starts a code request.
        if(view.getId()==R.id.get_code_button){
            AuthcodeParam param=new AuthcodeParam();
            param.setMobile(mobile.getText().toString());
            // Code type 4 is sent as is; a successful send is reported to getAuthcodeSuccess.
            param.setAuthCodeType(4);
            lPresenter.getAuthcode(param);
        }
    }

    @Override
    public void beginWorkSuccess(SingleMessage singleMessage) {

    }

    @Override
    public void whetherWorkSuccess(WorkStatusModel workStatusModel) {
        if(workStatusModel!=null){
            mobile.setText(workStatusModel.getMobile());
        }
    }

    @Override
    public void getWalletMoneySuccess(WalletBagModel walletBagModel) {

    }

    @Override
    public void getWalletRecordingSuccess(WalletRecordingModel walletRecordingModel) {

    }

    @Override
    public void userWalletWithdrawSuccess(SingleMessage singleMessage) {

    }

    @Override
    public void checkTransactionPswdSuccess(SingleMessage singleMessage){
        // The answer comes as the message string: exactly "false" means no transaction password
        // exists yet, and any other value means one exists. A null message object changes nothing.
        if(singleMessage!=null){
            if(singleMessage.getMsg().equals("false")){//还未设置交易密码（第一次设置）
                // First-time setup hides the old-password row and oldPswdView; the handler below
                // never reads oldPswd.
                oldPswdLayout.setVisibility(View.GONE);
                oldPswdView.setVisibility(View.GONE);
                sureButton.setOnClickListener(view -> {
                    // Checks run in order and stop at the first failure, each showing one error
                    // toast. For example, a code of "12345" has length 5, fails the < 6 check and
                    // shows the 6-digit message without the password being looked at. Lengths
                    // above 6 pass.
                    if(TextUtils.isEmpty(code.getText().toString())){
                        ToastUtils.error("请输入验证码");
                    }else if(code.getText().toString().length()<6){
                        ToastUtils.error("请输入6位验证码");
                    }else if(TextUtils.isEmpty(newPswd.getText().toString())){
                        ToastUtils.error("请输入新的交易密码");
                    }else if(newPswd.getText().toString().length()<6){
                        ToastUtils.error("请输入6位新的交易密码");
                    }else{
                        SetTransactionPswdParam param=new SetTransactionPswdParam();
                        // The new password is sent as its MD5 digest from MD5Utils, while the SMS
                        // code is sent as typed; the old password is null in this branch.
                        param.setNewPassword(MD5Utils.string2MD5(newPswd.getText().toString()));
                        param.setAuthCode(code.getText().toString());
                        param.setOldPassword(null);
                        mPresenter.setTransactionPswd(param);
                    }
                });
            }else{//设置过交易密码，修改
                // Visibility is set explicitly in both branches, so the row always matches the
                // latest answer.
                oldPswdLayout.setVisibility(View.VISIBLE);
                oldPswdView.setVisibility(View.VISIBLE);
                sureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // These are the same ordered checks as first-time setup, with the old
                        // password validated between the code and the new password; both passwords
                        // are MD5-hashed before sending.
                        if(TextUtils.isEmpty(code.getText().toString())){
                            ToastUtils.error("请输入验证码");
                        }else if(code.getText().toString().length()<6){
                            ToastUtils.error("请输入6位验证码");
                        }else if(TextUtils.isEmpty(oldPswd.getText().toString())){
                            ToastUtils.error("请输入旧的交易密码");
                        }else if(oldPswd.getText().toString().length()<6){
                            ToastUtils.error("请输入6位旧的交易密码");
                        }else if(TextUtils.isEmpty(newPswd.getText().toString())){
                            ToastUtils.error("请输入新的交易密码");
                        }else if(newPswd.getText().toString().length()<6){
                            ToastUtils.error("请输入6位新的交易密码");
                        }else{
                            SetTransactionPswdParam param=new SetTransactionPswdParam();
                            param.setAuthCode(code.getText().toString());
                            param.setOldPassword(MD5Utils.string2MD5(oldPswd.getText().toString()));
                            param.setNewPassword(MD5Utils.string2MD5(newPswd.getText().toString()));
                            mPresenter.setTransactionPswd(param);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent sees only touches that no view consumed. Tapping empty space
        // therefore hides the keyboard on ACTION_DOWN, and HIDE_NOT_ALWAYS leaves it open if it
        // was forced open. Both null checks are needed because without a focused view or window
        // token there is nothing to hide from.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setTransactionPswdSuccess(SingleMessage singleMessage) {
        // Both first-time setup and change end here: a success toast, then the screen closes.
        ToastUtils.success("设置成功");
        finish();
    }

    @Override
    public void changePasswordSuccess(SingleMessage singleMessage) {

    }

    @Override
    public void getAuthcodeSuccess(SingleMessage singleMessage) {
        ToastUtils.success("验证码已经发送到您的手机");
        // The first onTick runs right after start and makes the code button unclickable.
        myCountDownTimer.start(); //开始计时
    }

    @Override
    public void mobileLoginSuccess(MobileLoginModel mobileLoginModel) {

    }

    @Override
    public void usernameLoginSuccess(MobileLoginModel mobileLoginModel) {

    }

    @Override
    public void finishWorkSuccess(SingleMessage singleMessage) {

    }

    //自定义计时器 CountDownTimer
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>例如: countDownInterval =1000 ; 表示每 1000 毫秒调用一次 onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is reset on every tick. The label shows whole seconds left, truncated
            // by integer division: at 59,400 ms it reads 59.
            getCodeButton.setClickable(false);
            getCodeButton.setText(millisUntilFinished / 1000 + "s 后重试");
            getCodeButton.setTextColor(getResources().getColor(R.color.red_text_color5));

        }

        @Override
        public void onFinish() {
            // Restores the label and clickability once the full 60 s has run; the color stays the
            // same as during the countdown.
            getCodeButton.setText("重新获取验证码");
            getCodeButton.setTextColor(getResources().getColor(R.color.red_text_color5));
            getCodeButton.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the activity from each presenter made in initDatas; cancelling the timer keeps
        // onTick and onFinish from running after destruction.
        mPresenter.dropView();
        lPresenter.dropView();
        wPresenter.dropView();
        myCountDownTimer.cancel();
    }
}
