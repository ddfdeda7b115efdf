/*
 * Robolectric tests of the order tabs in MainActivity and of the new-order push. A tab is found
 * through the fragment manager: each OrderListFragment carries an "orderStatus" argument, and its
 * root view is a SixRefreshLayout whose RecyclerView holds the adapter data. tab() selects pager
 * page status − 1 and waits for that tab's first load to end. The location is set directly on
 * App.locationDataModel, which the list requests depend on. Pushes go in through
 * MsgService.deliverCustomNotification, the grab dialog is looked up by its "grabOrder" fragment
 * tag, and Events records the messages the screens post on RxBus.
 */
package com.pelredor.car.expressside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.pelredor.car.expressside.activity.StartPageActivity;
import com.pelredor.car.expressside.activity.order.OrderDetailsActivity;
import com.pelredor.car.expressside.activity.order.OrderDetailsMapActivity;
import com.pelredor.car.expressside.activity.order.SearchOrderActivity;
import com.pelredor.car.expressside.dialog.GrabOrderDialogPopWindow;
import com.pelredor.car.expressside.evevt.MessageEvent;
import com.pelredor.car.expressside.fragment.order.OrderListFragment;
import com.pelredor.car.expressside.model.LocationDataModel;
import com.pelredor.car.expressside.model.OrderListModel;
import com.pelredor.car.expressside.view.SixRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Order tabs of the main screen (lists per status, paging, grabbing, details, search) and the new-order push
 * (dialog, status-bar notification, NotificationReceiver).
 */
public class OrdersTest extends AppTestCase {

    /**
     * The location most tests set before opening main.
     */
    private static final double LAT = 39.9087, LON = 116.3975;
    /**
     * Set by openMain; every tab and dialog helper reads it, so openMain must run first.
     */
    private MainActivity main;

    /** Records the RxBus messages (RxBus calls public methods of public classes). */
    public static class Events {
        /**
         * Message texts in the order they were received.
         */
        final List<String> got = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(MessageEvent event) {
            got.add(event.getMessage());
        }
    }

    /**
     * Builds a fresh model on each call, so any other field of the old one is gone.
     */
    private static void locate(double lat, double lon) {
        App.locationDataModel = new LocationDataModel();
        App.locationDataModel.setLatitude(lat);
        App.locationDataModel.setLongitude(lon);
    }

