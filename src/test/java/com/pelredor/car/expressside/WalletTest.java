/*
 * Drives the wallet screens under Robolectric against the backend reached through the inherited
 * http helper, mixing UI taps with direct API calls that set up or check server state. Static
 * helpers read the SMS code the backend issued, set the transaction password, withdraw and read
 * the balance over HTTP. The UI helpers fill fields, tap, wait for toasts and type on the password
 * pad. The withdraw screen is reached through openWithdraw, which keeps the main screen's
 * controller in a field so a test can cycle its lifecycle and see the reloaded balance. Tests log
 * in first, and a transaction password must exist on the server before the pad is used.
 */
package com.pelredor.car.expressside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.pelredor.car.expressside.activity.LoginActivity;
import com.pelredor.car.expressside.activity.home.TransactionRecordActivity;
import com.pelredor.car.expressside.activity.home.WithdrawActivity;
import com.pelredor.car.expressside.activity.mine.ChangePasswordActivity;
import com.pelredor.car.expressside.activity.mine.SafetySettingActivity;
import com.pelredor.car.expressside.activity.mine.SetSecondaryPasswordActivity;
import com.pelredor.car.expressside.utils.MD5Utils;
import com.pelredor.car.expressside.view.SixRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Wallet: balance, withdrawal (Alipay, WeChat), customer service, records, transaction password, safety settings and
 * the login-password change.
 */
public class WalletTest extends AppTestCase {

    /**
     * Six-digit transaction password used by every test; it reaches the server only as
     * MD5Utils.string2MD5 output, and the pad accepts PAY after setPayPassword, so the app hashes
     * it the same way.
     */
    private static final String PAY = "135790";

    /**
     * Reads the code field of the JSON that standin/sms returns for MOBILE and an auth-code type;
     * the tests use type 4 for transaction-password codes and type 2 for login-password codes, and
     * a code must have been requested first, by authCode or a get-code button, so there is one to
     * read.
     */
    private static String sms(int type) throws Exception {
        return new JsonParser().parse(http("GET", "standin/sms?mobile=" + MOBILE + "&type=" + type, null, null))
                .getAsJsonObject().get("code").getAsString();
    }

    private static void setPayPassword(String token) throws Exception {
        // A type-4 auth code is requested before setPassword because sms(4) can only return a code
        // the backend has already issued.
        http("POST", "api/v1/login/authCode", "{\"mobile\":\"" + MOBILE + "\",\"authCodeType\":4}", null);
        http("POST", "api/v1/wallet/setPassword", "{\"newPassword\":\"" + MD5Utils.string2MD5(PAY) + "\",\"authCode\":\""
                + sms(4) + "\"}", token);
    }

    /**
     * The amount goes as a fen count in a JSON string, e.g. 100 for one yuan, on channel type 1 to
     * a fixed account; the raw response is returned so a caller can look for the success text, as
     * the 246810 check does.
     */
    private static String withdraw(String token, int fen, String password) throws Exception {
        return http("POST", "api/v1/wallet/withdraw", "{\"amount\":\"" + fen + "\",\"channelType\":1,\"peeAccount\":\"a@b.cn\","
                + "\"transactionPassword\":\"" + MD5Utils.string2MD5(password) + "\"}", token);
    }

    /**
     * Balance comes back in fen: 2200 before any withdrawal, 2150 after withdrawing 0.50.
     */
    private static int balance(String token) throws Exception {
        return new JsonParser().parse(http("GET", "api/v1/wallet/balance", null, token)).getAsJsonObject().get("balance").getAsInt();
    }

