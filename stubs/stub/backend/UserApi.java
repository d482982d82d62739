/*
 * Part of the backend stand-in (see BackendServer): the wallet recharge with SMS confirmation (pay domain) and the
 * login password reset by SMS (main domain) that the user screens call.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

import static stub.backend.BackendServer.check;
import static stub.backend.BackendServer.money;

final class UserApi {

    private UserApi() {
    }

    static void register(BackendServer s) {
        s.pay("POST api/trade/recharge", c -> {
            check(c.user.containsKey("acct"), "请先开户");
            JSONObject card = null;
            JSONArray cards = c.user.getJSONArray("cards");
            for (int i = 0; cards != null && i < cards.size(); i++) {
                if (("AGR" + cards.getJSONObject(i).get("id")).equals(c.str("agrNo"))) card = cards.getJSONObject(i);
            }
            check(card != null, "请先选择银行卡");
            BigDecimal amount = money(c.params.getOrDefault("amount", 0));
            check(amount.signum() > 0, "请输入充值金额");
            String order = s.next("RC");
            s.data().getJSONObject("pending").put(order, new JSONObject().fluentPut("accid", c.accid())
                    .fluentPut("amount", amount).fluentPut("mobileNo", card.get("mobileNo")).fluentPut("cardNo", card.get("cardNo")));
            s.sms(card.getString("mobileNo"));
            return new JSONObject().fluentPut("flag", true).fluentPut("id", order);
        });
        s.pay("POST api/trade/recharge_confirm", c -> {
            JSONObject r = s.data().getJSONObject("pending").getJSONObject(c.str("rechargeOrderNo"));
            check(r != null && c.accid().equals(r.getString("accid")), "充值订单不存在");
            check(c.str("smsCode").equals(s.lastSms(r.getString("mobileNo"))), "短信验证码错误");
            s.data().getJSONObject("pending").remove(c.str("rechargeOrderNo"));
            String no = r.getString("cardNo");
            JSONObject bill = PayApi.bill(s, c.user, "充值", "RECHARGE", 1, money(r.get("amount")), "银行卡(" + no.substring(no.length() - 4) + ")");
            ImBridge.payNotice(c.user, bill);
            return new JSONObject().fluentPut("flag", true);
        });

        s.open("POST mobile/code/*");
        s.main("POST mobile/code/*", c -> {
            check(s.user(c.id) != null, "该手机号未注册");
            s.sms(c.id);
            return BackendServer.envelope(c.success, "验证码已发送");
        });
        s.open("POST app/user/resetPassword");
        s.main("POST app/user/resetPassword", c -> {
            JSONObject u = s.user(c.str("phone"));
            check(u != null, "该手机号未注册");
            check(!c.str("code").isEmpty() && c.str("code").equals(s.lastSms(c.str("phone"))), "验证码错误");
            check(c.str("password").length() >= 6 && c.str("password").length() <= 20, "密码长度为6-20位");
            u.put("password", c.str("password"));
            s.data().getJSONObject("sms").remove(c.str("phone"));
            return BackendServer.envelope(c.success, "密码重置成功");
        });
    }
}
