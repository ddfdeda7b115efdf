/*
 * Robolectric tests that drive LoginActivity, MainActivity and HelpActivity with clicks, typed
 * text and main-looper idling, then check toasts, started intents, stored preferences and the
 * login and location fields kept on App. Each test builds its own activities. The base class's
 * login() supplies a token, and http() with that token lets a test change server state, such as
 * starting work or marking an order arrived, and then assert that the screen picks up the change.
 * The helpers click, clickAndToast, type and started wrap the toast reset, the looper idling and
 * the wait for a given screen to start.
 */
package com.pelredor.car.expressside;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelredor.car.expressside.activity.HelpActivity;
import com.pelredor.car.expressside.activity.LoginActivity;
import com.pelredor.car.expressside.evevt.MessageEvent;
import com.pelredor.car.expressside.model.LocationDataModel;
import com.pelredor.car.expressside.model.MobileLoginModel;
import com.pelredor.car.expressside.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

/**
 * Login (password, SMS code, location, agreement, back) and the hub's first part (work status, today's figures,
 * reloads), with the expired-login path.
 */
public class LoginTest extends AppTestCase {

    /**
     * The Robolectric application, used for the shared preferences, the location service, granted
     * permissions and intents started outside an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resets ShadowToast first so later toast checks see only toasts from this click, then idles
     * the main looper so work posted by the click has run before the caller asserts.
     */
    protected static void click(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The expected toast may come after the idle in click, because it depends on a server answer,
     * so this keeps checking the latest toast through waitFor.
     */
    private static void clickAndToast(Activity a, int id, String toast) {
        click(a, id);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the activity to start the screen (skipping the permission request it starts first). */
    private static Intent started(Activity a, Class<?> screen) {
        // A one-element array lets the lambda pass the matched intent out, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        // Each check takes the next started intent off the queue, so intents for other components
        // are consumed and dropped until one names the wanted class.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    @Test
    public void passwordLoginStoresLoginTellsMainAndOpensIt() throws Exception {
        String oldToken = login().getToken();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Main is opened with the first login and shows the resting status; work is then begun on
        // the server with that old token, so main can only show the working status after a reload.
        waitFor(() -> "休息中".equals(text(main.get(), R.id.work_status)));
        http("POST", "api/v1/work/begin", "{}", oldToken);

        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.mobile, MOBILE);
        type(a, R.id.password, PASSWORD);
        // A successful click shows two toasts: the password-login one, then the IM-login one,
        // which ends up as the latest.
        click(a, R.id.login_button);
        started(a, MainActivity.class);
        assertTrue(a.isFinishing());
        assertTrue(ShadowToast.showedToast("账号密码登录成功"));
        assertEquals("网易云登录成功~", ShadowToast.getTextOfLatestToast());
        // The new login is stored as an object under "mobileLogin" in the "mobile" preferences;
        // its token must match App's and differ from the earlier one, which proves a fresh login
        // took place.
        MobileLoginModel stored = new SharedPreferencesUtils(app, "mobile").getObject("mobileLogin", MobileLoginModel.class);
        assertEquals(App.mobileLoginModel.getToken(), stored.getToken());
        assertNotEquals(oldToken, stored.getToken());
        assertEquals("courier1001", App.imLoginInfo.getAccount());
        // RxBus "updateUserInfor" makes the open main screen reload
        waitFor(() -> "上班中".equals(text(main.get(), R.id.work_status)));
        main.destroy();

        // a login answer without an IM id opens the main screen too
        LoginActivity noIm = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The success handler is called directly with a model holding only a token, so there is no
        // IM id; the screen must still start main and finish.
        noIm.usernameLoginSuccess(new Gson().fromJson("{\"token\":\"" + stored.getToken() + "\"}", MobileLoginModel.class));
        started(noIm, MainActivity.class);
        assertTrue(noIm.isFinishing());
    }

    @Test
    public void passwordLoginErrors() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView button = a.findViewById(R.id.login_button);
        // An empty number and the 10-digit "1380013800" both fail the format check.
        clickAndToast(a, R.id.login_button, "手机号格式有误！");
        type(a, R.id.mobile, "1380013800");
        clickAndToast(a, R.id.login_button, "手机号格式有误！");
        // The button's look follows the typed number before any click: yellow_text_color2 text
        // while the number is invalid, then white text on login_bg2 once 11 digits are typed.
        assertEquals(a.getResources().getColor(R.color.yellow_text_color2), button.getCurrentTextColor());
        type(a, R.id.mobile, MOBILE);
        assertEquals(a.getResources().getColor(R.color.white), button.getCurrentTextColor());
        assertEquals(a.getDrawable(R.drawable.login_bg2).getConstantState(), button.getBackground().getConstantState());
        // Password checks run in order: empty, then 5 characters (below the 6–16 range), then a
        // well-formed but wrong password answered by the server, then a valid password for a
        // number with no account.
        clickAndToast(a, R.id.login_button, "请输入密码");
        type(a, R.id.password, "12345");
        clickAndToast(a, R.id.login_button, "请输入6-16位的有效密码");
        type(a, R.id.password, "654321");
        clickAndToast(a, R.id.login_button, "密码错误");
        type(a, R.id.mobile, "13900000000");
        type(a, R.id.password, PASSWORD);
        clickAndToast(a, R.id.login_button, "账号不存在");
        // None of the failed attempts leaves a login on App.
        assertNull(App.mobileLoginModel);
    }

    @Test
    public void smsCodeLoginWithCountdown() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // login_type1 shows the code layout and hides the password layout; login_type2 switches
        // back.
        click(a, R.id.login_type1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.authcode_login_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.password_login_layout).getVisibility());
        click(a, R.id.login_type2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.password_login_layout).getVisibility());
        click(a, R.id.login_type1);
        clickAndToast(a, R.id.get_authCode_button, "手机号格式有误！");

        type(a, R.id.mobile, MOBILE);
        clickAndToast(a, R.id.get_authCode_button, "验证码已经发送到您的手机");
        // Sending starts a 60 s countdown during which the button cannot be clicked; idling 61 s
        // of looper time lets it run out.
        assertEquals("60s 后重试", text(a, R.id.get_authCode_button));
        assertFalse(a.findViewById(R.id.get_authCode_button).isClickable());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", text(a, R.id.get_authCode_button));
        assertTrue(a.findViewById(R.id.get_authCode_button).isClickable());

        // An empty code and the 3-digit "123" both fail the six-digit check.
        clickAndToast(a, R.id.login_button, "请输入6位验证码");
        type(a, R.id.auth_code, "123");
        clickAndToast(a, R.id.login_button, "请输入6位验证码");
        // The code sent for this number with type 1 is read back from the server, so the test can
        // type the real code.
        JsonObject sms = new Gson().fromJson(http("GET", "standin/sms?mobile=" + MOBILE + "&type=1", null, null), JsonObject.class);
        type(a, R.id.auth_code, sms.get("code").getAsString());
        click(a, R.id.login_button);
        started(a, MainActivity.class);
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals("courier1001", App.mobileLoginModel.getYunxinId());
    }

    @Test
    public void locationAtLoginAsksPermissionAndStoresTheFix() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Creating the login screen without location permission toasts at once and asks for
        // permissions with request code 100.
        assertEquals("没有权限,请手动开启定位权限", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        int denied = PackageManager.PERMISSION_DENIED;
        // Answering with every permission denied gives the failure toast.
        a.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{denied, denied, denied, denied});
        assertEquals("获取位置权限失败，请手动开启", ShadowToast.getTextOfLatestToast());

        // A GPS fix and the granted permissions are put in place before the second answer; new
        // int[4] holds four zeros, which equal PERMISSION_GRANTED.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        a.onRequestPermissionsResult(100, request.requestedPermissions, new int[4]);
        shadowOf(getMainLooper()).idle();
        // The fix is kept both on App.locationDataModel and in the "location" preferences under
        // "locationdata".
        assertEquals(39.9087, App.locationDataModel.getLatitude(), 1e-9);
        LocationDataModel stored = new SharedPreferencesUtils(app, "location").getObject("locationdata", LocationDataModel.class);
        assertEquals(116.3975, stored.getLongitude(), 1e-9);
    }

    @Test
    public void agreementOpensHelpPageOrPopup() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.user_agreement_btn);
        Intent intent = started(a, HelpActivity.class);
        // The started intent is used to build HelpActivity, which must show the agreement title
        // and load the HTML into wv_help1.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        assertEquals("快送员登录协议", text(help, R.id.mTitle));
        String html = shadowOf((WebView) help.findViewById(R.id.wv_help1)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("一、快送员应如实填写认证资料"));

        // After this POST, a second tap starts no screen: it dims the login window to alpha 0.5
        // and adds a popup whose webview loads the same HTML.
        http("POST", "standin/help?typeCode=2004&type=1", null, null);
        click(a, R.id.user_agreement_btn);
        waitFor(() -> a.getWindow().getAttributes().alpha == 0.5f);
        // The popup is the last view the window manager holds.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        WebView popup = windows.get(windows.size() - 1).findViewById(R.id.webview);
        assertEquals(html, shadowOf(popup).getLastLoadDataWithBaseURL().data);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void badTokenEndsTheLogin() {
        // An "expired" token is placed both on App and in the preferences, so main's first request
        // meets the expired-login path.
        App.mobileLoginModel = new Gson().fromJson("{\"token\":\"expired\"}", MobileLoginModel.class);
        new SharedPreferencesUtils(app, "mobile").setObject("mobileLogin", App.mobileLoginModel);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "登录已过期，请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
        // The login screen is started outside an activity, so its intent is read from the
        // application's shadow; CLEAR_TASK must be set and both copies of the login cleared.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(App.mobileLoginModel);
        assertNull(new SharedPreferencesUtils(app, "mobile").getObject("mobileLogin", MobileLoginModel.class));
        main.destroy();
    }

    @Test
    public void mainShowsWorkStatusTodayFiguresAndReloads() throws Exception {
        String token = login().getToken();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = main.get();
        // The expected figures are read from the same endpoint, so nothing is hard-coded; the
        // money is formatted with two decimals in Locale.US, e.g. 12.5 becomes "12.50".
        JsonObject today = new Gson().fromJson(http("GET", "api/v1/statistics/today", null, token), JsonObject.class);
        String money = String.format(Locale.US, "%.2f", today.get("todayMoney").getAsDouble());
        waitFor(() -> money.equals(text(m, R.id.today_money)) && "休息中".equals(text(m, R.id.work_status)));
        assertEquals(today.get("todayOrder").getAsString(), text(m, R.id.today_order));
        assertEquals("张师傅", text(m, R.id.work_name));

        // While resting, the switch reads 上班; a tap begins work, toasts 已上班 and relabels it 下班,
        // and a second tap ends work.
        assertEquals("上班", text(m, R.id.work_switch));
        click(m, R.id.work_switch);
        waitFor(() -> "上班中".equals(text(m, R.id.work_status)));
        assertEquals("已上班", ShadowToast.getTextOfLatestToast());
        assertEquals("下班", text(m, R.id.work_switch));
        click(m, R.id.work_switch);
        waitFor(() -> "休息中".equals(text(m, R.id.work_status)));
        assertEquals("已下班", ShadowToast.getTextOfLatestToast());

        // Work is begun on the server, and the RxBus "refreshOrderCount" message alone makes main
        // reload and show it.
        http("POST", "api/v1/work/begin", "{}", token);
        RxBus.getDefault().post(new MessageEvent("refreshOrderCount"));
        waitFor(() -> "上班中".equals(text(m, R.id.work_status)));

        // Marking order 30003 arrived and running main through stop, restart and resume reloads
        // today's figures, so the order count goes up by one, e.g. "5" becomes "6".
        http("POST", "api/v1/commodity/arrived", "{\"id\":\"30003\"}", token);
        main.pause().stop().restart().start().resume();
        String orders = String.valueOf(today.get("todayOrder").getAsInt() + 1);
        waitFor(() -> orders.equals(text(m, R.id.today_order)));
        main.destroy();
    }

    @Test
    public void backOnLoginLeavesTheApp() {
        // A HelpActivity opened before the login screen must finish too, so back on login closes
        // all open screens and not just the login screen.
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.back_button);
        assertTrue(a.isFinishing());
        assertTrue(help.isFinishing());
    }
}
