/*
 * Runs the login screen. It checks a mobile number plus either a password or an SMS code, sends
 * the request through LoginPresenter, and stores the returned model in shared preferences and in
 * App. When that model has a yunxin id it then logs in to NetEase IM before opening MainActivity.
 * The text watcher keeps TAG in step with the mobile field, TAG gates both the code and login
 * buttons, and loginType picks which form is sent. On startup it takes a one-shot AMap location
 * fix, after a permission check from Android M up, and HelpPresenter fetches the user agreement on
 * demand.
 */
package com.pelredor.car.expressside.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.MainActivity;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.contract.HelpContract;
import com.pelredor.car.expressside.contract.LoginContract;
import com.pelredor.car.expressside.dialog.ShowDialog;
import com.pelredor.car.expressside.evevt.MessageEvent;
import com.pelredor.car.expressside.model.HelpModel;
import com.pelredor.car.expressside.model.LocationDataModel;
import com.pelredor.car.expressside.model.MobileLoginModel;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.param.AccountLoginParam;
import com.pelredor.car.expressside.param.AuthcodeParam;
import com.pelredor.car.expressside.param.MobileLoginParam;
import com.pelredor.car.expressside.presenter.HelpPresenter;
import com.pelredor.car.expressside.presenter.LoginPresenter;
import com.pelredor.car.expressside.utils.PhoneUtil;
import com.pelredor.car.expressside.utils.SharedPreferencesUtils;
import com.pelredor.car.expressside.utils.ToastUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 登录页面：账号密码登录与验证码登录
 */
public class LoginActivity extends BaseActivity implements LoginContract.View, HelpContract.View {


