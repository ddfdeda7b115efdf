// Stand-in backend state: the seed data (one courier, customers, merchants, orders near a seed location, wallet,
// comments, help, dictionaries) and everything the requests change. reset() restores the seed.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static standin.StandInServer.map;

/** 内存状态；所有访问都在 synchronized (this) 内。 */
final class Store {
    /** 地址中的标记文字，与 App.addr / App.adde 相同 */
    static final String ADDR = "『", ADDE = "』";
    static final String COURIER = "1001", MOBILE = "13800138000";
    static final double LAT = 39.9087, LON = 116.3975;
    static final String[] ERRAND_STEPS = {"订单已取消", "用户已下单", "快递员已接单", "快递员已到达取货地址", "快递员已确认订单金额",
            "用户已支付", "快递员已送达", "用户已确认收货"};
    static final String[] GOODS_STEPS = {"订单已取消", "用户已下单", "用户已支付", "商家已备货", "快递员已接单",
            "快递员已取货", "快递员已送达", "用户已确认收货"};

    static final class Order {
        String id, typeName, processExtension, address, createTime, workerId, originId, merchantId, cargoInfo;
        int type, orderStatus = 1, processStatus = 1, expressAmount, onDoorAmount, nightAmount, currentAmount;
        double latitude, longitude;
        transient List<Map<String, Object>> track = new ArrayList<>();
        transient long deliveredAt;

        int fee() {
            return expressAmount + onDoorAmount + nightAmount;
        }
    }

    static final class Comment {
        String id, formUserId, fromUserName, fromUserHead, bak, toItemCode, replyComment;
        float score;
        long createDate;
        int scoreLevel;
    }

    final Random rnd = new Random();
    String base = "http://127.0.0.1:8080/";
    final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>();
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>(), merchants = new LinkedHashMap<>();
    final Map<String, double[]> locations = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Map<String, Object>> records = new ArrayList<>(), messages = new ArrayList<>(), carTypes = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, List<Map<String, Object>>> goodsTypes = new HashMap<>();
    final Map<String, Map<String, Object>> help = new HashMap<>();
    final Map<String, Object> apply = new LinkedHashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, String> objectTypes = new HashMap<>();
    String password, payPassword;
    int balance, workStatus, workId, nextId;
    /** 演示列表接口故障中（standin/demo?down=） */
    boolean demoDown;

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static long todayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    Order order(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o;
        return null;
    }

