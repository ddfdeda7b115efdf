/*
 * Checks the order details screen reached two ways, from the map screen's details button and from
 * a completed order passed in an extra, and the order track list reached from the map screen's
 * status text. Helpers imported from OrderMapTest open the map screen for an order id, take its
 * next started intent and check dial and chat targets. show builds a screen from an intent, row
 * forces a layout so RecyclerView children exist, and in and dot read a row's text and circle
 * colour.
 */
package com.pelredor.car.expressside.activity.order;

import static com.pelredor.car.expressside.activity.order.OrderMapTest.assertChat;
import static com.pelredor.car.expressside.activity.order.OrderMapTest.assertDial;
import static com.pelredor.car.expressside.activity.order.OrderMapTest.nextStarted;
import static com.pelredor.car.expressside.activity.order.OrderMapTest.open;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.AppTestCase;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.adapter.order.OrderTrackAdapter;
import com.pelredor.car.expressside.model.OrderListModel;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Order details (from the map and from a completed order) and order tracking. */
public class OrderDetailsTest extends AppTestCase {

    /**
     * Builds and sets up the activity from the given intent, then returns it after a waitFor call
     * whose condition already holds.
     */
    static <T extends Activity> T show(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        waitFor(() -> true);
        return a;
    }

    /** Lays the screen out so list rows are bound. */
    static View row(Activity a, int index) {
        View root = a.getWindow().getDecorView();
        // Measures and lays out the whole window at exactly 480 by 1600 pixels, since without a
        // layout pass the RecyclerView has no bound children; index counts attached children from
        // the top, so it matches the adapter position only while the list is at its start.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(index);
    }

