/*
 * Robolectric tests that open OrderDetailsMapActivity for order ids served by the test backend.
 * They check the amounts, status text, bottom-button label, contact panels and map markers, then
 * click the bottom button to move orders through their steps. open logs in only when no login
 * model exists, starts the activity for one order and waits until the button leaves its loading
 * label. step, priceDialog, choose and sure drive the button and the price pop-up. reloadAfter
 * changes an order from outside the activity and broadcasts a refresh, so backend state carries
 * from one call to the next inside a test.
 */
package com.pelredor.car.expressside.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.rxbus2.RxBus;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.AppTestCase;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.evevt.MessageEvent;
import com.pelredor.car.expressside.model.OrderDetailsModel;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Order on the map: details per step, the step ladders from the bottom button, location fixes, final states, call and chat. */
public class OrderMapTest extends AppTestCase {

    /**
     * Courier position in the form LatLng.toString prints. In the full marker lists checked below
     * it comes after the address markers.
     */
    static final String COURIER_AT = "lat/lng: (39.9087,116.3975)";

    static OrderDetailsMapActivity open(String id) throws Exception {
        // Logs in only once per process state, so repeated opens in one test reuse the same token,
        // which later direct http calls read from App.mobileLoginModel.
        if (App.mobileLoginModel == null) {
            login();
        }
        // The action and the orderId extra tell the activity which order's details to request.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsMapActivity.class)
                .setAction("lookOrderDetails").putExtra("orderId", id);
        OrderDetailsMapActivity a = Robolectric.buildActivity(OrderDetailsMapActivity.class, i).setup().get();
        // The button holds this waiting label until the details answer has been drawn, so any
        // other label means the order is on screen.
        waitFor(() -> !"请稍候".equals(text(a, R.id.bottom_menu_button)));
        settle();
        return a;
    }

    /** The details answer sends both user lookups at once; letting both answers queue up keeps their order as sent. */
    static void settle() throws InterruptedException {
        // A fixed pause rather than a condition. Tests that need the looked-up names still wait
        // for them explicitly.
        Thread.sleep(400);
    }

    static AMap map(Activity a) {
        // The AMap behind the layout's TextureMapView. Its markers, camera target, zoom and
        // my-location are what the tests inspect.
        return ((TextureMapView) a.findViewById(R.id.map)).getMap();
    }

    static List<String> markers(Activity a) {
        List<String> l = new ArrayList<>();
        // Keeps the map's own marker order, so whole lists can be compared to literals; an order
        // with no markers gives an empty list.
        for (Marker m : map(a).getMarkers()) {
            l.add(m.getPosition().toString());
        }
        return l;
    }

    /** Clicks the bottom button and waits for the screen to show the next step's button. */
    static void step(Activity a, String next) throws InterruptedException {
        click(a, R.id.bottom_menu_button);
        waitFor(() -> next.equals(text(a, R.id.bottom_menu_button)));
        settle();
    }

    static void reloadAfter(String customerStep) throws Exception {
        // Posts the path under standin/ without a token, then broadcasts the upDateOrderDetails
        // event so the open activity reloads and shows the new step.
        http("POST", "standin/" + customerStep, null, null);
        RxBus.getDefault().post(new MessageEvent("upDateOrderDetails"));
    }

