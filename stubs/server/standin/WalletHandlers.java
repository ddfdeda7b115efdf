// Stand-in backend, wallet area: balance (fen), paged records, transaction password (MD5 hex, set with an SMS
// code of type 4) and withdrawal, which checks the password and balance and moves the money.
package standin;

import com.google.gson.JsonObject;

import static standin.StandInServer.S;
import static standin.StandInServer.fail;
import static standin.StandInServer.map;
import static standin.StandInServer.msg;
import static standin.StandInServer.route;
import static standin.StandInServer.str;

final class WalletHandlers {
    static void register() {
        route("GET", "api/v1/wallet/balance", true, r -> map("balance", S.balance));
        route("GET", "api/v1/wallet/records", true,
                r -> OrderHandlers.page(S.records, Math.max(1, r.qi("currentPage", 1)), Math.max(1, r.qi("length", 10)), "records"));
        route("GET", "api/v1/wallet/checkPassword", true, r -> msg(String.valueOf(S.payPassword != null)));
        route("POST", "api/v1/wallet/setPassword", true, r -> {
            JsonObject b = r.json();
            String pwd = str(b, "newPassword");
            if (pwd == null || !pwd.matches("[0-9a-fA-F]{32}")) throw fail(400, "新交易密码格式有误");
            if (S.payPassword != null && !S.payPassword.equalsIgnoreCase(String.valueOf(str(b, "oldPassword"))))
                throw fail(400, "旧交易密码错误");
            if (!S.useCode(Store.MOBILE, AccountHandlers.CODE_PAY, str(b, "authCode"))) throw fail(400, "验证码错误");
            S.payPassword = pwd;
            return msg("设置成功");
        });
        route("POST", "api/v1/wallet/withdraw", true, r -> {
            JsonObject b = r.json();
            int amount;
            try {
                amount = Integer.parseInt(String.valueOf(str(b, "amount")));
            } catch (NumberFormatException e) {
                throw fail(400, "提现金额有误");
            }
            int channel = b.has("channelType") ? b.get("channelType").getAsInt() : 0;
            String account = str(b, "peeAccount");
            if (amount <= 0) throw fail(400, "提现金额有误");
            if (channel != 1 && channel != 2) throw fail(400, "请选择提现方式");
            if (account == null || account.isEmpty()) throw fail(400, "请填写收款账号");
            if (S.payPassword == null) throw fail(400, "请先设置交易密码");
            if (!S.payPassword.equalsIgnoreCase(String.valueOf(str(b, "transactionPassword")))) throw fail(400, "交易密码错误");
            if (amount > S.balance) throw fail(400, "余额不足");
            long now = System.currentTimeMillis();
            S.record(channel == 1 ? "提现到支付宝" : "提现到微信", 2, amount, now);
            S.message("钱包通知", String.format("提现 %.2f 元已申请，到账账户：%s。", amount / 100.0, account), now);
            return msg("提现已申请");
        });
    }
}
