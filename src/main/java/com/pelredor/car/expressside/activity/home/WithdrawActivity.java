/*
 * Lets the user request a withdrawal from the wallet balance to one of two channels, held in
 * payType. Channel 1 needs a typed account, and channel 2 goes through a WeChat authorization via
 * ShareSDK. The withdraw button validates the inputs and asks the WalletPresenter whether a
 * transaction password exists. checkTransactionPswdSuccess then either opens the password setup
 * screen or, after a balance check, shows a PayFragment. When the password has been typed,
 * onInputFinish builds a WithdrawModel with the amount in cents and the hashed password and
 * submits it, and userWalletWithdrawSuccess closes the screen.
 */
package com.pelredor.car.expressside.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.activity.mine.SetSecondaryPasswordActivity;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.contract.WalletContract;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.WalletBagModel;
import com.pelredor.car.expressside.model.WalletRecordingModel;
import com.pelredor.car.expressside.model.WithdrawModel;
import com.pelredor.car.expressside.pay.PayFragment;
import com.pelredor.car.expressside.pay.PayPwdView;
import com.pelredor.car.expressside.presenter.WalletPresenter;
import com.pelredor.car.expressside.utils.MD5Utils;
import com.pelredor.car.expressside.utils.ToastUtils;
import com.mob.tools.utils.UIHandler;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;

