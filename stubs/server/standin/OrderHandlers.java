// Stand-in backend, order area: order lists, details, track, users, merchants, worker locations, goods types,
// the courier's step ladders (errand type 2, goods type 3) and the customer's steps (stand-in-only endpoints).
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.S;
import static standin.StandInServer.fail;
import static standin.StandInServer.map;
import static standin.StandInServer.msg;
import static standin.StandInServer.route;
import static standin.StandInServer.str;

final class OrderHandlers {
    /** 抢单列表的范围（公里） */
    static final double RANGE_KM = 20;

    static void register() {
        route("GET", "api/v1/order/list", true, OrderHandlers::list);
        route("GET", "api/v1/order/details", true, r -> find(r.need("orderId")));
        route("GET", "api/v1/order/track", true, r -> find(r.need("orderId")).track);
        route("GET", "api/v1/user/info", true, r -> {
            Map<String, Object> u = S.users.get(r.need("userId"));
            if (u == null) throw fail(404, "用户不存在");
            return u;
        });
        route("POST", "api/v1/worker/updateAddress", true, r -> {
            JsonObject b = r.json();
            if (!b.has("latitude") || !b.has("longitude")) throw fail(400, "缺少位置");
            S.locations.put(r.user, new double[]{b.get("latitude").getAsDouble(), b.get("longitude").getAsDouble()});
            return msg("位置已更新");
        });
        route("GET", "api/v1/worker/location", true, r -> {
            double[] l = S.locations.get(r.need("workerId"));
            if (l == null) throw fail(404, "快递员不存在");
            return map("latitude", l[0], "longitude", l[1]);
        });
        StandInServer.Handler merchant = r -> {
            Map<String, Object> m = S.merchants.get(r.need("merchantId"));
            if (m == null) throw fail(404, "商家不存在");
            return m;
        };
        route("GET", "api/v1/merchant/info", true, merchant);
        route("GET", "api/v1/merchant/shop", true, merchant);
        route("GET", "api/v1/dict/goodsType", true, r -> {
            List<Map<String, Object>> l = S.goodsTypes.get(r.need("typeCode"));
            return l == null ? Collections.emptyList() : l;
        });

        route("POST", "api/v1/errand/loot", true, r -> step(r, 2, 1, "快递员已接单"));
        route("POST", "api/v1/errand/arrivedAddress", true, r -> step(r, 2, 2, "已到达取货地址"));
        route("POST", "api/v1/errand/changeAmount", true, r -> {
            JsonObject b = r.json();
            int amount = b.has("amount") ? b.get("amount").getAsInt() : 0;
            String cargo = str(b, "cargoInfo");
            if (amount <= 0) throw fail(400, "订单金额有误");
            if (cargo == null || cargo.isEmpty()) throw fail(400, "请选择货物类型");
            Object m = step(r, 2, 3, "订单金额已修改");
            Store.Order o = find(str(b, "id"));
            o.currentAmount = amount;
            o.cargoInfo = cargo;
            return m;
        });
        route("POST", "api/v1/errand/arrived", true, r -> step(r, 2, 5, "已送达"));
        route("POST", "api/v1/commodity/loot", true, r -> step(r, 3, 3, "快递员已接单"));
        route("POST", "api/v1/commodity/pickUp", true, r -> step(r, 3, 4, "快递员已取货"));
        route("POST", "api/v1/commodity/arrived", true, r -> step(r, 3, 5, "快递员已送达"));

        // 顾客一方（测试用）：在种子位置下 count 个跑腿单、支付、确认收货、评价
        route("POST", "standin/pay", false, r -> {
            Store.Order o = customer(r, 4);
            if (o.type != 2) throw fail(400, "该订单无需支付");
            S.advance(o, 5, o.workerId, System.currentTimeMillis());
            S.message("订单通知", "订单" + o.id + "用户已支付，请尽快配送。", System.currentTimeMillis());
            return o;
        });
        route("POST", "standin/confirm", false, r -> {
            Store.Order o = customer(r, 6);
            long now = System.currentTimeMillis();
            S.advance(o, 7, o.workerId, now);
            if (Store.COURIER.equals(o.workerId)) {
                S.record("订单收入-" + o.id, 1, o.fee(), now);
                S.message("订单通知", "订单" + o.id + "用户已确认收货，收入已到账。", now);
            }
            return o;
        });
        route("POST", "standin/order", false, r -> {
            long now = System.currentTimeMillis();
            for (int i = r.qi("count", 1); i > 0; i--) {
                S.newOrder(S.newId(), 2, "帮我送", "2003", null, Store.LAT, Store.LON, "北京市东城区" + Store.ADDE + "东长安街" + i + "号",
                        Store.errand("", "", "北京市东城区" + Store.ADDR + "北京站" + i + "号", "刘先生", "13700000009", Store.LAT, Store.LON),
                        500, 0, now - i * 1000L);
            }
            return msg("已下单");
        });
        route("POST", "standin/evaluate", false, r -> {
            Store.Order o = customer(r, 7);
            int score = r.qi("score", 5);
            if (score < 1 || score > 5) throw fail(400, "评分应为1-5");
            long now = System.currentTimeMillis();
            o.orderStatus = 4;
            S.track(o, "用户已评价", 4, now);
            S.comment(S.users.containsKey(o.originId) ? o.originId : null, score, r.q("bak"), now).toItemCode = o.workerId;
            return o;
        });
    }