    /**
     * Replaces the field's whole text through setText, which runs the field's own input handling,
     * as the amount-field checks below rely on.
     */
    private static void text(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Clicks, then waits for the toast (a local check or the server's answer). */
    private static void clickExpect(Activity a, int id, String toast) {
        // Clearing recorded toasts first keeps an identical toast from an earlier click from
        // satisfying the wait at once.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        toast(toast);
    }

    private static void toast(String text) {
        // Holds until a toast with exactly this text has been shown since the last
        // ShadowToast.reset.
        waitFor(() -> ShadowToast.showedToast(text));
    }

    private static TextView find(View v, String text) {
        // Depth-first search in child order; returns the first TextView whose whole text equals
        // text, or null when none does, so a key label like 1 cannot match a longer string.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Waits for the password pad and types the password on it. */
    private static void pad(AppCompatActivity a, String content, String password) {
        ShadowToast.reset();
        // The pad is found by the fragment tag Pay and may appear only after the click returns, so
        // its presence is awaited before its view is read.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("Pay") != null);
        View root = a.getSupportFragmentManager().findFragmentByTag("Pay").getView();
        // The pad must show the amount line, e.g. 提现：¥ 4.35 for a 4.35 withdrawal, before any key
        // is pressed.
        assertNotNull(find(root, content));
        // Each character is typed by clicking the view labelled with that digit, so the password
        // may only hold characters that have a key; a null from find would throw here.
        for (char c : password.toCharArray()) find(root, String.valueOf(c)).performClick();
        // Runs the main-looper work queued by the key clicks so the pad's submission has started
        // before the caller waits for a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Kept so withdrawToAlipay can cycle the same main screen and see the balance it loads again.
     */
    private ActivityController<MainActivity> mainScreen;

    private WithdrawActivity openWithdraw() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // The balance is read only after walletBagModel is set, since the text is not filled
        // before the wallet data arrives.
        waitFor(() -> main.walletBagModel != null);
        assertEquals("22.00", text(main, R.id.balance));
        click(main, R.id.withdraw_button);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The withdraw screen receives the balance as a fen string in the price extra: 22.00 yuan
        // becomes 2200.
        assertEquals("2200", next.getStringExtra("price"));
        return Robolectric.buildActivity(WithdrawActivity.class, next).setup().get();
    }

    @Test
    public void withdrawToAlipay() throws Exception {
        // Token from the inherited login, used for the direct API calls made alongside the UI.
        String token = login().getToken();
        WithdrawActivity w = openWithdraw();
        assertEquals(View.VISIBLE, w.findViewById(R.id.zfb_click).getVisibility());
        // The button checks fields in order: account, name, amount, amount above zero, then
        // whether a transaction password exists; each step fills only the field the previous toast
        // asked for.
        clickExpect(w, R.id.withdraw_button, "请输入支付宝账号");
        text(w, R.id.username_edittext, "a@b.cn");
        clickExpect(w, R.id.withdraw_button, "请输入姓名");
        text(w, R.id.name_edittext, "张三");
        clickExpect(w, R.id.withdraw_button, "请输入提现金额");
        text(w, R.id.money_editText, "0");
        clickExpect(w, R.id.withdraw_button, "提现金额必须大于0");
        // The amount field rewrites its input: a lone dot becomes 0. and 5.678 is cut to 5.67, two
        // decimals, without rounding.
        text(w, R.id.money_editText, ".");
        assertEquals("0.", text(w, R.id.money_editText));
        text(w, R.id.money_editText, "5.678");
        assertEquals("5.67", text(w, R.id.money_editText));
        clickExpect(w, R.id.withdraw_button, "请先设置交易密码");
        // With no password set, the check also starts SetSecondaryPasswordActivity.
        assertEquals(SetSecondaryPasswordActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());

        setPayPassword(token);
        // 22.5 exceeds the 22.00 balance, so the balance check answers before any pad opens.
        text(w, R.id.money_editText, "22.5");
        clickExpect(w, R.id.withdraw_button, "余额不足");
        text(w, R.id.money_editText, "4.35");
        w.findViewById(R.id.withdraw_button).performClick();
        // A wrong password gets the server's error toast and leaves the screen open for another
        // try.
        pad(w, "提现：¥ 4.35", "111111");
        toast("交易密码错误");
        assertFalse(w.isFinishing());
        w.findViewById(R.id.withdraw_button).performClick();
        pad(w, "提现：¥ 4.35", PAY);
        toast("提现已申请");
        // The accepted withdrawal finishes the withdraw screen.
        assertTrue(w.isFinishing());
        // Cycling the main screen through stop and restart makes it load the balance again: 22.00
        // - 4.35 = 17.65.
        mainScreen.pause().stop().restart().start().resume();
        waitFor(() -> "17.65".equals(text(mainScreen.get(), R.id.balance)));
    }

    @Test
    public void withdrawToWechat() throws Exception {
        String token = login().getToken();
        setPayPassword(token);
        WithdrawActivity w = openWithdraw();
        // Tapping the WeChat option authorises through ShareSDK and switches the form: the WeChat
        // row shows and the Alipay name row hides, so the first prompt is for the name, not an
        // account.
        clickExpect(w, R.id.pay_wx, "授权登陆成功");
        assertEquals(View.VISIBLE, w.findViewById(R.id.wx_click).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.zfb_name).getVisibility());
        clickExpect(w, R.id.withdraw_button, "请输入姓名");
        text(w, R.id.name_edittext, "张三");
        text(w, R.id.money_editText, "0.2");
        // The WeChat channel has a 0.3 yuan minimum, so 0.2 is rejected on the device; 0.5 passes.
        clickExpect(w, R.id.withdraw_button, "提现金额必须大于0.3元");
        text(w, R.id.money_editText, "0.5");
        w.findViewById(R.id.withdraw_button).performClick();
        pad(w, "提现：¥ 0.5", PAY);
        toast("提现已申请");
        // 2200 - 50 = 2150 fen after the 0.50 withdrawal.
        assertEquals(2150, balance(token));
        // The message must name, as the receiving account, the WeChat user id ShareSDK stored
        // during authorisation, with the amount shown to two decimals.
        String userId = ShareSDK.getPlatform(Wechat.NAME).getDb().getUserId();
        assertTrue(http("GET", "message/page", null, token).contains("提现 0.50 元已申请，到账账户：" + userId));
    }

    @Test
    public void customerServiceDials() throws Exception {
        login();
        WithdrawActivity w = openWithdraw();
        click(w, R.id.kf_mobile);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A confirmation dialog shows the service number; only its positive button dials.
        assertEquals("400-0000000", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dial intent is started from a click callback, so the looper is idled before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(w).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000000", dial.getDataString());
    }

    @Test
    public void transactionRecordsPageAndRefresh() throws Exception {
        String token = login().getToken();
        setPayPassword(token);
        // Seven 1.00 withdrawals over HTTP become the newest records; with the ones already on the
        // account the list totals 11 rows.
        for (int i = 0; i < 7; i++) withdraw(token, 100, PAY);
        TransactionRecordActivity a = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        RecyclerView list = ((SixRefreshLayout) a.findViewById(R.id.refresh_layout)).getmRecyclerView();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page loads ten rows; scrolling to the tenth asks for the next page, which
        // brings the one remaining row, making 11.
        waitFor(() -> adapter.getData().size() >= 10);
        list.scrollToPosition(9);
        waitFor(() -> adapter.getData().size() == 11);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is the newest withdrawal, 100 fen shown as - 1.00 元; row 7, just past the seven
        // withdrawals, is an order income with a plus amount.
        assertEquals("- 1.00 元", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.amount)).getText());
        list.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        View income = list.findViewHolderForAdapterPosition(7).itemView;
        assertEquals("订单收入-30005", ((TextView) income.findViewById(R.id.income_label)).getText());
        assertTrue(((TextView) income.findViewById(R.id.amount)).getText().toString().matches("\\+ \\d+\\.\\d{2} 元"));

        // A new 1.23 withdrawal followed by a pull-to-refresh resets the list to a first page of
        // 10 with that record on top.
        withdraw(token, 123, PAY);
        ((SixRefreshLayout) a.findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor(() -> adapter.getData().size() == 10);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View top = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("提现到支付宝", ((TextView) top.findViewById(R.id.income_label)).getText());
        assertEquals("- 1.23 元", ((TextView) top.findViewById(R.id.amount)).getText());
    }

    @Test
    public void setThenChangeTransactionPassword() throws Exception {
        String token = login().getToken();
        SetSecondaryPasswordActivity a = Robolectric.buildActivity(SetSecondaryPasswordActivity.class).setup().get();
        // With no password set yet, the screen shows the mobile and hides the old-password field.
        waitFor(() -> MOBILE.equals(text(a, R.id.mobile)) && a.findViewById(R.id.old_pswd_layout).getVisibility() == View.GONE);
        // Checks on the device run in order: code present, code six digits, new password present,
        // new password six digits.
        clickExpect(a, R.id.sure_button, "请输入验证码");
        text(a, R.id.code, "123");
        clickExpect(a, R.id.sure_button, "请输入6位验证码");
        text(a, R.id.code, "000000");
        clickExpect(a, R.id.sure_button, "请输入新的交易密码");
        text(a, R.id.new_pswd, "123");
        clickExpect(a, R.id.sure_button, "请输入6位新的交易密码");
        clickExpect(a, R.id.get_code_button, "验证码已经发送到您的手机");
        // After sending, the button shows a seconds countdown and stops taking clicks; idling the
        // main looper through 61 seconds of scheduled time runs the countdown out and restores the
        // resend text.
        assertTrue(text(a, R.id.get_code_button).endsWith("s 后重试"));
        assertFalse(a.findViewById(R.id.get_code_button).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", text(a, R.id.get_code_button));
        String code = sms(4);
        // Picks a six-digit code sure to differ from the real one: 111111 if the issued code is
        // 000000, else 000000.
        text(a, R.id.code, code.equals("000000") ? "111111" : "000000");
        text(a, R.id.new_pswd, PAY);
        clickExpect(a, R.id.sure_button, "验证码错误");
        text(a, R.id.code, code);
        clickExpect(a, R.id.sure_button, "设置成功");
        assertTrue(a.isFinishing());

        SetSecondaryPasswordActivity b = Robolectric.buildActivity(SetSecondaryPasswordActivity.class).setup().get();
        // Once a password exists, the old-password field shows and must be filled and correct
        // before a change is accepted.
        waitFor(() -> b.findViewById(R.id.old_pswd_layout).getVisibility() == View.VISIBLE);
        clickExpect(b, R.id.get_code_button, "验证码已经发送到您的手机");
        // A fresh code is requested through the screen's own button before sms(4) is read.
        text(b, R.id.code, sms(4));
        clickExpect(b, R.id.sure_button, "请输入旧的交易密码");
        text(b, R.id.old_pswd, "135");
        clickExpect(b, R.id.sure_button, "请输入6位旧的交易密码");
        text(b, R.id.old_pswd, "999999");
        text(b, R.id.new_pswd, "246810");
        // 999999 is six digits, passes the checks on the device and is rejected by the server as
        // the wrong old password.
        clickExpect(b, R.id.sure_button, "旧交易密码错误");
        text(b, R.id.old_pswd, PAY);
        clickExpect(b, R.id.sure_button, "设置成功");
        // The changed password is proved on the server by a direct 100-fen withdrawal.
        assertTrue(withdraw(token, 100, "246810").contains("提现已申请"));
    }

    @Test
    public void safetySettingsAndLoginPasswordChange() throws Exception {
        login();
        SafetySettingActivity s = Robolectric.buildActivity(SafetySettingActivity.class).setup().get();
        // Safety settings lead to two screens: the login-password change and the
        // transaction-password screen.
        click(s, R.id.change_login_pswd);
        Intent change = shadowOf(s).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());
        click(s, R.id.set_pswd);
        assertEquals(SetSecondaryPasswordActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        ChangePasswordActivity c = Robolectric.buildActivity(ChangePasswordActivity.class, change).setup().get();
        // The change screen checks the mobile format, then the code, then a 6 to 16 character
        // password, and only then asks the server, which rejects the wrong code.
        clickExpect(c, R.id.sure_button, "请输入正确格式的手机号");
        text(c, R.id.mobile, MOBILE);
        clickExpect(c, R.id.sure_button, "请输入6位验证码");
        clickExpect(c, R.id.get_code_button, "验证码已经发送到您的手机");
        assertTrue(text(c, R.id.get_code_button).endsWith("s 后重试"));
        String code = sms(2);
        text(c, R.id.code, code.equals("000000") ? "111111" : "000000");
        clickExpect(c, R.id.sure_button, "请输入6-16位的有效密码");
        text(c, R.id.new_pswd, "654321");
        clickExpect(c, R.id.sure_button, "验证码错误");
        text(c, R.id.code, code);
        clickExpect(c, R.id.sure_button, "密码修改成功");
        assertTrue(c.isFinishing());

        // A fresh login shows the change took effect on the server: the old PASSWORD fails and
        // 654321 succeeds.
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(l, R.id.mobile, MOBILE);
        text(l, R.id.password, PASSWORD);
        clickExpect(l, R.id.login_button, "密码错误");
        text(l, R.id.password, "654321");
        clickExpect(l, R.id.login_button, "账号密码登录成功");
    }
}