    /**
     * Logs in first so main opens with a valid token.
     */
    private void openMain() throws Exception {
        login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The list of the tab for this status, once its first answer is shown. */
    private RecyclerView tab(int status) {
        ((ViewPager) main.findViewById(R.id.order_pager)).setCurrentItem(status - 1);
        // a tab made now posts its refresh: run it before waiting for the answer
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's view may not exist yet, so the wait needs both the list to be there and its
        // refresh to have ended.
        waitFor(() -> list(status) != null && !refresh(status).isRefreshing());
        return list(status);
    }

    /**
     * Returns null while no fragment of that status has a view, for example before the pager has
     * created it; list() passes the null on and tab() waits it out.
     */
    private SixRefreshLayout refresh(int status) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && f.getArguments().getInt("orderStatus") == status && f.getView() != null) {
                return (SixRefreshLayout) f.getView();
            }
        }
        return null;
    }

    private RecyclerView list(int status) {
        return refresh(status) == null ? null : refresh(status).getmRecyclerView();
    }

    @SuppressWarnings("unchecked")
    private static List<OrderListModel.RecordsBean> data(RecyclerView list) {
        // The adapter's generic type is not known at compile time, hence the unchecked cast;
        // getData gives the list the adapter shows.
        return ((BaseQuickAdapter<OrderListModel.RecordsBean, ?>) list.getAdapter()).getData();
    }

    private static View card(RecyclerView list, int position) {
        // scroll again each time: a scroll asked before the page arrived is dropped
        waitFor(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListOrdersWithCardTextsAndTotals() throws Exception {
        locate(LAT, LON);
        openMain();
        RecyclerView open = tab(1);
        List<String> ids = new ArrayList<>();
        for (OrderListModel.RecordsBean r : data(open)) {
            ids.add(r.getId());
        }
        // The open tab lists four orders in this order.
        assertEquals("[20002, 30002, 20001, 30001]", ids.toString());
        View shop = card(open, 0);
        assertEquals("商圈跑腿", text(shop, R.id.service_type));
        assertEquals("北京市西城区前门大街2号", text(shop, R.id.start_address));
        assertEquals("北京市西城区西单北大街120号", text(shop, R.id.end_address));
        assertEquals("备注 : 矿泉水、面包  等多件商品", text(shop, R.id.content));
        assertEquals("8.00", text(shop, R.id.amount));
        assertEquals("抢单", text(shop, R.id.get_order_button));
        View goods = card(open, 3);
        assertEquals("备注：请放门口", text(goods, R.id.content));
        assertEquals("北京市西城区灵境胡同8号", text(goods, R.id.end_address));
        assertEquals("5.00", text(goods, R.id.amount));
        // A goods card holds its own commodity list, and card() works on that nested list as well.
        View apple = card(goods.findViewById(R.id.commodity_recycler_view), 0);
        assertEquals("苹果", text(apple, R.id.commodity_name));
        assertEquals("数量：1", text(apple, R.id.commodity_count));
        assertEquals("备注:帮忙把一份文件送到公司前台", text(card(open, 2), R.id.content));

        RecyclerView done = tab(3);
        // The completed tab (status 3) holds three orders.
        assertEquals(3, data(done).size());
        // 跑腿单的合计含 currentAmount：3600 + 800 + 200 分
        View coffee = card(done, 1);
        assertEquals("备注:买两杯咖啡", text(coffee, R.id.content));
        // The 4600 fen of the sum above is shown as "46.00".
        assertEquals("46.00", text(coffee, R.id.amount));
        assertEquals("查看详情", text(coffee, R.id.get_order_button));
    }

    /**
     * Reads the text of the first child of the row at position 0, where the list's loading, empty
     * or error message appears.
     */
    private static String shown(RecyclerView list) {
        return ((TextView) ((ViewGroup) card(list, 0)).getChildAt(0)).getText().toString();
    }

    private void refreshTab1() {
        // autoRefresh posts its work, so the looper is idled before waiting for the refresh to
        // end.
        refresh(1).autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !refresh(1).isRefreshing());
    }

    @Test
    public void loadsTenAPageAndShowsLoadingEmptyAndErrorViews() throws Exception {
        // With this POST the open tab holds eleven orders: a full page of 10 and one more on page
        // two.
        http("POST", "standin/order?count=7", null, null);
        openMain();
        // 没有定位时不请求：刷新结束，显示加载失败
        waitFor(() -> list(1) != null);
        // The sleep and the immediate waitFor let any late work settle before checking that the
        // refresh ended.
        Thread.sleep(300);
        waitFor(() -> true);
        assertFalse(refresh(1).isRefreshing());
        assertEquals("加载失败，请下拉重试", shown(list(1)));

        locate(LAT, LON);
        refreshTab1();
        RecyclerView open = list(1);
        // The first page holds 10; scrolling to position 9 loads page two with one more (11), and
        // scrolling to position 10 after that loads nothing, so the count stays 11.
        assertEquals(10, data(open).size());
        card(open, 9);
        waitFor(() -> data(open).size() == 11);
        card(open, 10);
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(11, data(open).size());

        // At 0,0 the answer has no orders and the empty view shows.
        locate(0, 0);
        refreshTab1();
        assertEquals("暂无数据", shown(open));

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the refresh gives the network toast and the error view.
        shadowOf(cm).setActiveNetworkInfo(null);
        locate(1, 1);
        refreshTab1();
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        assertEquals("加载失败，请下拉重试", shown(open));
    }

    @Test
    public void grabbingOpenOrders() throws Exception {
        http("POST", "standin/order?count=7", null, null);
        locate(LAT, LON);
        openMain();
        Events events = new Events();
        RxBus.getDefault().register(events);
        RecyclerView open = tab(1);
        card(open, 9);
        waitFor(() -> data(open).size() == 11);
        // 第二页已加载：抢单后重新加载第一页，不追加
        card(open, 9).findViewById(R.id.get_order_button).performClick();
        // Grabbing one of 11 leaves 10 open orders, and reloading page one shows exactly those 10.
        waitFor(() -> data(open).size() == 10);
        assertEquals("快递员已接单", ShadowToast.getTextOfLatestToast());
        // A grab also posts "refreshOrderCount" on RxBus.
        assertTrue(events.got.contains("refreshOrderCount"));
        // Grabbing an errand order shows a popup; its sure button closes it and opens the map
        // screen for order 20001.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.sure_button).performClick();
        assertFalse(popup.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lookOrderDetails", next.getAction());
        assertEquals("20001", next.getStringExtra("orderId"));

        // 商品单：同样提示并刷新，不弹窗
        assertEquals("30001", data(open).get(9).getId());
        card(open, 9).findViewById(R.id.get_order_button).performClick();
        waitFor(() -> data(open).size() == 9);
        assertEquals("快递员已接单", ShadowToast.getTextOfLatestToast());
        // Grabbing goods order 30001 brings the list to 9 and opens no new popup: the latest popup
        // is still the earlier one.
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // 列表加载后被别人抢走的单
        http("POST", "api/v1/errand/loot", "{\"id\":\"20002\"}", App.mobileLoginModel.getToken());
        // Position 7 holds 20002 at this point, since the list is not reloaded between the POST
        // and the tap.
        card(open, 7).findViewById(R.id.get_order_button).performClick();
        waitFor(() -> "订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        RxBus.getDefault().unregister(events);
    }

    /**
     * Selects the tab, taps the button on the given card and returns the intent that started.
     */
    private Intent clickDetails(int status, int position) {
        card(tab(status), position).findViewById(R.id.get_order_button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertMapScreen(Intent intent, String orderId) {
        assertEquals(OrderDetailsMapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("lookOrderDetails", intent.getAction());
        assertEquals(orderId, intent.getStringExtra("orderId"));
    }

    @Test
    public void detailsButtonsOpenTheOrderScreens() throws Exception {
        locate(LAT, LON);
        openMain();
        // Tapping the card body (order_item) opens the map screen as well.
        card(tab(1), 2).findViewById(R.id.order_item).performClick();
        assertMapScreen(shadowOf(main).getNextStartedActivity(), "20001");
        assertMapScreen(clickDetails(2, 0), "30003");
        assertMapScreen(clickDetails(4, 1), "30004");
        // On the completed tab the button opens OrderDetailsActivity instead, with the whole order
        // as a serializable extra.
        Intent done = clickDetails(3, 1);
        assertEquals(OrderDetailsActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("lookCompleteOrderDetails", done.getAction());
        assertEquals("20005", ((OrderListModel.RecordsBean) done.getSerializableExtra("orderDetailsModel")).getId());
    }

    @Test
    public void searchButtonOpensSixResultRows() throws Exception {
        openMain();
        main.findViewById(R.id.search_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class, next).setup().get();
        assertEquals("搜索结果", ((TextView) search.findViewById(R.id.mTitle)).getText().toString());
        // getChildCount counts the rows that are laid out: six here.
        assertEquals(6, ((RecyclerView) search.findViewById(R.id.recycler_view)).getChildCount());
    }

    private static void push(String type, String processId) {
        // Builds a push holding the given type and processId; the 』 and 『 in the addresses must
        // not appear in the dialog.
        MsgService.deliverCustomNotification(new CustomNotification("{\"type\":\"" + type + "\",\"processId\":\"" + processId
                + "\",\"repProcessName\":\"商品购买\",\"startAddress\":\"北京市西城区』府右街12号\","
                + "\"endAddress\":\"北京市西城区『灵境胡同8号\",\"content\":\"请放门口\"}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Null once the dialog has been dismissed.
     */
    private GrabOrderDialogPopWindow dialog() {
        return (GrabOrderDialogPopWindow) main.getSupportFragmentManager().findFragmentByTag("grabOrder");
    }

    /**
     * Clicks inside the dialog's view, then idles so the click's work runs.
     */
    private void click(int id) {
        dialog().getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newOrderPushShowsDialogThatGrabs() throws Exception {
        locate(LAT, LON);
        openMain();
        RecyclerView open = tab(1);
        // A type-302 push for goods order 30001 opens the dialog, which prefixes its address and
        // note labels.
        push("302", "30001");
        View view = dialog().getView();
        assertTrue(dialog().getDialog().isShowing());
        assertEquals("商品购买", text(view, R.id.reprocess_name));
        assertEquals("取货地址：北京市西城区府右街12号", text(view, R.id.start_address));
        assertEquals("收货地址：北京市西城区灵境胡同8号", text(view, R.id.end_address));
        assertEquals("备注 : 请放门口", text(view, R.id.content));
        click(R.id.grab_order_button);
        // Grabbing closes the dialog and reloads the open tab, which then holds 3 orders.
        waitFor(() -> dialog() == null && data(open).size() == 3);
        assertEquals("已接单", ShadowToast.getTextOfLatestToast());

        // 已被别人抢走的单
        push("201", "20008");
        click(R.id.grab_order_button);
        waitFor(() -> dialog() == null);
        assertEquals("订单被已别人抢过~", ShadowToast.getTextOfLatestToast());

        push("201", "20001");
        // Look-details closes the dialog and opens the map screen for the pushed order.
        click(R.id.look_details_button);
        assertNull(dialog());
        assertMapScreen(shadowOf(main).getNextStartedActivity(), "20001");

        push("201", "20001");
        click(R.id.close_button);
        assertNull(dialog());

        // a second push before the first dialog is handled: the first keeps its own order
        push("201", "20001");
        GrabOrderDialogPopWindow first = dialog();
        push("201", "20004");
        // Tapping the first dialog after the second push still opens order 20001, not 20004.
        first.getView().findViewById(R.id.look_details_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertMapScreen(shadowOf(main).getNextStartedActivity(), "20001");
    }

    @Test
    public void notificationTapAndOtherOrderNotifications() throws Exception {
        openMain();
        Events events = new Events();
        RxBus.getDefault().register(events);
        // A notification with orderId and processStatus but no type only posts
        // "upDateOrderDetails" and opens no dialog.
        MsgService.deliverCustomNotification(new CustomNotification("{\"orderId\":\"20004\",\"processStatus\":3}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[upDateOrderDetails]", events.got.toString());
        RxBus.getDefault().unregister(events);
        assertNull(dialog());

        // The same push also posts a status-bar notification titled with the order's kind.
        push("302", "30001");
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("新订单：商品购买", shadowOf(n).getContentTitle().toString());
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The faked process list sets what the tap sees: in the foreground it starts MainActivity;
        // once CACHED it starts StartPageActivity with the "tuisong" extra.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartPageActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("tuisong", start.getStringExtra("tuisong"));
    }
}