    static Store.Order find(String id) {
        Store.Order o = id == null ? null : S.order(id);
        if (o == null) throw fail(404, "订单不存在");
        return o;
    }

    /** 快递员的一步：from 为当前应处的 processStatus；抢单那一步要求无人接单，其余要求是本人的订单。 */
    private static Object step(StandInServer.Req r, int type, int from, String done) {
        Store.Order o = find(str(r.json(), "id"));
        if (o.type != type) throw fail(400, "订单类型不符");
        if (o.orderStatus != 1) throw fail(400, o.orderStatus == 0 ? "订单已取消" : o.orderStatus == 5 ? "订单已退款" : "订单已结束");
        boolean grab = from == (type == 2 ? 1 : 3);
        if (grab ? o.workerId != null : !r.user.equals(o.workerId)) throw fail(400, grab ? "订单已被抢" : "这不是您的订单");
        if (o.processStatus != from) throw fail(400, "订单状态已变化，请刷新");
        S.advance(o, from + 1, r.user, System.currentTimeMillis());
        return msg(done);
    }

    private static Store.Order customer(StandInServer.Req r, int from) {
        Store.Order o = find(r.need("orderId"));
        if (o.orderStatus != 1 || o.processStatus != from) throw fail(400, "订单当前状态不能执行该操作");
        return o;
    }

    /** status：1 附近无人接的单，2 本人进行中，3 本人已完成，4 本人其它已结束（取消、退款）。 */
    private static Object list(StandInServer.Req r) {
        int status = r.qi("status", 1), page = Math.max(1, r.qi("currentPage", 1)), length = Math.max(1, r.qi("length", 10));
        double lon = status == 1 ? r.qd("longitude") : 0, lat = status == 1 ? r.qd("latitude") : 0;
        if (status < 1 || status > 4) throw fail(400, "订单状态有误");
        List<Store.Order> hit = new ArrayList<>();
        for (Store.Order o : S.orders) {
            boolean mine = r.user.equals(o.workerId);
            if (status == 1 ? o.workerId == null && o.orderStatus == 1 && o.processStatus == (o.type == 2 ? 1 : 3)
                    && km(lat, lon, o.latitude, o.longitude) <= RANGE_KM
                    : status == 2 ? mine && o.orderStatus == 1 && o.processStatus < 7
                    : status == 3 ? mine && (o.orderStatus == 4 || o.orderStatus == 1 && o.processStatus == 7)
                    : mine && (o.orderStatus == 0 || o.orderStatus == 5)) hit.add(o);
        }
        hit.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return page(hit, page, length, "records");
    }

    /** 分页应答 {key: 本页, total, current, size, pages} */
    static Map<String, Object> page(List<?> all, int page, int size, String key) {
        int from = Math.min(all.size(), (page - 1) * size);
        return map(key, all.subList(from, Math.min(all.size(), from + size)), "total", all.size(), "current", page,
                "size", size, "pages", (all.size() + size - 1) / size);
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