    static Intent nextStarted(Activity a) {
        // Runs queued main-thread work first, so an activity started from a click or dialog
        // handler is recorded before it is read; getNextStartedActivity consumes the recorded
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void opensOrderWithAmountsStatusPanelsAndMarkers() throws Exception {
        // Order 20001 is still waiting for a courier: no courier panel, and two address markers.
        OrderDetailsMapActivity a = open("20001");
        assertEquals("订单详情", text(a, R.id.mTitle));
        assertEquals("¥ 8.00", text(a, R.id.amount));
        assertEquals("配送费 ¥ 8.00", text(a, R.id.ondoor_amount));
        assertEquals("夜间费 ¥ 0", text(a, R.id.night_amount));
        assertEquals("等待快递员接单", text(a, R.id.work_status));
        assertEquals("接单", text(a, R.id.bottom_menu_button));
        waitFor(() -> "王女士".equals(text(a, R.id.left_name)));
        // The courier-side panel stays hidden until the order has been taken.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.right_infor_layout).getVisibility());
        assertEquals(Arrays.asList("lat/lng: (39.9139,116.4102)", "lat/lng: (39.9087,116.414)"), markers(a));

        // A second order whose originator is a shop, with a non-zero night fee.
        OrderDetailsMapActivity shop = open("20002");
        waitFor(() -> "好邻居便利店".equals(text(shop, R.id.left_name)));
        assertEquals("夜间费 ¥ 2.00", text(shop, R.id.night_amount));

        // An order already in delivery: the courier marker joins the two address markers once the
        // details and lookups are in.
        OrderDetailsMapActivity goods = open("30003");
        assertEquals("¥ 5.00", text(goods, R.id.amount));
        assertEquals("正在配送", text(goods, R.id.work_status));
        assertEquals("送达", text(goods, R.id.bottom_menu_button));
        waitFor(() -> markers(goods).size() == 3 && "好邻居便利店".equals(text(goods, R.id.left_name)));
        assertEquals(Arrays.asList("lat/lng: (39.906,116.393)", "lat/lng: (39.901,116.376)", COURIER_AT), markers(goods));

        // an order with an empty processExtension, loaded first
        JsonObject order = new JsonParser().parse(http("GET", "api/v1/order/details?orderId=30001&sign=" + DigestUtils.sha1Hex("orderId=30001"),
                null, App.mobileLoginModel.getToken())).getAsJsonObject();
        order.addProperty("processExtension", "");
        // Built without an intent, so the activity requests nothing itself; the edited details are
        // handed straight to lookOrderDetailsSuccess, and the status must still be derived.
        OrderDetailsMapActivity bare = Robolectric.buildActivity(OrderDetailsMapActivity.class).setup().get();
        bare.lookOrderDetailsSuccess(new Gson().fromJson(order, OrderDetailsModel.class));
        assertEquals("等待快递员接单", text(bare, R.id.work_status));
    }

    @Test
    public void drivesErrandThroughEveryStep() throws Exception {
        // Errand 20001 from taking the order through arrival, price change, payment by the
        // customer, delivery and confirmation.
        OrderDetailsMapActivity a = open("20001");
        step(a, "已到达");
        assertEquals("请前往取货地址", text(a, R.id.work_status));
        // After taking the order the courier's name fills the right panel and the courier marker
        // appears.
        waitFor(() -> "张师傅".equals(text(a, R.id.right_name)) && markers(a).contains(COURIER_AT));
        step(a, "修改价格");
        assertEquals("到达取货地址", ShadowToast.getTextOfLatestToast());
        assertEquals("快递员清点货物", text(a, R.id.work_status));

        PopupWindow popup = priceDialog(a);
        // Picks the goods type at adapter position 1 and enters 19.99.
        choose(popup, 1, "19.99");
        waitFor(() -> "请等待".equals(text(a, R.id.bottom_menu_button)));
        assertEquals("订单金额已修改", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        assertEquals("等待用户支付", text(a, R.id.work_status));
        // New total: the 19.99 entered plus the 8.00 delivery fee shown when the order opened
        // gives 27.99.
        assertEquals("¥ 27.99", text(a, R.id.amount));
        // While payment is pending the button cannot be clicked, so the next step only comes from
        // the reload below.
        assertFalse(a.findViewById(R.id.bottom_menu_button).isClickable());

        reloadAfter("pay?orderId=20001");
        waitFor(() -> "送达".equals(text(a, R.id.bottom_menu_button)));
        assertEquals("正在配送", text(a, R.id.work_status));
        step(a, "请等待");
        assertEquals("已送达", ShadowToast.getTextOfLatestToast());
        assertEquals("等待用户确认订单", text(a, R.id.work_status));
        reloadAfter("confirm?orderId=20001");
        waitFor(() -> "用户已确认，等待用户评价".equals(text(a, R.id.work_status)));
    }

    /** Clicks the price button and answers the goods-type pop-up once it is shown. */
    static PopupWindow priceDialog(Activity a) {
        click(a, R.id.bottom_menu_button);
        // The pop-up is shown after the click's answer, so it is polled rather than read at once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = popup.getContentView();
        // Content is measured at 480 wide and up to 800 high, then laid out, so the RecyclerView
        // binds its rows and findViewHolderForAdapterPosition can return them.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 480, v.getMeasuredHeight());
        return popup;
    }

    static void choose(PopupWindow popup, int type, String amount) {
        RecyclerView types = popup.getContentView().findViewById(R.id.recycler_view);
        // type is an adapter position; an unbound position gives a null holder and the call
        // throws.
        types.findViewHolderForAdapterPosition(type).itemView.findViewById(R.id.content).performClick();
        sure(popup, amount);
    }

    static void sure(PopupWindow popup, String amount) {
        ((EditText) popup.getContentView().findViewById(R.id.write_amount)).setText(amount);
        popup.getContentView().findViewById(R.id.sure_button).performClick();
    }

    @Test
    public void drivesGoodsOrderGrabPickUpDeliver() throws Exception {
        // Goods order 30001 before it is taken shows no markers at all.
        OrderDetailsMapActivity a = open("30001");
        assertEquals("等待快递员接单", text(a, R.id.work_status));
        assertTrue(markers(a).isEmpty());
        step(a, "取货");
        assertEquals("赶往取货地址", text(a, R.id.work_status));
        waitFor(() -> "鲜果坊水果店".equals(text(a, R.id.left_name)) && markers(a).size() == 3);
        // For this merchant the left call button stays hidden.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.left_call_mobile).getVisibility());
        assertEquals(Arrays.asList("lat/lng: (39.911,116.395)", "lat/lng: (39.913,116.386)", COURIER_AT), markers(a));
        step(a, "送达");
        assertEquals("快递员已取货", ShadowToast.getTextOfLatestToast());
        assertEquals("正在配送", text(a, R.id.work_status));
        step(a, "请等待");
        assertEquals("快递员已送达", ShadowToast.getTextOfLatestToast());
        assertEquals("等待用户确认订单", text(a, R.id.work_status));
    }

    static void fix(double lat, double lon) {
        // Builds a GPS location stamped with the current time and sets it as the shadow
        // LocationManager's last known position, where the activity reads its position from.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        LocationManager m = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(m).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    @Test
    public void locationFixesCentreThenReloadAndReportPosition() throws Exception {
        // Set before opening, so the first position read centres the camera there.
        fix(39.91, 116.40);
        OrderDetailsMapActivity a = open("20004");
        assertEquals("已到达", text(a, R.id.bottom_menu_button));
        assertEquals("lat/lng: (39.91,116.4)", map(a).getCameraTarget().toString());
        // Zoom level 15 comes with the first centring.
        assertEquals(15f, map(a).getZoom(), 0);
        assertEquals(39.91, map(a).getMyLocation().getLatitude(), 0);

        // Marks 20004 as arrived directly on the backend, so the next position read finds a
        // changed order.
        http("POST", "api/v1/errand/arrivedAddress", "{\"id\":\"20004\"}", App.mobileLoginModel.getToken());
        fix(39.92, 116.41);
        // Advances the main looper five seconds so the activity's periodic position read runs with
        // the new location and reloads the order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> "修改价格".equals(text(a, R.id.bottom_menu_button)));
        // 下一次定位时，上一次的 updateAddress 已到达后台
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> markers(a).contains("lat/lng: (39.92,116.41)"));
        // The camera keeps the first centre; later positions only move the courier marker.
        assertEquals("lat/lng: (39.91,116.4)", map(a).getCameraTarget().toString());
    }

    @Test
    public void finalStatesShowTextAndGreyDisabledButton() throws Exception {
        // Each row holds an order id, the expected status text and the expected button label.
        String[][] cases = {{"20007", "订单已被取消", "已结束"}, {"20006", "用户已评价，订单结束", "已结束"}, {"30004", "已退款", "已退款"}};
        for (String[] c : cases) {
            OrderDetailsMapActivity a = open(c[0]);
            assertEquals(c[1], text(a, R.id.work_status));
            assertEquals(c[2], text(a, R.id.bottom_menu_button));
            assertFalse(a.findViewById(R.id.bottom_menu_button).isClickable());
            // Final states also paint the button area with the gray_text_color3 colour.
            assertEquals(a.getResources().getColor(R.color.gray_text_color3),
                    ((ColorDrawable) a.findViewById(R.id.button_layout).getBackground()).getColor());
        }
    }

    static void assertDial(Activity a, int button, String number) {
        click(a, button);
        // The confirm dialog shows the number; its positive button only starts ACTION_DIAL with a
        // tel: URI, so no call is placed.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(number, shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    static void assertChat(Activity a, int button, String account) {
        click(a, button);
        Intent chat = nextStarted(a);
        // Chat opens P2PMessageActivity with the counterpart's account in the account extra.
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(account, chat.getStringExtra("account"));
    }

    @Test
    public void callAndChatWithOriginatorOrMerchant() throws Exception {
        OrderDetailsMapActivity a = open("20001");
        waitFor(() -> "王女士".equals(text(a, R.id.left_name)));
        // Order 20001's originator is a person: a mobile number and one account.
        assertDial(a, R.id.left_call_mobile, "13900000001");
        assertChat(a, R.id.left_send_message, "2001_2");

        OrderDetailsMapActivity shop = open("20002");
        waitFor(() -> "好邻居便利店".equals(text(shop, R.id.left_name)));
        // Order 20002's originator is a shop: its own phone number and a different account.
        assertDial(shop, R.id.left_call_mobile, "010-65120001");
        assertChat(shop, R.id.left_send_message, "4001_3");
    }

    @Test
    public void refusedStepsPopUpChecksAndMissingLocation() throws Exception {
        OrderDetailsMapActivity a = open("20004");
        // No last known location was set in this test, so the map has neither camera target nor
        // my-location.
        assertNull(map(a).getCameraTarget());
        assertNull(map(a).getMyLocation());
        // The order is moved on behind the activity's back, so the click's arrival request is
        // refused and the toast asks for a refresh.
        http("POST", "api/v1/errand/arrivedAddress", "{\"id\":\"20004\"}", App.mobileLoginModel.getToken());
        click(a, R.id.bottom_menu_button);
        waitFor(() -> "订单状态已变化，请刷新".equals(ShadowToast.getTextOfLatestToast()));

        OrderDetailsMapActivity other = open("20008");
        PopupWindow popup = priceDialog(other);
        // Confirming with no goods type chosen is stopped locally before any request is sent.
        sure(popup, "9");
        assertEquals("请选择货物类型", ShadowToast.getTextOfLatestToast());
        // A type is chosen but the amount is empty, which is stopped locally too.
        choose(popup, 0, "");
        assertEquals("请输入订单金额", ShadowToast.getTextOfLatestToast());
        sure(popup, "9");
        // Order 20008 belongs to someone else, so the backend refuses and its message is toasted.
        waitFor(() -> "这不是您的订单".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the pop-up stays open for another try.
        assertTrue(popup.isShowing());
    }
}
