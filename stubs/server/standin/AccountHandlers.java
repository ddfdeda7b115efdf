// Stand-in backend, account area: login, SMS codes (and the stand-in SMS inbox), work status, help, today's
// statistics, password change, the courier's message page and the operator's switch of a help entry's type.
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import static standin.StandInServer.S;
import static standin.StandInServer.fail;
import static standin.StandInServer.map;
import static standin.StandInServer.msg;
import static standin.StandInServer.route;
import static standin.StandInServer.str;

final class AccountHandlers {
    /** 验证码类型：1 登录，2 修改登录密码，4 设置交易密码 */
    static final int CODE_LOGIN = 1, CODE_PASSWORD = 2, CODE_PAY = 4;

    static void register() {
        route("POST", "api/v1/login/authCode", false, r -> {
            JsonObject b = r.json();
            String mobile = str(b, "mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw fail(400, "手机号格式有误");
            S.sendCode(mobile, b.has("authCodeType") ? b.get("authCodeType").getAsInt() : 0);
            return msg("验证码已发送");
        });
        route("GET", "standin/sms", false, r -> {
            String mobile = r.need("mobile"), code = S.codes.get(mobile + "#" + r.qi("type", 0));
            if (code == null) throw fail(404, "没有发给该手机号的验证码");
            return map("mobile", mobile, "type", r.qi("type", 0), "code", code);
        });
        route("POST", "api/v1/login/mobileLogin", false, r -> {
            JsonObject b = r.json();
            if (!Store.MOBILE.equals(str(b, "mobile"))) throw fail(401, "账号不存在");
            if (!S.useCode(Store.MOBILE, CODE_LOGIN, str(b, "authCode"))) throw fail(400, "验证码错误");
            return login();
        });
        route("POST", "api/v1/login/usernameLogin", false, r -> {
            JsonObject b = r.json();
            if (!Store.MOBILE.equals(str(b, "username"))) throw fail(401, "账号不存在");
            if (!S.password.equals(str(b, "password"))) throw fail(400, "密码错误");
            return login();
        });
        route("POST", "api/v1/login/changePassword", true, r -> {
            JsonObject b = r.json();
            String mobile = str(b, "mobile"), password = str(b, "password");
            if (!Store.MOBILE.equals(mobile)) throw fail(400, "手机号与当前账号不符");
            if (password == null || password.length() < 6 || password.length() > 16) throw fail(400, "请输入6-16位的有效密码");
            if (!S.useCode(mobile, CODE_PASSWORD, str(b, "authCode"))) throw fail(400, "验证码错误");
            S.password = password;
            return msg("密码修改成功");
        });
        route("GET", "api/v1/work/status", true, r -> workStatus());
        route("POST", "api/v1/work/begin", true, r -> {
            if (S.workStatus == 1) throw fail(400, "已经是上班状态");
            S.workStatus = 1;
            S.workId = Integer.parseInt(S.newId());
            return msg("已上班");
        });
        route("POST", "api/v1/work/finish", true, r -> {
            JsonObject b = r.json();
            if (S.workStatus != 1) throw fail(400, "当前不是上班状态");
            if (b.has("id") && b.get("id").getAsInt() != 0 && b.get("id").getAsInt() != S.workId) throw fail(400, "工作记录不存在");
            S.workStatus = 0;
            return msg("已下班");
        });
        route("GET", "api/v1/hpMain", false, r -> {
            Map<String, Object> h = S.help.get(r.need("typeCode"));
            if (h == null) throw fail(404, "帮助内容不存在");
            return h;
        });
        route("POST", "standin/help", false, r -> {
            Map<String, Object> h = S.help.get(r.need("typeCode"));
            if (h == null) throw fail(404, "帮助内容不存在");
            h.put("type", r.qi("type", 2));
            return h;
        });
        route("GET", "api/v1/statistics/today", true, r -> {
            long start = Store.todayStart();
            int count = 0, fen = 0;
            for (Store.Order o : S.orders) {
                if (r.user.equals(o.workerId) && o.deliveredAt >= start && o.orderStatus != 0 && o.orderStatus != 5) {
                    count++;
                    fen += o.fee();
                }
            }
            return map("todayMoney", fen / 100.0, "todayOrder", count);
        });
        route("GET", "message/page", true, r -> {
            StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>消息</title></head><body><h3>我的消息（")
                    .append(S.messages.size()).append("）</h3><ul>");
            for (Map<String, Object> m : S.messages) {
                sb.append("<li><b>").append(esc(m.get("title"))).append("</b> <small>").append(esc(m.get("createTime")))
                        .append("</small><br>").append(esc(m.get("content"))).append("</li>");
            }
            return new StandInServer.Raw("text/html;charset=UTF-8",
                    sb.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private static Object login() {
        String token = UUID.randomUUID().toString().replace("-", "");
        S.tokens.put(token, Store.COURIER);
        Map<String, Object> u = S.users.get(Store.COURIER);
        return map("token", token, "yunxinId", "courier" + Store.COURIER, "userId", Store.COURIER, "mobile", Store.MOBILE,
                "name", u.get("nickname"), "avatar", u.get("avatar"));
    }

    private static Map<String, Object> workStatus() {
        Map<String, Object> u = S.users.get(Store.COURIER);
        double[] loc = S.locations.get(Store.COURIER);
        return map("id", S.workId, "userId", Store.COURIER, "mobile", Store.MOBILE, "avatar", u.get("avatar"),
                "workName", u.get("nickname"), "workStatus", S.workStatus, "latitude", loc[0], "longitude", loc[1]);
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
