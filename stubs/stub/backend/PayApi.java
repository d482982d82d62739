/*
 * Part of the backend stand-in (see BackendServer): the "pay" domain (wallet account with real-name check,
 * balance, pay password, bank cards, withdrawal, bills, red packets) and the red-packet lists of the main domain.
 * Amounts are yuan with two decimals; every move of money writes a ledger entry (bill).
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stub.backend.BackendServer.check;
import static stub.backend.BackendServer.money;

final class PayApi {

    private PayApi() {
    }

    static void register(BackendServer s) {
        s.pay("GET api/acct", c -> {
            JSONObject a = c.user.getJSONObject("acct");
            if (a == null) return new JSONObject().fluentPut("payPwdState", 0);
            return new JSONObject().fluentPut("acctNo", a.get("acctNo")).fluentPut("balance", money(a.get("balance")))
                    .fluentPut("payPwdState", state(a));
        });
        s.pay("POST api/acct/realname/verify_token", c -> {
            check(!c.user.containsKey("realName"), "已认证成功");
            check(!c.str("certificateName").isEmpty(), "请输入姓名");
            check(c.str("certificateNumber").matches("\\d{17}[\\dXx]"), "身份证号格式不正确");
            String token = s.next("VT");
            s.data().getJSONObject("pending").put(token, new JSONObject().fluentPut("accid", c.accid())
                    .fluentPut("name", c.str("certificateName")).fluentPut("idNo", c.str("certificateNumber")));
            return new JSONObject().fluentPut("verificationToken", token);
        });
        s.pay("POST api/acct/realname/verify_query", c -> {
            JSONObject v = pending(s, c, c.str("verificationToken"), "认证信息不存在");
            s.data().getJSONObject("pending").remove(c.str("verificationToken"));
            c.user.put("realName", new JSONObject().fluentPut("name", v.get("name")).fluentPut("idNo", v.get("idNo")));
            return new JSONObject().fluentPut("flag", true);
        });
        s.pay("GET api/acct/realname", c -> {
            JSONObject r = c.user.getJSONObject("realName");
            check(r != null, "未实名认证");
            String id = r.getString("idNo");
            return new JSONObject().fluentPut("certificateName", r.get("name"))
                    .fluentPut("certificateNumber", id.substring(0, 3) + "***********" + id.substring(14));
        });
        s.pay("POST api/acct/create", c -> {
            check(!c.user.containsKey("acct"), "已开户");
            check(c.user.containsKey("realName"), "请先完成实名认证");
            String acctNo = "6288" + String.format("%06d", c.user.getIntValue("userId"));
            c.user.put("acct", new JSONObject().fluentPut("acctNo", acctNo).fluentPut("balance", money(0)));
            return new JSONObject().fluentPut("flag", true).fluentPut("acctNo", acctNo);
        });

        // pay password: state 0 not set, 2 set, 1 locked for an hour after 5 wrong entries
        s.pay("POST api/pay/init_pwd", c -> {
            JSONObject a = acct(c);
            check(state(a) == 0, "支付密码已设置");
            a.put("payPwd", newPassword(c.str("password"), c.str("confirmPassword")));
            return BackendServer.envelope(c.success, "支付密码设置成功");
        });
        s.pay("POST api/pay/reset_pwd", c -> {
            JSONObject a = acct(c);
            checkPayPwd(a, c.str("oldPassword"));
            a.put("payPwd", newPassword(c.str("newPassword"), c.str("confirmNewPassword")));
            return BackendServer.envelope(c.success, "支付密码修改成功");
        });
        s.pay("POST api/common/sms/forget_paypwd", c -> {
            acct(c);
            check(!c.str("captchaCode").isEmpty(), "请输入图形验证码");
            check(s.captcha() == null || s.captcha().equalsIgnoreCase(c.str("captchaCode")), "图形验证码错误");
            s.data().remove("captcha");
            s.sms(c.user.getString("mobile"));
            return BackendServer.envelope(c.success, "验证码已发送");
        });
        s.pay("POST api/pay/forget_pwd", c -> {
            JSONObject a = acct(c);
            String mobile = c.user.getString("mobile");
            check(!c.str("smsCode").isEmpty() && c.str("smsCode").equals(s.lastSms(mobile)), "短信验证码错误");
            a.put("payPwd", newPassword(c.str("newPassword"), c.str("confirmNewPassword")));
            a.remove("lockUntil");
            a.remove("wrong");
            s.data().getJSONObject("sms").remove(mobile);
            return BackendServer.envelope(c.success, "支付密码重置成功");
        });

        // bank cards
        s.pay("GET api/acct/bankcard/supports", c -> new JSONObject()
                .fluentPut("list", MainApi.page(s.list("banks"), c.integer("pageNo", 1), c.integer("pageSize", 20))).fluentPut("total", s.list("banks").size()));
        s.pay("POST api/acct/bankcard/bind", c -> {
            acct(c);
            check(!c.str("holderName").isEmpty() && !c.str("identityCode").isEmpty() && !c.str("cardNo").isEmpty()
                    && !c.str("mobileNo").isEmpty(), "请填写完整的银行卡信息");
            JSONObject r = c.user.getJSONObject("realName");
            check(r == null || (r.getString("name").equals(c.str("holderName")) && r.getString("idNo").equalsIgnoreCase(c.str("identityCode"))),
                    "持卡人信息须与实名认证一致");
            check(bank(s, c.str("cardNo")) != null, "暂不支持该银行的卡");
            for (JSONObject card : cards(c.user)) check(!card.getString("cardNo").equals(c.str("cardNo")), "该银行卡已绑定");
            String order = s.next("BD");
            s.data().getJSONObject("pending").put(order, new JSONObject().fluentPut("accid", c.accid()).fluentPut("cardNo", c.str("cardNo"))
                    .fluentPut("holderName", c.str("holderName")).fluentPut("mobileNo", c.str("mobileNo")));
            s.sms(c.str("mobileNo"));
            return new JSONObject().fluentPut("flag", true).fluentPut("id", order);
        });
        s.pay("POST api/acct/bankcard/confirm_bind", c -> {
            JSONObject b = pending(s, c, c.str("bindOrderNo"), "绑卡申请不存在");
            check(c.str("smsCode").equals(s.lastSms(b.getString("mobileNo"))), "短信验证码错误");
            s.data().getJSONObject("pending").remove(c.str("bindOrderNo"));
            b.remove("accid");
            b.put("id", s.nextId());
            cards(c.user).add(b);
            return new JSONObject().fluentPut("flag", true);
        });
        s.pay("GET api/acct/bankcards", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject card : cards(c.user)) {
                JSONObject bank = bank(s, card.getString("cardNo"));
                String no = card.getString("cardNo");
                list.add(new JSONObject().fluentPut("id", card.get("id")).fluentPut("agrNo", "AGR" + card.get("id"))
                        .fluentPut("cardNo", "**** **** **** " + no.substring(no.length() - 4)).fluentPut("bankName", bank.get("bankName"))
                        .fluentPut("bankBg", bank.get("bankBg")).fluentPut("bankLogo", bank.get("bankLogo")));
            }
            return new JSONObject().fluentPut("list", list);
        });
        s.pay("POST api/acct/bankcard/unbind", c -> {
            check(cards(c.user).remove(card(c, "id", c.str("id"))), "银行卡不存在");
            return new JSONObject().fluentPut("flag", true);
        });
        s.pay("POST api/trade/withdraw", c -> {
            JSONObject a = acct(c), card = card(c, "agrNo", c.str("agrNo"));
            check(card != null, "请先选择银行卡");
            BigDecimal amount = money(c.params.getOrDefault("amount", 0));
            check(amount.compareTo(BigDecimal.ONE) >= 0, "单次最低1元");
            check(amount.compareTo(new BigDecimal(3000)) <= 0, "单次最高提现3000元");
            check(amount.compareTo(a.getBigDecimal("balance")) <= 0, "余额不足");
            String no = card.getString("cardNo");
            bill(s, c.user, "提现", "WITHDRAW", 2, amount.negate(), bank(s, no).getString("bankName") + "(" + no.substring(no.length() - 4) + ")");
            return new JSONObject().fluentPut("flag", true);
        });
        s.pay("GET api/bill/bills", c -> {
            List<JSONObject> all = MainApi.bills(s, c.accid());
            return new JSONObject().fluentPut("list", MainApi.page(all, c.integer("pageNo", 1), c.integer("pageSize", 20))).fluentPut("total", all.size());
        });

        // red packets
        s.pay("POST api/packet/send", c -> send(s, c));
        s.pay("POST api/packet/open", c -> new JSONObject().fluentPut("flag", refusal(s, packet(s, c.str("packetOrderNo")), c.accid()) == null));
        s.pay("POST api/packet/grab", c -> {
            JSONObject pk = packet(s, c.str("packetOrderNo"));
            String why = refusal(s, pk, c.accid());
            check(why == null, why);
            acct(c);
            BigDecimal amount = (BigDecimal) pk.getJSONArray("shares").remove(0);
            JSONObject r = new JSONObject().fluentPut("recvUserAccid", c.accid()).fluentPut("recvUserName", c.user.get("username"))
                    .fluentPut("recvUserHeadImg", c.user.get("headImage")).fluentPut("recvAmount", amount).fluentPut("amount", amount)
                    .fluentPut("recvTime", BackendServer.now()).fluentPut("recvPacketOrderNo", s.next("RP"));
            pk.getJSONArray("receivers").add(r);
            bill(s, c.user, "领取红包", "PACKET", 3, amount, pk.getString("sendUserName"));
            ImBridge.packetGrabbed(pk, c.user);
            return new JSONObject().fluentPut("flag", true).fluentPut("recvPacketOrderNo", r.get("recvPacketOrderNo")).fluentPut("amount", amount);
        });
        s.pay("GET api/packet/detail", c -> view(packet(s, c.str("packetOrderNo")), c.accid()));
        s.pay("GET api/packet/grabeds", c -> packets(s, c, true, c.str("startDate"), c.str("endDate"), c.integer("pageNo", 1), c.integer("pageSize", 10)));
        s.pay("GET api/packet/sendeds", c -> packets(s, c, false, c.str("startDate"), c.str("endDate"), c.integer("pageNo", 1), c.integer("pageSize", 10)));
        // the team's packets the caller may still grab
        s.main("POST app/queryNoneAcceptRedPacket", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject pk : s.list("packets")) {
                if (c.str("groupId").equals(pk.getString("groupTid")) && refusal(s, pk, c.accid()) == null) out.add(view(pk, c.accid()));
            }
            return out;
        });
        s.main("GET app/upaypacket/sendPacketList", c -> packets(s, c, "INCREASE".equals(c.str("direction")),
                c.str("dateTime") + "-01", c.str("dateTime") + "-31", c.integer("pageIndex", 1), 10));
    }

    private static JSONObject acct(BackendServer.Call c) {
        JSONObject a = c.user.getJSONObject("acct");
        check(a != null, "请先开户");
        return a;
    }

    private static int state(JSONObject a) {
        if (a.getString("payPwd") == null) return 0;
        return a.getLongValue("lockUntil") > System.currentTimeMillis() ? 1 : 2;
    }

    private static void checkPayPwd(JSONObject a, String pwd) {
        check(state(a) != 0, "请先设置支付密码");
        check(state(a) != 1, "支付密码已锁定，请1小时后再试");
        if (a.getString("payPwd").equals(pwd)) {
            a.put("wrong", 0);
            return;
        }
        a.put("wrong", a.getIntValue("wrong") + 1);
        if (a.getIntValue("wrong") >= 5) {
            a.put("wrong", 0);
            a.put("lockUntil", System.currentTimeMillis() + 3600_000L);
        }
        throw new BackendServer.Fail("支付密码错误");
    }

    private static String newPassword(String pwd, String confirm) {
        check(pwd.matches("\\d{6}"), "支付密码为6位数字");
        check(pwd.equals(confirm), "两次输入的密码不一致");
        return pwd;
    }

    private static JSONObject pending(BackendServer s, BackendServer.Call c, String key, String missing) {
        JSONObject v = s.data().getJSONObject("pending").getJSONObject(key);
        check(v != null && c.accid().equals(v.getString("accid")), missing);
        return v;
    }

    private static JSONObject bank(BackendServer s, String cardNo) {
        for (JSONObject b : s.list("banks")) if (cardNo.startsWith(b.getString("bin"))) return b;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> cards(JSONObject user) {
        if (!user.containsKey("cards")) user.put("cards", new JSONArray());
        return (List<JSONObject>) (List<?>) user.getJSONArray("cards");
    }

    private static JSONObject card(BackendServer.Call c, String key, String value) {
        for (JSONObject card : cards(c.user)) {
            if (value.equals(key.equals("agrNo") ? "AGR" + card.get("id") : card.getString(key))) return card;
        }
        return null;
    }

    /**
     * Moves money on the user's account and writes the ledger entry (WalletBean, BillBean, BillDetailBean fields);
     * type 1 recharge, 2 withdrawal, 3 red packet received, 4 red packet sent.
     */
    static JSONObject bill(BackendServer s, JSONObject user, String operation, String trxType, int type, BigDecimal signed, String counterpart) {
        JSONObject a = user.getJSONObject("acct");
        BigDecimal balance = money(a.get("balance")).add(signed);
        a.put("balance", balance);
        String now = BackendServer.now(), no = s.next("T");
        JSONObject bill = new JSONObject().fluentPut("id", String.valueOf(s.nextId())).fluentPut("accid", user.get("accid"))
                .fluentPut("operation", operation).fluentPut("trxType", trxType).fluentPut("type", type).fluentPut("money", signed)
                .fluentPut("moneyStr", (signed.signum() > 0 ? "+" : "") + signed).fluentPut("amount", signed.abs())
                .fluentPut("balance", balance).fluentPut("createDate", now).fluentPut("gmtCreate", now)
                .fluentPut("serialNumber", no).fluentPut("payName", operation).fluentPut("fkName", counterpart)
                .fluentPut("icon", user.get("headImage")).fluentPut("orderStatus", "SUCCESS").fluentPut("completeTime", now)
                .fluentPut("finalDateTime", now).fluentPut("formerlyOrderTime", now).fluentPut("theTransferTime", now);
        s.list("bills").add(bill);
        return bill;
    }

    private static Object send(BackendServer s, BackendServer.Call c) {
        JSONObject a = acct(c);
        String type = c.str("packetType");
        check(Arrays.asList("ONE_TO_ONE", "GROUP_LUCK", "GROUP_EXCLUSIVE").contains(type), "红包类型错误");
        BigDecimal amount = money(c.params.getOrDefault("packetAmount", 0));
        int count = c.integer("packetCount", 0);
        check(amount.signum() > 0, "红包金额不能少于0.01元");
        check(count >= 1 && count <= 100, "红包个数为1-100个");
        int cents = amount.movePointRight(2).intValueExact();
        check(cents >= count, "单个红包金额不能少于0.01元");
        JSONObject pk = new JSONObject().fluentPut("packetOrderNo", s.next("PK")).fluentPut("packetType", type)
                .fluentPut("packetAmount", amount).fluentPut("packetCount", count).fluentPut("msg", c.str("msg"))
                .fluentPut("sendTime", BackendServer.now()).fluentPut("sendAccid", c.accid()).fluentPut("sendUserName", c.user.get("username"))
                .fluentPut("sendUserHeadImg", c.user.get("headImage")).fluentPut("receivers", new JSONArray());
        if (type.equals("ONE_TO_ONE")) {
            JSONObject t = s.user(c.str("targetAccid"));
            check(t != null, "对方不存在");
            check(t != c.user, "不能给自己发红包");
            check(count == 1, "红包个数为1个");
            String limit = s.data().getJSONObject("risk").getString("PACKET_LIMIT_ONETOONE_LIMIT_AMOUNT");
            check(limit == null || amount.compareTo(new BigDecimal(limit)) <= 0, "单个红包最高" + limit + "元");
            pk.put("targetAccid", t.get("accid"));
        } else {
            JSONObject g = MainApi.group(s, c.str("groupTid"));
            check(MainApi.member(g, c.accid()) != null, "你不在该群中");
            pk.fluentPut("groupTid", g.get("tid")).fluentPut("groupName", g.get("tname"));
            if (type.equals("GROUP_EXCLUSIVE")) {
                List<String> targets = new ArrayList<>();
                for (String t : c.str("targetAccids").split(",")) if (!t.trim().isEmpty()) targets.add(t.trim());
                check(!targets.isEmpty(), "请选择红包接收人");
                List<String> names = new ArrayList<>();
                for (String t : targets) {
                    check(MainApi.member(g, t) != null, "接收人不在群中");
                    names.add(s.user(t).getString("username"));
                }
                pk.fluentPut("targetAccids", targets).fluentPut("targetNames", String.join("、", names));
            }
        }
        checkPayPwd(a, c.str("payPassword"));
        check(amount.compareTo(a.getBigDecimal("balance")) <= 0, "余额不足");
        JSONArray shares = new JSONArray();
        for (int i = 0, left = cents; i < count; i++) {
            int rest = count - i, take;
            if (rest == 1) take = left;
            else if (type.equals("GROUP_LUCK")) take = 1 + s.random.nextInt(Math.max(1, left / rest * 2 - 1));
            else take = cents / count + (i < cents % count ? 1 : 0);
            shares.add(new BigDecimal(take).movePointLeft(2));
            left -= take;
        }
        pk.put("shares", shares);
        bill(s, c.user, "发红包", "PACKET", 4, amount.negate(), pk.getString("groupName") != null ? pk.getString("groupName") : s.user(pk.getString("targetAccid")).getString("username"));
        s.list("packets").add(pk);
        ImBridge.packetSent(pk);
        return new JSONObject().fluentPut("flag", true).fluentPut("packetOrderNo", pk.get("packetOrderNo"));
    }

    private static JSONObject packet(BackendServer s, String no) {
        for (JSONObject pk : s.list("packets")) if (pk.getString("packetOrderNo").equals(no)) return pk;
        throw new BackendServer.Fail("红包不存在");
    }

    private static JSONObject receiver(JSONObject pk, String accid) {
        for (Object r : pk.getJSONArray("receivers")) if (((JSONObject) r).getString("recvUserAccid").equals(accid)) return (JSONObject) r;
        return null;
    }

    /** Why accid may not grab the packet, or null if it may. */
    private static String refusal(BackendServer s, JSONObject pk, String accid) {
        if (receiver(pk, accid) != null) return "你已领取过该红包";
        String type = pk.getString("packetType");
        if (type.equals("ONE_TO_ONE") && !accid.equals(pk.getString("targetAccid"))) return "该红包不是发给你的";
        if (type.equals("GROUP_EXCLUSIVE") && !pk.getJSONArray("targetAccids").contains(accid)) return "这是专属红包，你不能领取";
        if (type.equals("GROUP_LUCK")) {
            for (JSONObject g : s.list("groups")) {
                if (g.getString("tid").equals(pk.getString("groupTid")) && MainApi.member(g, accid) == null) return "你不在该群中";
            }
        }
        return pk.getJSONArray("shares").isEmpty() ? "红包已被领完" : null;
    }

    /** The packet as RedPacketDetailBean, with the caller's own grab in amount/recvTime/recvPacketOrderNo. */
    private static JSONObject view(JSONObject pk, String accid) {
        JSONObject out = pk.clone();
        out.remove("shares");
        JSONObject mine = receiver(pk, accid);
        if (mine != null) {
            out.fluentPut("amount", mine.get("amount")).fluentPut("recvTime", mine.get("recvTime"))
                    .fluentPut("recvPacketOrderNo", mine.get("recvPacketOrderNo"));
        }
        return out;
    }

    /**
     * Packets the caller grabbed (by grab date) or sent (by send date) within [start, end], newest first, 1-based page;
     * a sent row's amount is the packet's amount, its time the send time.
     */
    private static Object packets(BackendServer s, BackendServer.Call c, boolean grabbed, String start, String end, int page, int size) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject pk : s.list("packets")) {
            JSONObject mine = receiver(pk, c.accid());
            String time = grabbed ? (mine == null ? null : mine.getString("recvTime")) : c.accid().equals(pk.getString("sendAccid")) ? pk.getString("sendTime") : null;
            if (time == null) continue;
            String day = time.substring(0, 10);
            JSONObject row = grabbed ? view(pk, c.accid()) : view(pk, c.accid()).fluentPut("amount", pk.get("packetAmount")).fluentPut("recvTime", null);
            if ((start.length() < 8 || day.compareTo(start) >= 0) && (end.length() < 8 || day.compareTo(end) <= 0)) all.add(0, row);
        }
        return new JSONObject().fluentPut("list", MainApi.page(all, page, size)).fluentPut("total", all.size());
    }
}