    @BindView(R.id.back_image)
    ImageView backImage;
    //返回
    @BindView(R.id.back_button)
    RelativeLayout backButton;
    //切换到验证码登录
    @BindView(R.id.login_type1)
    TextView loginType1;
    //切换到账号登录
    @BindView(R.id.login_type2)
    TextView loginType2;
    @BindView(R.id.mobile_layout)
    RelativeLayout mobileLayout;
    //密码框
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_label)
    TextView passwordLabel;
    //账号登录
    @BindView(R.id.password_login_layout)
    RelativeLayout passwordLoginLayout;
    //验证码输入框
    @BindView(R.id.auth_code)
    EditText authCode;
    //获取验证码
    @BindView(R.id.get_authCode_button)
    TextView getAuthCodeButton;
    //验证码登录
    @BindView(R.id.authcode_login_layout)
    RelativeLayout authcodeLoginLayout;
    //手机号
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.password_layout)
    RelativeLayout passwordLayout;
    //清除账号
    @BindView(R.id.clear_mobile_button)
    ImageView clearMobileButton;
    //清除密码
    @BindView(R.id.clear_password_button)
    ImageView clearPasswordButton;
    //登陆
    @BindView(R.id.login_button)
    TextView loginButton;
    //用户协议
    @BindView(R.id.user_agreement_btn)
    TextView userAgreementBtn;
    @BindView(R.id.account_label)
    TextView accountLabel;
    /**
     * 1 while the mobile field holds a number PhoneUtil accepts, else 0. Only the text watcher
     * sets it, and both the code and login buttons test it first.
     */
    int TAG = 0;
    /**
     * 1 selects the password form and 2 the SMS code form. The two switch clicks set it, and only
     * the login button reads it.
     */
    int loginType = 1;
    /**
     * Counts 60 000 ms in 1 000 ms ticks. It is started only in getAuthcodeSuccess and cancelled
     * in onDestroy.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
    LoginContract.Presenter mPresenter;
    HelpContract.Presenter hPresenter;
    @BindView(R.id.text1)
    TextView text1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initDatas() {
        // Both presenters are attached here, before any click or callback can reach them.
        mPresenter = new LoginPresenter();
        mPresenter.takeView(this);
        hPresenter = new HelpPresenter();
        hPresenter.takeView(this);
        // Below M, permissions are granted at install time, so location starts at once without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showContacts();
        } else {
            location();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {

        // Each edit restyles the login button and resets TAG, so the button's look and TAG always
        // agree with the current text.
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The whole field is tested on each change. The button is highlighted and TAG is
                // set to 1 only for a number PhoneUtil accepts.
                if (PhoneUtil.isMobile(mobile.getText().toString())) {
                    loginButton.setBackgroundResource(R.drawable.login_bg2);
                    loginButton.setTextColor(getResources().getColor(R.color.white));
                    TAG = 1;
                } else {
                    loginButton.setBackgroundResource(R.drawable.login_bg);
                    loginButton.setTextColor(getResources().getColor(R.color.yellow_text_color2));
                    TAG = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = location -> {
        // A null result or a nonzero error code only logs. Only a successful fix replaces the
        // saved location.
        if (null != location) {
            //解析定位结果
            if (location.getErrorCode() == 0) {
                LocationDataModel locationDataModel = new LocationDataModel();
                locationDataModel.setLongitude(location.getLongitude());
                locationDataModel.setLatitude(location.getLatitude());
                // The fix is kept in two places: under "locationdata" in the "location"
                // preferences file, so it outlasts the process, and in App.locationDataModel for
                // direct reads.
                SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(mContext, "location");
                sharedPreferencesUtils.setObject("locationdata", locationDataModel);
                App.locationDataModel = locationDataModel;
            } else {
                Log.e("locationError", "定位失败~");
            }
        }
    };
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Builds a new client and listener setup on each call. It is reached either from initDatas or
     * after permissions are granted in onRequestPermissionsResult.
     */
    private void location() {
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final static int BAIDU_READ_PHONE_STATE = 100;//定位权限请求
    public void showContacts(){
        // If any one of the four permissions is missing, all four are requested together. Location
        // starts here only when all four are already granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE,Manifest.permission.RECORD_AUDIO}, BAIDU_READ_PHONE_STATE);
        } else {
            // 有权限了，直接定位
            location();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // An empty result array, as a cancelled request can give, does nothing. Only the
                // first entry, coarse location, decides whether location() runs.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        location();
                    } else {
                        Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.back_button, R.id.login_type1, R.id.login_type2, R.id.get_authCode_button, R.id.clear_mobile_button, R.id.clear_password_button, R.id.login_button, R.id.user_agreement_btn})
    public void onViewClicked(View view) {
        // The switch ids match the @OnClick list. An id outside it never reaches this method.
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.login_type1: //切换到验证码登陆
                // The two switch labels show one at a time, so each click flips to the other form
                // and updates loginType to match.
                loginType1.setVisibility(View.GONE);
                loginType2.setVisibility(View.VISIBLE);
                authcodeLoginLayout.setVisibility(View.VISIBLE);
                passwordLoginLayout.setVisibility(View.GONE);
                loginType = 2;
                break;
            case R.id.login_type2://切换到账户登陆
                loginType1.setVisibility(View.VISIBLE);
                loginType2.setVisibility(View.GONE);
                authcodeLoginLayout.setVisibility(View.GONE);
                passwordLoginLayout.setVisibility(View.VISIBLE);
                loginType = 1;
                break;
            case R.id.get_authCode_button:// 验证码获取
                // Because TAG is tested first, a non-matching number gets the generic format
                // message. The empty and format checks below only repeat the watcher's test on the
                // current text.
                if (TAG == 1) {
                    if (TextUtils.isEmpty(mobile.getText().toString())) {
                        ToastUtils.error("请输入手机号");
                    } else if (!PhoneUtil.isMobile(mobile.getText().toString())) {
                        ToastUtils.error("请输入正确格式的手机号");
                    } else {
                        // Only the mobile number and code type 1 are sent. The countdown waits for
                        // the success callback, so a failed request leaves the button clickable.
                        AuthcodeParam authcodeParam = new AuthcodeParam();
                        authcodeParam.setAuthCodeType(1);
                        authcodeParam.setMobile(mobile.getText().toString());
                        mPresenter.getAuthcode(authcodeParam);
                    }
                } else {
                    ToastUtils.error("手机号格式有误！");
                }
                break;
            case R.id.clear_mobile_button:
                // Clearing the text fires the watcher, which resets TAG to 0 and restores the
                // plain button style.
                mobile.setText("");
                break;
            case R.id.clear_password_button:
                password.setText("");
                break;
            case R.id.login_button://登陆


                // The same gates as the code button come first. Then loginType decides which
                // form's fields are read and which presenter call is made.
                if (TAG == 1) {
                    if (TextUtils.isEmpty(mobile.getText().toString())) {
                        ToastUtils.error("请输入手机号");
                    } else if (!PhoneUtil.isMobile(mobile.getText().toString())) {
                        ToastUtils.error("请输入正确格式的手机号");
                    } else {
                        if (loginType == 1) {
                            if (TextUtils.isEmpty(password.getText().toString())) {
                                ToastUtils.error("请输入密码");
                            } else if (password.getText().toString().length() < 6) {
                                ToastUtils.error("请输入6-16位的有效密码");
                            } else {
                                AccountLoginParam accountLoginParam = new AccountLoginParam();
                                // Both login params carry appId 6, deviceType 2 and the device
                                // token held in App; only the credential fields differ.
                                accountLoginParam.setAppId(6);
                                accountLoginParam.setDeviceToken(App.devicetoken);
                                accountLoginParam.setDeviceType(2);
                                accountLoginParam.setPassword(password.getText().toString());
                                accountLoginParam.setUsername(mobile.getText().toString());
                                mPresenter.usernameLogin(accountLoginParam);

                            }
                        } else if (loginType == 2) {
                            if (TextUtils.isEmpty(authCode.getText().toString())) {
                                ToastUtils.error("请输入6位验证码");
                            } else if (authCode.getText().toString().length() < 6) {
                                ToastUtils.error("请输入6位验证码");
                            } else {
                                MobileLoginParam mobileLoginParam = new MobileLoginParam();
                                mobileLoginParam.setAppId(6);
                                mobileLoginParam.setAuthCode(authCode.getText().toString());
                                mobileLoginParam.setDeviceToken(App.devicetoken);
                                mobileLoginParam.setDeviceType(2);
                                mobileLoginParam.setMobile(mobile.getText().toString());
                                mPresenter.mobileLogin(mobileLoginParam);
                            }
                        }
                    }
                } else {
                    ToastUtils.error("手机号格式有误！");
                }
                break;
            case R.id.user_agreement_btn:
                // Asks for the help entry with fixed arguments. The answer arrives in
                // getHelpSuccess, which picks either a page or a dialog.
                hPresenter.getHelp(Apis.BASE_URL_FOUR + "api/v1/hpMain", 15, "2004", "5", null);
                break;
        }
    }


    /**
     * CountDownTimer calls back on the thread that created it, which here is the main thread,
     * because the field is built with the activity. The views can therefore be changed directly.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Disabling on every tick keeps the button unclickable for the whole countdown.
            getAuthCodeButton.setClickable(false);
            // Integer division drops the fraction. For example, with 59 400 ms left, l / 1000 is
            // 59 and the button reads "59s 后重试".
            getAuthCodeButton.setText(l / 1000 + "s 后重试");
            getAuthCodeButton.setTextColor(getResources().getColor(R.color.yellow_text_color2));
        }

        @Override
        public void onFinish() {
            getAuthCodeButton.setText("重新获取验证码");
            getAuthCodeButton.setTextColor(getResources().getColor(R.color.yellow_text_color2));
            // Re-enabled only here, once the full 60 s have run out.
            getAuthCodeButton.setClickable(true);
        }
    }

    /**
     * 手机号验证码登陆成功回调
     *
     * @param mobileLoginModel
     */
    @Override
    public void mobileLoginSuccess(MobileLoginModel mobileLoginModel) {
        // Saves the model under "mobileLogin" in the "mobile" file and in App, then posts
        // "updateUserInfor" on RxBus so subscribers can refresh.
        ToastUtils.showToast("登录成功");
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this, "mobile");
        sharedPreferencesUtils.setObject("mobileLogin", mobileLoginModel);
        App.mobileLoginModel = mobileLoginModel;
        RxBus.getDefault().post(new MessageEvent("updateUserInfor"));
        // doLogin reads the id from App.mobileLoginModel, so it is called only when that field,
        // just set, holds a non-empty id. Otherwise MainActivity opens at once.
        if (App.mobileLoginModel != null && !TextUtils.isEmpty(App.mobileLoginModel.getYunxinId())) {
            doLogin();
        } else {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            LoginActivity.this.finish();
        }
    }

    /**
     * 账号登陆成功
     *
     * @param mobileLoginModel
     */
    @Override
    public void usernameLoginSuccess(MobileLoginModel mobileLoginModel) {
        // Same steps as mobileLoginSuccess; only the toast text differs.
        ToastUtils.showToast("账号密码登录成功");
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this, "mobile");
        sharedPreferencesUtils.setObject("mobileLogin", mobileLoginModel);
        App.mobileLoginModel = mobileLoginModel;
        RxBus.getDefault().post(new MessageEvent("updateUserInfor"));
        if (App.mobileLoginModel != null && !TextUtils.isEmpty(App.mobileLoginModel.getYunxinId())) {
            doLogin();
        } else {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            LoginActivity.this.finish();
        }
    }

    /**
     * 调用网易云去网易云登录
     */
    public void doLogin() {
        // Account and token are both taken from the yunxin id.
        String account = App.mobileLoginModel.getYunxinId();
        String token = App.mobileLoginModel.getYunxinId();
        // 登录
        LoginInfo info = new LoginInfo(account, token);
        // Every outcome opens MainActivity and finishes this screen, so a failed IM login never
        // blocks entry. Only onSuccess saves the LoginInfo under "imLoginInfo" in the "im" file
        // and in App.imLoginInfo.
        NimUIKit.login(info, new RequestCallback<com.netease.nimlib.sdk.auth.LoginInfo>() {
            @Override
            public void onSuccess(com.netease.nimlib.sdk.auth.LoginInfo param) {
                Toast.makeText(LoginActivity.this, "网易云登录成功~", Toast.LENGTH_SHORT).show();
                SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(LoginActivity.this, "im");
                sharedPreferencesUtils.setObject("imLoginInfo", param);
                App.imLoginInfo = param;
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                LoginActivity.this.finish();
            }

            @Override
            public void onFailed(int code) {
                Log.e("NimUIKit.login", "onFailed:" + code);
                Toast.makeText(LoginActivity.this, "网易云登录失败~", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                LoginActivity.this.finish();
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("NimUIKit.login", "onException");
                Toast.makeText(LoginActivity.this, "网易云登录异常~", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                LoginActivity.this.finish();
            }
        });
    }

    /**
     * 账号验证码获取成功后调用
     *
     * @param singleMessage
     */
    @Override
    public void getAuthcodeSuccess(SingleMessage singleMessage) {
        ToastUtils.showToast("验证码已经发送到您的手机");
        // Called only after the server confirms the send. From here onTick keeps the button
        // disabled until onFinish.
        myCountDownTimer.start();
    }

    @Override
    public void onErrorInfo(String msg, int errorCode) {
        // Only 401 is handled here, shown as a missing account. Every other code goes to
        // BaseActivity's handling.
        if (errorCode == 401) {//代表用户不存在
//            登陆界面账户不存在
            ToastUtils.error("账号不存在");

        } else {
            super.onErrorInfo(msg, errorCode);
        }
    }

    /**
     * Required by LoginContract.View. This screen never changes passwords, so the method does
     * nothing.
     */
    @Override
    public void changePasswordSuccess(SingleMessage singleMessage) {

    }

    @Override
    public void getHelpSuccess(HelpModel helpModel) {
        if (helpModel != null) {
            // Type 2 content opens in HelpActivity as HTML under a fixed title, and any other type
            // shows the content in a dialog. A null model is ignored.
            if(helpModel.getType()==2){
                Intent intent = new Intent(LoginActivity.this, HelpActivity.class);
                intent.putExtra("title", "快送员登录协议");
                intent.putExtra("url", helpModel.getContent());
                startActivity(intent);
            }else {
                ShowDialog.showDialog(helpModel.getContent(),this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching both presenters stops late callbacks from reaching this destroyed view.
        mPresenter.dropView();
        hPresenter.dropView();
        // Cancelling stops ticks from writing to the views of a destroyed activity.
        myCountDownTimer.cancel();
        // The client exists only if location() ran, so the null check covers the case where
        // permission was refused.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();// 停止定位
            mLocationClient.onDestroy();// 销毁定位客户端。
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super closes this activity, App.appExit is also called.
        App.appExit();
    }
}