    /** 记下短信验证码（短信网关的替身）。 */
    String sendCode(String mobile, int type) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(mobile + "#" + type, code);
        return code;
    }

    /** 验证码正确时用掉它。 */
    boolean useCode(String mobile, int type, String code) {
        String key = mobile + "#" + type;
        if (code == null || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    void track(Order o, String name, int status, long at) {
        o.track.add(map("typeName", name, "createTime", time(at), "status", status));
    }

    /** 把订单按步骤推进到 processStatus = to（快递员在抢单那一步接手），每步记一条跟踪。 */
    void advance(Order o, int to, String worker, long at) {
        String[] steps = o.type == 2 ? ERRAND_STEPS : GOODS_STEPS;
        while (o.processStatus < to) {
            o.processStatus++;
            if (o.processStatus == (o.type == 2 ? 2 : 4)) o.workerId = worker;
            if (o.processStatus == 6) o.deliveredAt = at;
            track(o, steps[o.processStatus], o.processStatus, at);
            at += 5 * 60000L;
        }
    }

    void message(String title, String content, long at) {
        messages.add(0, map("title", title, "content", content, "createTime", time(at)));
    }

    void record(String remark, int type, int amount, long at) {
        records.add(0, map("id", newId(), "remark", remark, "type", type, "amount", amount, "createTime", time(at)));
        balance += type == 1 ? amount : -amount;
    }

    private Map<String, Object> user(String id, String nickname, String mobile, boolean avatar) {
        Map<String, Object> u = map("id", id, "nickname", nickname, "mobile", mobile, "avatar", avatar ? img("u" + id) : null);
        users.put(id, u);
        return u;
    }

    Order newOrder(String id, int type, String typeName, String origin, String merchant, double lat, double lon,
                   String address, JsonObject ext, int express, int night, long created) {
        Order o = new Order();
        o.id = id;
        o.type = type;
        o.typeName = typeName;
        o.originId = origin;
        o.merchantId = merchant;
        o.latitude = lat;
        o.longitude = lon;
        o.address = address;
        o.processExtension = ext.toString();
        o.expressAmount = express;
        o.nightAmount = night;
        o.createTime = time(created);
        track(o, (type == 2 ? ERRAND_STEPS : GOODS_STEPS)[1], 1, created);
        orders.add(o);
        return o;
    }

    private static JsonObject to(JsonObject ext, String address, String name, String mobile, double lat, double lon) {
        ext.addProperty("toAddress", address);
        ext.addProperty("toName", name);
        ext.addProperty("toMobile", mobile);
        ext.addProperty("toLatitude", lat);
        ext.addProperty("toLongitude", lon);
        return ext;
    }

    /** 跑腿单的 processExtension：orderProcessKey 为空时 content 是备注，否则是商品 JSON 数组。 */
    static JsonObject errand(String key, String content, String address, String name, String mobile, double lat, double lon) {
        JsonObject ext = new JsonObject();
        ext.addProperty("orderProcessKey", key);
        ext.addProperty("content", content);
        return to(ext, address, name, mobile, lat, lon);
    }

    /** 商品单的 processExtension：itemGoods、customBak 和 expressProcessExtension（收货人与坐标）。 */
    private static JsonObject goods(String bak, JsonArray items, String address, String name, String mobile, double lat, double lon) {
        JsonObject ext = new JsonObject();
        ext.add("itemGoods", items);
        ext.addProperty("customBak", bak);
        ext.add("expressProcessExtension", to(new JsonObject(), address, name, mobile, lat, lon));
        return ext;
    }

    private JsonArray items(Object... nameSpecPriceCount) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < nameSpecPriceCount.length; i += 4) {
            JsonObject g = new JsonObject();
            g.addProperty("goodsName", (String) nameSpecPriceCount[i]);
            g.addProperty("goodsSpec", (String) nameSpecPriceCount[i + 1]);
            g.addProperty("price", (Integer) nameSpecPriceCount[i + 2]);
            g.addProperty("goodsNumber", (Integer) nameSpecPriceCount[i + 3]);
            g.addProperty("coverImage", img("goods" + i / 4));
            a.add(g);
        }
        return a;
    }

    private String shopGoods(String... names) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject g = new JsonObject();
            g.addProperty("id", String.valueOf(i + 1));
            g.addProperty("commodityName", names[i]);
            g.addProperty("commodityCount", i + 1);
            g.addProperty("commodityPrice", 1000 * (i + 1));
            g.addProperty("commodityCoverImage", img("goods" + i));
            a.add(g);
        }
        return a.toString();
    }

    Comment comment(String from, float score, String bak, long at) {
        Map<String, Object> u = from == null ? null : users.get(from);
        Comment c = new Comment();
        c.id = newId();
        c.formUserId = from;
        c.fromUserName = u == null ? null : (String) u.get("nickname");
        c.fromUserHead = u == null ? null : (String) u.get("avatar");
        c.score = score;
        c.scoreLevel = score >= 4 ? 1 : score >= 3 ? 2 : 3;
        c.bak = bak;
        c.toItemCode = COURIER;
        c.createDate = at;
        comments.add(0, c);
        return c;
    }

    synchronized void reset() {
        long now = System.currentTimeMillis(), min = 60000L, day = 24 * 60 * min;
        for (Map<?, ?> m : new Map<?, ?>[]{tokens, codes, users, merchants, locations, goodsTypes, help, apply, objects, objectTypes})
            m.clear();
        for (List<?> l : new List<?>[]{orders, records, messages, carTypes, comments}) l.clear();
        nextId = 500;
        password = "123456";
        payPassword = null;
        balance = 0;
        workStatus = 0;
        workId = 0;
        demoDown = false;

        user(COURIER, "张师傅", MOBILE, true);
        user("1002", "李师傅", "13800138001", true);
        user("2001", "王女士", "13900000001", true);
        user("2002", "李先生", "13900000002", true);
        user("2003", "", "13900000003", false);
        locations.put(COURIER, new double[]{LAT, LON});
        locations.put("1002", new double[]{39.9150, 116.4040});
        merchants.put("3001", map("id", "3001", "merchantName", "好邻居便利店", "merchantLogo", img("m3001"),
                "linkPhone1", "010-65120001", "ownerId", "4001"));
        merchants.put("3002", map("id", "3002", "merchantName", "鲜果坊水果店", "merchantLogo", img("m3002"),
                "linkPhone1", "", "ownerId", "4002"));

        // 跑腿单（type 2）
        String p1 = "北京市东城区" + ADDE + "王府井大街138号", d1 = "北京市东城区" + ADDR + "东长安街1号东方广场";
        newOrder("20001", 2, "帮我送", "2001", null, 39.9139, 116.4102, p1,
                errand("", "帮忙把一份文件送到公司前台", d1, "赵先生", "13700000001", 39.9087, 116.4140), 800, 0, now - 20 * min);
        newOrder("20002", 2, "商圈跑腿", "3001", null, 39.9050, 116.3920, "北京市西城区" + ADDE + "前门大街2号",
                errand("shopErrand", shopGoods("矿泉水", "面包"), "北京市西城区" + ADDR + "西单北大街120号", "钱女士",
                        "13700000002", 39.9120, 116.3740), 600, 200, now - 15 * min);
        newOrder("20003", 2, "帮我买", "2002", null, 31.2304, 121.4737, "上海市黄浦区" + ADDE + "南京东路1号",
                errand("", "", "上海市黄浦区" + ADDR + "人民广场", "孙先生", "13700000003", 31.2317, 121.4726), 900, 0, now - 30 * min);
        advance(newOrder("20004", 2, "帮我送", "2002", null, 39.9100, 116.4000, "北京市东城区" + ADDE + "南池子大街10号",
                errand("", "一箱书，较重", "北京市东城区" + ADDR + "北池子大街5号", "周女士", "13700000004", 39.9170, 116.4030),
                700, 0, now - 60 * min), 2, COURIER, now - 55 * min);
        Order done = newOrder("20005", 2, "帮我买", "2001", null, 39.9080, 116.3960, "北京市西城区" + ADDE + "西交民巷20号",
                errand("", "买两杯咖啡", "北京市西城区" + ADDR + "北新华街8号", "吴先生", "13700000005", 39.9060, 116.3850),
                800, 200, now - 120 * min);
        advance(done, 7, COURIER, now - 115 * min);
        done.currentAmount = 3600;
        done.cargoInfo = "食品";
        Order old = newOrder("20006", 2, "帮我送", "2003", null, 39.9000, 116.4000, "北京市东城区" + ADDE + "崇文门外大街3号",
                errand("", "钥匙一串", "北京市东城区" + ADDR + "东单北大街1号", "郑女士", "13700000006", 39.9140, 116.4170),
                1000, 0, now - day - 90 * min);
        advance(old, 7, COURIER, now - day - 85 * min);
        old.orderStatus = 4;
        track(old, "用户已评价", 4, now - day - 30 * min);
        Order cancelled = newOrder("20007", 2, "帮我送", "2002", null, 39.9120, 116.3990, "北京市东城区" + ADDE + "东华门大街6号",
                errand("", "取回一把雨伞", "北京市东城区" + ADDR + "灯市口大街33号", "冯先生", "13700000007", 39.9190, 116.4110),
                600, 0, now - 3 * 60 * min);
        advance(cancelled, 2, COURIER, now - 175 * min);
        cancelled.orderStatus = 0;
        track(cancelled, ERRAND_STEPS[0], 0, now - 170 * min);
        advance(newOrder("20008", 2, "帮我送", "2001", null, 39.9095, 116.3985, "北京市东城区" + ADDE + "正义路2号",
                errand("", "送一束花", "北京市东城区" + ADDR + "台基厂大街1号", "陈女士", "13700000008", 39.9060, 116.4080),
                800, 0, now - 40 * min), 3, "1002", now - 35 * min);

        // 商品单（type 3）：商家备货后（processStatus 3）开放抢单
        advance(newOrder("30001", 3, "商品购买", "2002", "3002", 39.9110, 116.3950, "北京市西城区" + ADDE + "府右街12号",
                goods("请放门口", items("苹果", "5斤装", 3990, 1, "香蕉", "1把", 1290, 2), "北京市西城区" + ADDR + "灵境胡同8号",
                        "李先生", "13900000002", 39.9130, 116.3860), 500, 0, now - 25 * min), 3, null, now - 20 * min);
        advance(newOrder("30002", 3, "商品购买", "2003", null, 39.9070, 116.4010, "北京市东城区" + ADDE + "前门东大街9号",
                goods("", items("牛奶", "250ml*12", 5800, 1), "北京市东城区" + ADDR + "祈年大街18号", "韩女士",
                        "13900000003", 39.8980, 116.4060), 600, 300, now - 18 * min), 3, null, now - 16 * min);
        advance(newOrder("30003", 3, "商品购买", "2001", "3001", 39.9060, 116.3930, "北京市西城区" + ADDE + "前门大街2号",
                goods("尽快送达", items("纸巾", "10包", 2590, 1), "北京市西城区" + ADDR + "宣武门内大街6号", "王女士",
                        "13900000001", 39.9010, 116.3760), 500, 0, now - 50 * min), 5, COURIER, now - 45 * min);
        Order refunded = newOrder("30004", 3, "商品购买", "2002", "3002", 39.9110, 116.3950, "北京市西城区" + ADDE + "府右街12号",
                goods("", items("西瓜", "1个", 2990, 1), "北京市西城区" + ADDR + "南长街20号", "李先生", "13900000002",
                        39.9100, 116.3900), 500, 0, now - 5 * 60 * min);
        advance(refunded, 4, COURIER, now - 295 * min);
        refunded.orderStatus = 5;
        track(refunded, "订单已退款", 5, now - 280 * min);
        Order goodsDone = newOrder("30005", 3, "商品购买", "2003", null, 39.9070, 116.4010, "北京市东城区" + ADDE + "前门东大街9号",
                goods("", items("鸡蛋", "30枚", 2600, 1), "北京市东城区" + ADDR + "天坛东路1号", "韩女士", "13900000003",
                        39.8820, 116.4210), 700, 0, now - 100 * min);
        advance(goodsDone, 7, COURIER, now - 95 * min);

        // 钱包：余额由流水累计而来
        record("订单收入-20006", 1, old.fee(), now - day - 30 * min);
        record("提现到支付宝", 2, 500, now - day - 10 * min);
        record("订单收入-20005", 1, done.fee(), now - 100 * min);
        record("订单收入-30005", 1, goodsDone.fee(), now - 80 * min);
        message("系统通知", "欢迎加入快送，请尽快完善认证资料。", now - 2 * day);
        message("订单通知", "订单20005用户已确认收货，收入已到账。", now - 100 * min);

        comment("2001", 5, "送货很快，服务态度很好！", now - day);
        comment(null, 4, null, now - 2 * day);
        comment("2002", 3, "还行，稍微慢了点。", now - 3 * day);
        comment("2003", 3, null, now - 4 * day);
        comment("2002", 1, "迟到了半个小时。", now - 5 * day);
        comment(null, 2, "东西有点洒了", now - 6 * day);
        comment("2001", 5, "准时送达", now - 7 * day).toItemCode = "1002";
        for (int i = 1; i <= 10; i++) comment(i % 2 == 0 ? "2001" : "2002", 5, "第" + i + "单，准时送达", now - (7 + i) * day);

        String[] goodsLabels = {"文件", "食品", "鲜花", "蛋糕", "数码", "服饰", "钥匙", "药品", "其他"};
        List<Map<String, Object>> gt = new ArrayList<>();
        for (int i = 0; i < goodsLabels.length; i++)
            gt.add(map("id", i + 1, "typeCode", "expressType", "codeValue", String.valueOf(i + 1), "codeLabel", goodsLabels[i]));
        goodsTypes.put("expressType", gt);
        help.put("2004", map("type", 2, "title", "快送员登录协议", "content", "<html><head><meta charset=\"utf-8\"></head><body>"
                + "<h3>快送员登录协议</h3><p>一、快送员应如实填写认证资料，并对资料的真实性负责。</p>"
                + "<p>二、快送员接单后应按约定时间取货、送达，妥善保管货物。</p>"
                + "<p>三、平台按订单结算配送费，快送员可随时申请提现。</p></body></html>"));
        String[] cars = {"电动车", "摩托车", "小面包车", "小货车"};
        for (int i = 0; i < cars.length; i++)
            carTypes.add(map("id", i + 1, "name", cars[i], "seq", i + 1, "status", 1, "loadWeight", 20 + i * 500,
                    "initialMileage", 3, "initialMileageMoney", 800 + i * 1000, "mileageBase", 1, "mileageMoreMoney", 200 + i * 100,
                    "createTime", time(now - 30 * day)));
        apply.put("status", 0);
    }
}