import java.util.HashMap;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity implements WalletContract.View, PayPwdView.InputCallBack,
        PlatformActionListener, Handler.Callback {


    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;

    @BindView(R.id.mToolBar)
    Toolbar mToolBar;

    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.wx_click)
    ImageView wxClick;

    @BindView(R.id.wx_noclick)
    ImageView wxNoclick;

    @BindView(R.id.pay_wx)
    RelativeLayout payWx;

    @BindView(R.id.zfb_noclick)
    ImageView zfbNoclick;

    @BindView(R.id.zfb_click)
    ImageView zfbClick;

    @BindView(R.id.pay_zfb)
    RelativeLayout payZfb;

    @BindView(R.id.username_edittext)
    EditText usernameEdittext;

    @BindView(R.id.zfb_name)
    LinearLayout zfbName;

    @BindView(R.id.name_edittext)
    EditText nameEdittext;

    @BindView(R.id.name)
    LinearLayout name;

    @BindView(R.id.money_editText)
    EditText moneyEditText;

    @BindView(R.id.withdraw_button)
    TextView withdrawButton;

    WalletContract.Presenter wPresenter;

    @BindView(R.id.kf_mobile)
    TextView kfMobile;
    /**
     * Withdrawal channel, also sent as the channel type. 1 uses the typed account and shows its
     * input row; 2 uses the userId from WeChat authorization.
     */
    int payType = 1;
    /**
     * Balance read from the "price" string extra; parseDouble throws if that extra is missing or
     * not numeric.
     */
    double bagAmount;



    /**
     * Amount in cents, set in checkTransactionPswdSuccess before the PayFragment is shown and read
     * back in onInputFinish.
     */
    int withDrawAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        initToolBar("提现", true);
        wPresenter = new WalletPresenter();
        wPresenter.takeView(this);
        // Starts on channel 1: its selected icon and account row are shown, and channel 2 shows
        // its unselected icon.
        payType = 1;
        wxClick.setVisibility(View.INVISIBLE);
        wxNoclick.setVisibility(View.VISIBLE);
        zfbClick.setVisibility(View.VISIBLE);
        zfbNoclick.setVisibility(View.INVISIBLE);
        zfbName.setVisibility(View.VISIBLE);
        bagAmount = Double.parseDouble(getIntent().getStringExtra("price"));
    }

    @Override
    protected void initViews() {
        moneyEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Truncates to two decimals. For "12.345" there are 6 chars with the dot at index
                // 2, and 6-1-2 = 3 > 2, so the text becomes "12.34" with the cursor at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText runs this watcher again on the shortened text, which then passes
                        // this check unchanged.
                        moneyEditText.setText(s);
                        moneyEditText.setSelection(s.length());
                    }
                }
                // A lone "." is rewritten as "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    moneyEditText.setText(s);
                    moneyEditText.setSelection(2);
                }

                // Blocks leading zeros: "05" is cut back to "0", while "0.5" is kept because its
                // second char is the dot.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        moneyEditText.setText(s.subSequence(0, 1));
                        moneyEditText.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                String temp = s.toString();

                int posDot = temp.indexOf(".");
                // Text with no dot, or with a dot at index 0 (rewritten above), needs no trimming
                // here.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    // Removes the first digit beyond two decimals, e.g. "1.234" loses the "4" at
                    // posDot+3.
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    @OnClick({R.id.pay_wx, R.id.pay_zfb, R.id.kf_mobile, R.id.withdraw_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_wx:
                payType = 2;
                // Channel 2 is selected only after authorization. removeAccount(true) clears any
                // stored login so showUser asks again, and the icons switch in handleMessage once
                // onComplete reports success.
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.removeAccount(true);
                wechat.setPlatformActionListener(this);
                wechat.showUser(null);
                wechat.SSOSetting(true);
                break;
            case R.id.pay_zfb:
                payType = 1;
                wxClick.setVisibility(View.INVISIBLE);
                wxNoclick.setVisibility(View.VISIBLE);
                zfbClick.setVisibility(View.VISIBLE);
                zfbNoclick.setVisibility(View.INVISIBLE);
                zfbName.setVisibility(View.VISIBLE);
                break;
            case R.id.kf_mobile:
                // Shows the service number in a dialog. Its positive button opens the dialer
                // prefilled with that number, and ACTION_DIAL needs no call permission because the
                // user still places the call.
                new CircleDialog.Builder(this)
                        .setCanceledOnTouchOutside(false).setCancelable(false)
                        .setText("400-0000000")
                        .setWidth(0.6f)
                        .setNegative("取消", null).configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = ContextCompat.getColor(mContext, R.color.gray);
                    }
                })
                        .configPositive(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = ContextCompat.getColor(mContext, R.color.gray);
                            }
                        })
                        .setPositive("拨打", view1 -> {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + "400-0000000");
                            intent.setData(data);
                            startActivity(intent);
                        })
                        .show();
                break;
            case R.id.withdraw_button:
                // Channel 1 needs an account, a name and a non-zero amount; channel 2 needs a name
                // and an amount of at least 0.3. A watcher-rewritten "0." parses to 0 and is
                // rejected.
                if (payType == 1) {
                    if (usernameEdittext.getText().toString().isEmpty()) {
                        ToastUtils.error("请输入支付宝账号");
                        return;
                    } else if (nameEdittext.getText().toString().isEmpty()) {
                        ToastUtils.error("请输入姓名");
                        return;
                    } else if (moneyEditText.getText().toString().isEmpty()) {
                        ToastUtils.error("请输入提现金额");
                        return;
                    } else if (Double.valueOf(moneyEditText.getText().toString()) == 0 || Double.valueOf(moneyEditText.getText().toString()) == 0) {
                        ToastUtils.error("提现金额必须大于0");
                        return;
                    } else {

                        // Only asks whether a password exists; the withdrawal itself is sent later
                        // from onInputFinish.
                        wPresenter.checkTransactionPswd();

                    }
                } else {
                    if (nameEdittext.getText().toString().isEmpty()) {
                        ToastUtils.error("请输入姓名");
                        return;
                    } else if (moneyEditText.getText().toString().isEmpty()) {
                        ToastUtils.error("请输入提现金额");
                        return;
                    } else if (Double.valueOf(moneyEditText.getText().toString()) < 0.3) {
                        ToastUtils.error("提现金额必须大于0.3元");
                        return;
                    } else {
                        wPresenter.checkTransactionPswd();
                    }

                }
                break;
        }
    }

    /**
     * 查询交易密码
     *
     * @param message msg 为 "false" 时表示尚未设置交易密码
     */
    @Override
    public void checkTransactionPswdSuccess(SingleMessage message) {
        // The "false" message sends the user to set a password first, and any other message
        // continues to the payment dialog.
        if (message == null) return;
        if (message.getMsg().equals("false")) {
            ToastUtils.error("请先设置交易密码");
            startActivity(new Intent(WithdrawActivity.this, SetSecondaryPasswordActivity.class));
        } else {
            // Rounds when converting to cents. 0.29*100 is 28.999999999999996 in double
            // arithmetic; a plain cast would give 28, and rounding gives 29.
            withDrawAmount = (int) Math.round(Double.parseDouble(moneyEditText.getText().toString())*100);
            if(bagAmount < withDrawAmount){
                ToastUtils.error("余额不足");
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("extra_content", "提现：¥ "
                    + (moneyEditText.getText().toString()));

            PayFragment payFragment = new PayFragment();
            payFragment.setArguments(bundle);
            // The fragment reports the typed password back to this activity through onInputFinish.
            payFragment.setPaySuccessCallBack(this);
            payFragment.show(getSupportFragmentManager(), "Pay");
        }
    }


    @Override
    public void userWalletWithdrawSuccess(SingleMessage message) {
        ToastUtils.success("提现已申请");
        finish();
    }



    @Override
    public void onInputFinish(String result) {
        WithdrawModel model = new WithdrawModel();
        // The amount is sent as a string of cents, e.g. "1234" for 12.34.
        model.setAmount(withDrawAmount+"");//分
        model.setTrueName(nameEdittext.getText().toString());
        if (payType == 1) {//支付宝
            model.setPeeAccount(usernameEdittext.getText().toString());
        } else {//微信
            // userId is the one stored by handleMessage after a successful WeChat authorization.
            model.setPeeAccount(userId);
        }
        model.setChannelType(payType);
        model.setAppId(6);
        model.setType(1);
        // Only the MD5 hash of the typed password is placed in the request.
        model.setTransactionPassword(MD5Utils.string2MD5(result));
        wPresenter.userWalletWithdraw(model);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter attached in initDatas.
        wPresenter.dropView();
    }

    private int MSG_ACTION_CCALLBACK;
    private String userId;
    private int action;
    private String userName;
    private String accessToken;
    Platform platform1;


    @Override
    public boolean handleMessage(Message msg) {
        hideProgress();
        switch (msg.arg1) {
            case 1: {
                // 成功
                ToastUtils.success("授权登陆成功");
                Platform platform = (Platform) msg.obj;

                // Keeps the authorized account's id, name and token; userId later becomes the
                // payee account for channel 2.
                userId = platform.getDb().getUserId();
                userName = platform.getDb().getUserName();
                accessToken = platform.getDb().getToken();
                payType = 2;
                wxClick.setVisibility(View.VISIBLE);
                wxNoclick.setVisibility(View.INVISIBLE);
                zfbClick.setVisibility(View.INVISIBLE);
                zfbNoclick.setVisibility(View.VISIBLE);
                // Hides the account row, since channel 2 takes its payee from the authorization
                // instead.
                zfbName.setVisibility(View.GONE);
            }
            break;
            case 2: {
                // 失败
                ToastUtils.showToast("授权登陆失败");
            }
            break;
            case 3: {
                // 取消
                ToastUtils.showToast("授权登陆取消");
            }
            break;
        }
        return false;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.e("wechatResult", "onSuccess");
        // SDK callbacks may arrive off the UI thread, so the result is posted through UIHandler to
        // handleMessage, which touches views.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
        platform1 = (Platform) msg.obj;
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Errors and cancels are only logged; no message is posted, so the selected channel stays
        // as it was.
        Log.e("wechatResult", "onError：" + i);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e("wechatResult", "onCancel：" + i);
    }

    @Override
    public void getWalletMoneySuccess(WalletBagModel model) {
    }

    @Override
    public void getWalletRecordingSuccess(WalletRecordingModel model) {

    }

    @Override
    public void setTransactionPswdSuccess(SingleMessage message) {

    }
}
