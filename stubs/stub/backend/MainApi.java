/*
 * Part of the backend stand-in (see BackendServer): the "main" domain (login, user, config, version, help,
 * ledger, groups, shop goods and addresses, uploads, reports) and the "home" domain (home canvas, products, categories).
 */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stub.backend.BackendServer.check;

final class MainApi {

    private MainApi() {
    }

    static void register(BackendServer s) {
        s.open("POST app/user/login");
        s.main("POST app/user/login", c -> {
            String account = first(c, "mobile", "phone", "account", "username", "userName");
            JSONObject u = account.isEmpty() ? null : s.user(account);
            // an unregister request removes the account after 15 days; a login before then cancels it
            if (u != null && u.containsKey("unsubscribeTime") && System.currentTimeMillis() - u.getLongValue("unsubscribeTime") > 15 * 86_400_000L) s.list("users").remove(u);
            check(u != null && s.list("users").contains(u), "账号不存在");
            check(u.getString("password").equals(c.str("password")), "账号或密码错误");
            u.remove("unsubscribeTime");
            return new JSONObject().fluentPut("token", s.login(u.getString("accid"))).fluentPut("accid", u.get("accid"))
                    .fluentPut("imToken", u.get("imToken")).fluentPut("userId", u.get("userId"))
                    .fluentPut("mobile", u.get("mobile")).fluentPut("username", u.get("username"))
                    .fluentPut("headImage", u.get("headImage"));
        });
        s.main("GET app/user/getUserInfo", c -> userInfo(c.user));
        s.main("GET app/user/getWalletInfo", c -> new JSONObject().fluentPut("money",
                c.user.containsKey("acct") ? c.user.getJSONObject("acct").getBigDecimal("balance") : BigDecimal.ZERO));
        s.main("POST app/user/updateDeviceInfo", c -> {
            c.user.put("deviceInfo", c.str("deviceInfo"));
            return null;
        });
        s.main("POST app/user/userInfoByAccId", c -> {
            JSONObject t = s.user(c.str("accId"));
            check(t != null, "用户不存在");
            check(c.str("aesId").isEmpty() || c.str("aesId").equals(t.getString("aesId")), "二维码已失效");
            return new JSONObject().fluentPut("targetUsername", t.get("username")).fluentPut("uniqueId", t.get("uniqueId"))
                    .fluentPut("headImage", t.get("headImage")).fluentPut("targetUserAccid", t.get("accid"))
                    .fluentPut("targetUserId", t.get("userId")).fluentPut("myAesId", t.get("aesId"));
        });
        s.main("POST app/user/modifyPassword", c -> {
            check(c.user.getString("password").equals(c.str("oldPassword")), "原密码错误");
            check(c.str("newPassword").length() >= 6 && c.str("newPassword").length() <= 20, "密码长度为6-20位");
            c.user.put("password", c.str("newPassword"));
            return null;
        });
        s.main("POST app/user/unsubscribe", c -> {
            c.user.put("unsubscribeTime", System.currentTimeMillis());
            s.logout(c.accid());
            return null;
        });
        s.main("GET app/common/getAppConfig", c -> s.data().get("appConfig"));
        s.main("GET app/red/risk", c -> s.data().get("risk"));
        s.main("GET app/version/getLastVersion", c -> s.data().get("version"));
        s.main("GET app/common/getStartUpPage", c -> s.data().get("startUpPage"));
        s.main("GET app/version/getHelpCenter", c -> s.data().get("help"));
        s.main("POST app/waquestion/helpCenter", c -> s.data().get("help"));
        s.main("POST app/wasuggest/addSuggest", c -> {
            s.list("suggestions").add(new JSONObject(c.params).fluentPut("accid", c.accid()).fluentPut("createDate", BackendServer.now()));
            return null;
        });

        // ledger written by PayApi
        s.main("POST app/wabill/accountHistory", c -> page(bills(s, c.accid()), c.integer("pageIndex", 1), 20));
        s.main("POST app/wabill/get", c -> {
            // the detail's money is unsigned (a withdrawal reads ￥100.00); the ledger keeps its sign
            for (JSONObject b : bills(s, c.accid())) if (b.getString("id").equals(c.str("tradeRecordId"))) return b.clone().fluentPut("money", b.get("amount"));
            throw new BackendServer.Fail("记录不存在");
        });

        // groups
        s.main("POST app/wahuhighgroup/groupDetail", c -> {
            JSONObject g = group(s, first(c, "groupId", "tid", "tId", "id"));
            JSONObject out = g.clone();
            out.put("members", members(s, g));
            out.put("myMemberInfo", member(g, c.accid()));
            return out;
        });
        s.main("GET app/wahuhighgroup/getGroupUserInfo", c -> members(s, group(s, c.str("tId"))));
        s.main("POST app/wahuhighgroup/deleteGroup", c -> {
            JSONObject g = group(s, c.str("groupId"));
            check(c.accid().equals(g.getString("owner")), "只有群主才能解散群聊");
            s.list("groups").remove(g);
            ImBridge.groupDismissed(g);
            return null;
        });
        s.main("POST app/wahuhighgroup/exitGroup", c -> {
            JSONObject g = group(s, c.str("groupId"));
            check(!c.accid().equals(g.getString("owner")), "群主不能退出群聊，请先解散");
            JSONObject m = member(g, c.accid());
            check(m != null, "你不在该群中");
            g.getJSONArray("members").remove(m);
            g.getJSONArray("managers").remove(c.accid());
            ImBridge.memberChanged(g, c.accid(), false);
            return null;
        });
        s.main("POST app/wahuhighgroup/changeOwner", c -> {
            JSONObject g = group(s, c.str("groupId"));
            check(c.accid().equals(g.getString("owner")), "只有群主才能转让群");
            check(member(g, c.str("accId")) != null, "新群主不在群中");
            g.put("owner", c.str("accId"));
            g.getJSONArray("managers").remove(c.str("accId"));
            return null;
        });
        s.main("POST app/wahuhighgroup/createGroup", c -> {
            JSONArray members = new JSONArray();
            List<String> accids = new ArrayList<>(), names = new ArrayList<>();
            for (String a : (c.accid() + "," + c.str("accIds")).split(",")) {
                JSONObject u = a.trim().isEmpty() ? null : s.user(a.trim());
                check(a.trim().isEmpty() || u != null, "用户不存在");
                if (u == null || accids.contains(u.getString("accid"))) continue;
                members.add(new JSONObject().fluentPut("accid", u.get("accid")).fluentPut("talkName", u.get("username")));
                accids.add(u.getString("accid"));
                names.add(u.getString("username"));
            }
            check(members.size() > 1, "请选择群成员");
            int id = s.nextId();
            JSONObject g = new JSONObject().fluentPut("id", id).fluentPut("tid", "t" + id).fluentPut("tname", String.join("、", names))
                    .fluentPut("owner", c.accid()).fluentPut("managers", new JSONArray()).fluentPut("privateMode", "允许私聊")
                    .fluentPut("introduce", "").fluentPut("extension", "").fluentPut("announcement", "").fluentPut("members", members);
            s.list("groups").add(g);
            ImBridge.groupCreated(g);
            return g;
        });
        s.main("POST app/wahuhighgroup/inviteNewUser", c -> {
            JSONObject g = group(s, c.str("groupId")), u = s.user(c.str("userId"));
            check(u != null, "用户不存在");
            check(member(g, u.getString("accid")) == null, "已在群中");
            g.getJSONArray("members").add(new JSONObject().fluentPut("accid", u.get("accid")).fluentPut("talkName", u.get("username")));
            ImBridge.memberChanged(g, u.getString("accid"), true);
            return null;
        });

        // shop (main domain, 0-based pageNum as the app sends it)
        s.main("GET shopping/api/goods/goodsList", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : s.list("goods")) {
                if ((c.str("cateId").isEmpty() || c.str("cateId").equals(g.getString("cateId")))
                        && (c.integer("typeId", 0) == 0 || c.integer("typeId", 0) == g.getIntValue("typeId"))) out.add(g);
            }
            return rows(c, out, c.integer("pageNum", 0), c.integer("pageSize", 10));
        });
        s.main("GET shopping/api/goods/goodsFuzzyQueryList", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : s.list("goods")) if (g.getString("storeName").contains(c.str("storeName"))) out.add(g);
            return c.rows(out, out.size());
        });
        s.main("GET shopping/api/goods/*", c -> {
            for (JSONObject g : s.list("goods")) if (g.getString("id").equals(c.id)) return g;
            throw new BackendServer.Fail("商品不存在");
        });
        s.main("GET shopping/api/homepagemodul/list", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : s.list("goods")) if (g.getJSONArray("modul").contains(c.integer("activityModulType", 0))) out.add(g);
            return rows(c, out, c.integer("pageNum", 0), c.integer("pageSize", 10));
        });
        s.main("GET shopping/api/type/list", c -> {
            JSONObject out = s.data().getJSONObject("shopTypes").clone();
            String[] modules = {"seckill", "find", "ranking", "firstRound"};
            for (int m = 0; m < modules.length; m++) {
                JSONArray goods = new JSONArray();
                for (JSONObject g : s.list("goods")) if (g.getJSONArray("modul").contains(m + 2)) goods.add(g);
                out.put(modules[m], goods);
            }
            return out;
        });
        s.main("GET shopping/api/userAddress/userAddressList", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : s.list("addresses")) if (a.getString("accid").equals(c.accid())) out.add(a);
            return c.rows(out, out.size());
        });
        s.main("POST shopping/api/userAddress", c -> {
            check(!c.str("realName").isEmpty() && !c.str("phone").isEmpty() && !c.str("detail").isEmpty(), "请填写完整的收货信息");
            JSONObject a = new JSONObject().fluentPut("id", s.nextId()).fluentPut("accid", c.accid());
            s.list("addresses").add(address(s, c, a));
            return a;
        });
        s.main("PUT shopping/api/userAddress", c -> address(s, c, ownAddress(s, c, c.str("id"))));
        s.main("DELETE shopping/api/userAddress/*", c -> {
            s.list("addresses").remove(ownAddress(s, c, c.id));
            return null;
        });

        // home domain
        s.pay("GET api/canvas/getCanvas", c -> new JSONObject().fluentPut("type", c.integer("type", 1))
                .fluentPut("json", JSON.toJSONString(s.data().get("canvas"))));
        s.pay("GET api/canvas/getProducts", c -> {
            List<JSONObject> out = new ArrayList<>();
            List<String> ids = Arrays.asList(c.str("ids").split(","));
            for (JSONObject g : s.list("goods")) {
                if (!ids.contains(g.getString("id"))) continue;
                out.add(new JSONObject().fluentPut("productId", g.get("id")).fluentPut("productName", g.get("storeName"))
                        .fluentPut("image", g.get("image")).fluentPut("price", g.get("price")).fluentPut("originalPrice", g.get("otPrice"))
                        .fluentPut("users", g.get("sales")).fluentPut("shopName", g.get("shopName"))
                        .fluentPut("shopId", g.get("shopId")).fluentPut("skuId", g.get("skuId")));
            }
            return new JSONObject().fluentPut("list", out).fluentPut("total", out.size());
        });
        s.pay("GET api/classify/getFirstClassify", c -> {
            if (c.str("classifyId").isEmpty()) return s.data().get("classify");
            for (JSONObject k : s.list("classify")) if (k.getString("classifyId").equals(c.str("classifyId"))) return Arrays.asList(k);
            throw new BackendServer.Fail("分类不存在");
        });

        // uploads (served under uploads/), the group's picture, reports
        s.main("POST app/user/upload", c -> {
            String name = s.next("F") + ".jpg";
            s.data().getJSONObject("uploads").put(name, c.params.getBytes("file"));
            return s.baseUrl() + "uploads/" + name;
        });
        s.main("POST app/wahuhighgroup/updateGroupInfo", c -> {
            group(s, c.str("groupId")).put("groupIcon", c.str("groupIcon"));
            return null;
        });
        s.main("POST app/wareport/addUserReport", c -> {
            s.list("reports").add(new JSONObject(c.params).fluentPut("accid", c.accid()).fluentPut("createDate", BackendServer.now()));
            return null;
        });
    }

    private static String first(BackendServer.Call c, String... keys) {
        for (String k : keys) if (!c.str(k).isEmpty()) return c.str(k);
        return "";
    }

    /** The user as getUserInfo shows it (UserBean), without password and wallet internals. */
    static JSONObject userInfo(JSONObject u) {
        JSONObject out = u.clone();
        for (String k : new String[]{"password", "acct", "cards", "realName", "imToken", "deviceInfo"}) out.remove(k);
        out.put("walletId", u.containsKey("acct") ? u.getJSONObject("acct").getString("acctNo") : "");
        return out;
    }

    static List<JSONObject> bills(BackendServer s, String accid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : s.list("bills")) if (b.getString("accid").equals(accid)) out.add(0, b);
        return out;
    }

    /** One page (1-based) of a list. */
    static List<JSONObject> page(List<JSONObject> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static Object rows(BackendServer.Call c, List<JSONObject> all, int pageNum, int size) {
        return c.rows(page(all, pageNum + 1, size), all.size());
    }

    static JSONObject group(BackendServer s, String idOrTid) {
        for (JSONObject g : s.list("groups")) {
            if (g.getString("id").equals(idOrTid) || g.getString("tid").equals(idOrTid)) return g;
        }
        throw new BackendServer.Fail("群不存在");
    }

    static JSONObject member(JSONObject g, String accid) {
        for (Object m : g.getJSONArray("members")) if (((JSONObject) m).getString("accid").equals(accid)) return (JSONObject) m;
        return null;
    }

    /** Members with their user data; type 1 owner, 2 manager, 0 member. */
    private static JSONArray members(BackendServer s, JSONObject g) {
        JSONArray out = new JSONArray();
        for (Object o : g.getJSONArray("members")) {
            JSONObject m = (JSONObject) o, u = s.user(m.getString("accid"));
            String accid = m.getString("accid");
            out.add(new JSONObject().fluentPut("accid", accid).fluentPut("talkName", m.get("talkName"))
                    .fluentPut("userId", u == null ? null : u.get("userId")).fluentPut("username", u == null ? accid : u.get("username"))
                    .fluentPut("headImage", u == null ? null : u.get("headImage"))
                    .fluentPut("type", accid.equals(g.getString("owner")) ? 1 : g.getJSONArray("managers").contains(accid) ? 2 : 0));
        }
        return out;
    }

    private static JSONObject ownAddress(BackendServer s, BackendServer.Call c, String id) {
        for (JSONObject a : s.list("addresses")) if (a.getString("id").equals(id) && a.getString("accid").equals(c.accid())) return a;
        throw new BackendServer.Fail("地址不存在");
    }

    /** Writes the given address fields; a default address clears the other defaults of its owner. */
    private static JSONObject address(BackendServer s, BackendServer.Call c, JSONObject a) {
        for (String k : new String[]{"realName", "phone", "province", "city", "district", "detail"}) if (c.params.containsKey(k)) a.put(k, c.str(k));
        a.put("isDefault", c.integer("isDefault", a.getIntValue("isDefault")));
        if (a.getIntValue("isDefault") == 1) {
            for (JSONObject o : s.list("addresses")) if (o != a && o.getString("accid").equals(c.accid())) o.put("isDefault", 0);
        }
        return a;
    }
}