    static String in(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void mapDetailsButtonOpensCurrentShopErrand() throws Exception {
        OrderDetailsMapActivity map = open("20002");
        click(map, R.id.order_details_button);
        Intent i = nextStarted(map);
        // The details button sends the action orderDetailsClick, and the details screen is built
        // from that same intent.
        assertEquals("orderDetailsClick", i.getAction());
        OrderDetailsActivity a = show(OrderDetailsActivity.class, i);
        waitFor(() -> "好邻居便利店".equals(text(a, R.id.nick_name)));
        assertEquals("备注 : 矿泉水、面包  共2件商品", text(a, R.id.ptks_content));
        assertEquals("订单号：20002", text(a, R.id.order_number));
        assertEquals("商圈跑腿", text(a, R.id.service_type));
        assertEquals("待接单", text(a, R.id.order_type));
        // ¥ 8.00 total is the ¥ 2.00 night fee plus the ¥ 6.00 in express_price.
        assertEquals("¥ 8.00", text(a, R.id.order_price));
        assertEquals("¥ 2.00", text(a, R.id.night_price));
        assertEquals("¥ 6.00", text(a, R.id.express_price));
        // The ondoor section is hidden for this order.
        assertEquals(View.GONE, a.findViewById(R.id.ondoor_layout).getVisibility());
        assertEquals("北京市西城区前门大街2号", text(a, R.id.start_address));
        assertEquals("北京市西城区西单北大街120号", text(a, R.id.end_address));
        assertEquals("收货人昵称：钱女士", text(a, R.id.received_person_name));
        assertDial(a, R.id.received_person_mobile, "13700000002");
        assertChat(a, R.id.message_button, "4001_3");
    }

    @Test
    public void completedOrdersShowGoodsCountAndFees() throws Exception {
        login();
        String q = "currentPage=1&length=10&status=3";
        // The list request signs its query with the SHA-1 hex of the exact query string, so the
        // sign is computed over q before being appended; status 3 returns the completed orders
        // read below.
        List<OrderListModel.RecordsBean> done = new Gson().fromJson(http("GET", "api/v1/order/list?" + q + "&sign=" + DigestUtils.sha1Hex(q),
                null, App.mobileLoginModel.getToken()), OrderListModel.class).getRecords();
        // The same intent serves both orders; putExtra replaces orderDetailsModel each time, and
        // each screen shows the record passed in that extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).setAction("lookCompleteOrderDetails");

        OrderDetailsActivity goods = show(OrderDetailsActivity.class, i.putExtra("orderDetailsModel", done.get(0)));
        assertEquals("订单号：30005", text(goods, R.id.order_number));
        assertEquals("取货地址：北京市东城区前门东大街9号", text(goods, R.id.get_goods_address));
        assertEquals("配送地址：北京市东城区天坛东路1号", text(goods, R.id.peisong_address));
        assertEquals("收货人昵称：韩女士", text(goods, R.id.received_person_name));
        assertEquals("总计 1件", text(goods, R.id.all_count));
        assertEquals("已完成", text(goods, R.id.order_type));
        assertEquals("¥ 7.00", text(goods, R.id.order_price));
        // For this record ¥ 7.00 is both the total and the express_price, and the night section is
        // hidden.
        assertEquals("¥ 7.00", text(goods, R.id.express_price));
        assertEquals(View.GONE, goods.findViewById(R.id.night_layout).getVisibility());
        // The first goods row shows name, unit price and an X-prefixed quantity, agreeing with the
        // 总计 1件 line.
        View item = row(goods, 0);
        assertEquals("鸡蛋", in(item, R.id.name));
        assertEquals("¥ 26.00", in(item, R.id.new_price));
        assertEquals("X1", in(item, R.id.amount));

        OrderDetailsActivity errand = show(OrderDetailsActivity.class, i.putExtra("orderDetailsModel", done.get(1)));
        // The errand record's nickname is filled later than setup, so it is awaited before the
        // other fields are read.
        waitFor(() -> "王女士".equals(text(errand, R.id.nick_name)));
        assertEquals("备注：买两杯咖啡", text(errand, R.id.ptks_content));
        assertEquals("北京市西城区西交民巷20号", text(errand, R.id.start_address));
        assertEquals("已完成", text(errand, R.id.order_type));
        assertEquals("¥ 46.00", text(errand, R.id.order_price));
        assertEquals("¥ 2.00", text(errand, R.id.night_price));
        assertEquals("¥ 8.00", text(errand, R.id.express_price));
        assertEquals(View.GONE, errand.findViewById(R.id.ondoor_layout).getVisibility());
        assertChat(errand, R.id.message_button, "2001_2");
    }

    @Test
    public void statusTextOpensTrackWithLastDotRed() throws Exception {
        OrderDetailsMapActivity map = open("30003");
        click(map, R.id.work_status);
        Intent i = nextStarted(map);
        assertEquals("30003", i.getStringExtra("orderId"));
        OrderTrackActivity a = show(OrderTrackActivity.class, i);
        assertEquals("订单跟踪", text(a, R.id.mTitle));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Order 30003 has five track steps: row 0 is the placing step and row 4 the pickup step,
        // the only red dot.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("用户已下单", in(row(a, 0), R.id.content));
        View last = row(a, 4);
        assertEquals("快递员已取货", in(last, R.id.content));
        assertEquals(a.getResources().getColor(R.color.red_text_color1), dot(last));
        assertEquals(a.getResources().getColor(R.color.gray), dot(row(a, 0)));
        // the rows are bound again with steps other than 1001: no dot stays red
        OrderTrackAdapter adapter = (OrderTrackAdapter) list.getAdapter();
        // Collections.nCopies gives a fixed list, so it is copied into an ArrayList before the
        // adapter takes it; every row is then bound from the first step's data.
        adapter.setNewData(new ArrayList<>(Collections.nCopies(5, adapter.getData().get(0))));
        for (int r = 0; r < 5; r++) {
            assertEquals(a.getResources().getColor(R.color.gray), dot(row(a, r)));
        }
    }

    static int dot(View row) {
        // Reads the default colour of the GradientDrawable behind the row's circle view, the
        // colour the adapter chose for that step.
        return ((GradientDrawable) row.findViewById(R.id.circle).getBackground()).getColor().getDefaultColor();
    }
}
