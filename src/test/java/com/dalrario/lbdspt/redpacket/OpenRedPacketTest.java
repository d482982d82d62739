/*
 * Before each test, DEMO sends a 3.00 lucky packet in two shares to team t2001 through the backend
 * and keeps its order number. chatAs then signs in another account, loads that account's wallet
 * into AccountManager and opens the team chat. Tapping the packet row then exercises the open flow
 * against the backend's real state.
 */
package com.dalrario.lbdspt.redpacket;

import static com.dalrario.lbdspt.redpacket.RedPacketTesting.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalrario.apilibrary.bean.WalletInfo2;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;
import com.dalrario.lbdspt.user.AuthTipActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.ImStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.RedPacketDialog;

/** A team packet of the demo account opened in the chat through MsgViewHolderRedPacket by other accounts. */
@RunWith(RobolectricTestRunner.class)
public class OpenRedPacketTest {
    @Rule
    public final Backend backend = new Backend();
    private String orderNo;

    @Before
    public void demoSendsLuckyPacket() {
        orderNo = Backend.call(Backend.login(Backend.DEMO), "POST", "api/packet/send", "packetType", "GROUP_LUCK", "packetAmount", "3.00",
                "packetCount", 2, "msg", "抢红包", "groupTid", "t2001", "payPassword", "123456").getJSONObject("data").getString("packetOrderNo");
    }

    /** The account signed in as after login, its wallet as the mine page loads it. */
    private static MessageActivity chatAs(String account) {
        String token = Backend.signIn(account);
        // Set before the chat opens, as the mine page would, so the packet tap sees this account's
        // wallet.
        AccountManager.setWalletInfo(Backend.call(token, "GET", "api/acct").getJSONObject("data").toJavaObject(WalletInfo2.class));
        return RedPacketTesting.openChat("t2001", true);
    }

    @Test
    public void secondAccountOpensAndGrabs() {
        MessageActivity chat = chatAs(Backend.SECOND);
        row(chat, R.id.messageListView, 0).findViewById(R.id.message_item_content).performClick();
        // The dialog appears only after an asynchronous round trip, so the test waits for it
        // instead of reading it at once.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        RedPacketDialog dialog = (RedPacketDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.red_packet_dialog_open).performClick();
        // Tapping open closes the dialog and starts the detail screen for the order, checked next.
        Backend.await(() -> !dialog.isShowing());

        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(RedPacketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderNo, detail.getStringExtra("orderNum"));
        // The first receiver of the first packet in the backend's data.
        JSONObject grab = (JSONObject) ((JSONObject) Backend.server().data().getJSONArray("packets").get(0)).getJSONArray("receivers").get(0);
        assertEquals("u1002", grab.getString("recvUserAccid"));
        // SECOND's balance is its grab plus 100.00; for example, a 1.27 share leaves 101.27.
        assertEquals(grab.getBigDecimal("amount").add(new java.math.BigDecimal("100.00")),
                Backend.call(Backend.login(Backend.SECOND), "GET", "api/acct").getJSONObject("data").getBigDecimal("balance"));
        List<IMMessage> messages = ImStore.messages("t2001", SessionTypeEnum.Team, 0, 10);
        // The packet message is marked read once opened, and the next stored message is the claim
        // notice.
        assertEquals(MsgStatusEnum.read, messages.get(0).getStatus());
        assertEquals("\uD83E\uDDE7你领取了演示用户的红包", messages.get(1).getRemoteExtension().get("content"));
    }

    @Test
    public void accountWithoutWalletIsSentToOpenOne() {
        MessageActivity chat = chatAs(Backend.NEW_USER);
        View packet = row(chat, R.id.messageListView, 0);
        packet.findViewById(R.id.message_item_content).performClick();
        // An account without a wallet is sent to AuthTipActivity instead of opening the packet.
        assertEquals(AuthTipActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}
