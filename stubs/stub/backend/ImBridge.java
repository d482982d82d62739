/*
 * Part of the backend stand-in (see BackendServer): the one place where the backend hands to the IM server
 * (stub.im.ImServer, the IM SDK stand-in's server side) what the real backend keeps in step through the IM service.
 */
package stub.backend;

import com.alibaba.fastjson.JSONObject;

import com.dalrario.apilibrary.contact.URLConstant;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

import stub.im.ImServer;

final class ImBridge {

    private ImBridge() {
    }

    /** After a reseed: the IM server knows the seed's nicks and teams (and nothing else). */
    static void reseed(List<JSONObject> users, List<JSONObject> groups) {
        ImServer.reset();
        for (JSONObject u : users) ImServer.setNick(u.getString("accid"), u.getString("username"));
        for (JSONObject g : groups) groupCreated(g);
    }

    /** A team was created (or seeded): the IM server gets it with its owner, members, introduce and extension. */
    static void groupCreated(JSONObject g) {
        List<String> others = new ArrayList<>();
        for (Object m : g.getJSONArray("members")) others.add(((JSONObject) m).getString("accid"));
        others.remove(g.getString("owner"));
        Team team = ImServer.addTeam(g.getString("tid"), g.getString("tname"), g.getString("owner"), others.toArray(new String[0]));
        team.setIntroduce(g.getString("introduce"));
        team.setExtension(g.getString("extension"));
    }

    /**
     * A red packet was paid: the real backend sends its message (custom attachment) from packet.sendAccid to
     * packet.targetAccid (ONE_TO_ONE) or to the team packet.groupTid. Fields: packetOrderNo, packetType,
     * packetAmount, packetCount, msg, sendAccid, sendUserName, targetAccid, targetAccids, targetNames, groupTid.
     * The attachment is the app's red packet (extension.CustomAttachParser type 5); pushUserName only when exclusive.
     */
    static void packetSent(JSONObject packet) {
        JSONObject attach = new JSONObject().fluentPut("type", 5).fluentPut("msg", packet.get("msg"))
                .fluentPut("packetAmount", packet.get("packetAmount")).fluentPut("fromAccid", packet.get("sendAccid"))
                .fluentPut("platformOrderNo", packet.get("packetOrderNo")).fluentPut("pushUserName", packet.get("targetNames"))
                .fluentPut("timestamp", packet.get("sendTime")).fluentPut("source", packet.get("packetType"));
        boolean p2p = packet.getString("groupTid") == null;
        ImServer.sendCustom(packet.getString("sendAccid"), p2p ? packet.getString("targetAccid") : packet.getString("groupTid"),
                p2p ? SessionTypeEnum.P2P : SessionTypeEnum.Team, attach.toJSONString());
    }

    /**
     * grabber took a share of the packet: in the packet's session (P2P with the sender, or the team) the sender gets
     * the custom notification "X领取了你的红包_<sendAccid>", which MainActivity shows as a local tip (the grabber's
     * own tip comes from MsgViewHolderRedPacket).
     */
    static void packetGrabbed(JSONObject packet, JSONObject grabber) {
        boolean p2p = packet.getString("groupTid") == null;
        String from = grabber.getString("accid"), to = p2p ? packet.getString("sendAccid") : packet.getString("groupTid");
        ImServer.sendNotification(from, to, p2p ? SessionTypeEnum.P2P : SessionTypeEnum.Team,
                grabber.getString("username") + "领取了你的红包_" + packet.getString("sendAccid"));
    }

    /**
     * Money moved on the user's wallet (a recharge): the real backend sends a payment notice (the app's pay
     * attachment: notifyType 1 recharge) from the pay account URLConstant.PAY to the user.
     */
    static void payNotice(JSONObject user, JSONObject bill) {
        // the app's pay attachment (com.netease.nim.uikit.extension.CustomAttachParser type 7)
        JSONObject detail = new JSONObject().fluentPut("serialNumber", bill.get("serialNumber"))
                .fluentPut("createDateTime", bill.get("createDate")).fluentPut("completeDate", bill.get("completeTime"))
                .fluentPut("completeDateTime", bill.get("completeTime"));
        JSONObject attach = new JSONObject().fluentPut("type", 7).fluentPut("notifyTitle", bill.getString("operation") + "成功")
                .fluentPut("bankName", bill.get("fkName")).fluentPut("amount", bill.get("amount"))
                .fluentPut("notifyType", bill.get("trxType")).fluentPut("requestId", bill.get("serialNumber")).fluentPut("detail", detail);
        ImServer.sendCustom(URLConstant.PAY, user.getString("accid"), SessionTypeEnum.P2P, attach.toJSONString());
    }

    /** A team was dissolved by its owner. */
    static void groupDismissed(JSONObject group) {
        ImServer.removeTeam(group.getString("tid"));
    }

    /** accid joined (joined = true) or left the team. */
    static void memberChanged(JSONObject group, String accid, boolean joined) {
        if (joined) {
            ImServer.addMember(group.getString("tid"), accid);
        } else {
            ImServer.removeMember(group.getString("tid"), accid);
        }
    }
}
