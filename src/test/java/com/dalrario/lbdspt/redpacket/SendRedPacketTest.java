/*
 * Sends each kind of packet end to end against the Backend rule's server. Each test opens a chat,
 * taps the first entry of the actions layout and builds the send screen from the intent the chat
 * recorded. It then enters an amount and the pay password, and pay waits for the screen to finish.
 * Results are checked in two places: the server's stored packet or wallet balance, and the first
 * row of the chat's message list. The demo account is signed in before every test because both the
 * chat and the wallet calls use it.
 */
package com.dalrario.lbdspt.redpacket;

import static com.dalrario.lbdspt.redpacket.RedPacketTesting.click;
import static com.dalrario.lbdspt.redpacket.RedPacketTesting.row;
import static com.dalrario.lbdspt.redpacket.RedPacketTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

/**
 * Sending from the chat's red-packet action (one-to-one, lucky and exclusive team packets): the wallet pays, the
 * packet's message shows in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class SendRedPacketTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void signIn() {
        Backend.signIn(Backend.DEMO);
    }

    @Test
    public void oneToOneFromP2PChat() {
        // openChat's second argument is false for this one-to-one chat and true for the team chats
        // below.
        MessageActivity chat = RedPacketTesting.openChat("u1002", false);
        ((LinearLayout) chat.findViewById(R.id.actionsLayout)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        SendSingleRedPacketActivity send = Robolectric.buildActivity(SendSingleRedPacketActivity.class, started.intent).setup().get();
        ((EditText) send.findViewById(R.id.send_redpacket_single_amount_input)).setText("1.5");
        ((EditText) send.findViewById(R.id.send_redpacket_single_message_input)).setText("恭喜");
        send.findViewById(R.id.send_redpacket_single_send_btn).performClick();
        RedPacketTesting.typePayPassword(send, "123456");
        // handler.hasMessages(1) is taken as the sign that the server's reply has arrived.
        pay(send, () -> send.handler.hasMessages(1));
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        // Robolectric does not pass a result back to the caller, so the send screen's result
        // intent is handed to the chat by hand; the packet row appears only after this.
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(send).getResultIntent());

        // 998.50 is the balance less the 1.5 sent; the lucky test's 997.00 after sending 3 fits
        // the same starting balance of 1000.00.
        assertEquals("998.50", account().getString("balance"));
        View packet = row(chat, R.id.messageListView, 0);
        assertEquals("恭喜", text(packet, R.id.tv_content));
        assertEquals("¥ 1.5", text(packet, R.id.tv_thanks));
        assertEquals(View.VISIBLE, packet.findViewById(R.id.rl_send_view).getVisibility());
    }

    @Test
    public void luckyToTeamFromTeamChat() {
        MessageActivity chat = RedPacketTesting.openChat("t2001", true);
        ((LinearLayout) chat.findViewById(R.id.actionsLayout)).getChildAt(0).performClick();
        SendGroupRedPacketActivity send = Robolectric.buildActivity(SendGroupRedPacketActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) send.findViewById(R.id.amount_input)).setText("3");
        ((EditText) send.findViewById(R.id.count_input)).setText("2");
        click(send.findViewById(R.id.send_btn));
        RedPacketTesting.typePayPassword(send, "123456");
        pay(send, () -> send.handler.hasMessages(1));

        // Index 0 of the server's packets array is taken as the packet this test just sent.
        JSONObject packet = (JSONObject) Backend.server().data().getJSONArray("packets").get(0);
        assertEquals("GROUP_LUCK", packet.getString("packetType"));
        // The amount of 3 is split over the count of 2, and the whole 3 leaves the wallet at once.
        assertEquals(2, packet.getIntValue("packetCount"));
        assertEquals("997.00", account().getString("balance"));
        assertEquals("红包", text(row(chat, R.id.messageListView, 0), R.id.tv_title));
    }

    @Test
    public void exclusiveToChosenTeamMember() {
        MessageActivity chat = RedPacketTesting.openChat("t2001", true);
        ((LinearLayout) chat.findViewById(R.id.actionsLayout)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        SendGroupRedPacketActivity send = Robolectric.buildActivity(SendGroupRedPacketActivity.class, started.intent).setup().get();
        // After the switch to exclusive, row 0 of the user list is the add cell that launches the
        // contact picker.
        click(send.findViewById(R.id.packet_type_text));
        row(send, R.id.user_list, 0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(send).getNextStartedActivityForResult();
        ContactSelectActivity picker = Robolectric.buildActivity(ContactSelectActivity.class, pick.intent).setup().get();
        // Idling the main looper lets the picker load its contacts before an item is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) picker.findViewById(R.id.contact_list_view)).setItemChecked(1, true);
        // Item 1 is checked, and the picker's own result code and intent are forwarded, so the
        // chosen account comes from the picker's list order; u1002 is expected at that position.
        picker.findViewById(R.id.btnSelect).performClick();
        shadowOf(send).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((EditText) send.findViewById(R.id.amount_input)).setText("2");
        click(send.findViewById(R.id.send_btn));
        RedPacketTesting.typePayPassword(send, "123456");
        pay(send, () -> send.handler.hasMessages(1));

        JSONObject packet = (JSONObject) Backend.server().data().getJSONArray("packets").get(0);
        assertEquals("GROUP_EXCLUSIVE", packet.getString("packetType"));
        assertEquals(List.of("u1002"), packet.getJSONArray("targetAccids"));
        View message = row(chat, R.id.messageListView, 0);
        assertEquals("李四专属", text(message, R.id.tv_content));
        assertEquals("专属红包", text(message, R.id.tv_title));
    }

    /** Waits for the send's reply, then for the one-second delayed finish. */
    private static void pay(Activity send, java.util.function.BooleanSupplier replied) {
        // Backend.await polls the supplier until it is true. Advancing the looper by one second
        // then runs the delayed finish.
        Backend.await(replied);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A finish still pending after one second of clock fails here.
        assertTrue(send.isFinishing());
    }

    private static JSONObject account() {
        // Reads the balance through the HTTP API with a fresh login rather than the client's
        // wallet, so it shows what the server actually charged.
        return Backend.call(Backend.login(Backend.DEMO), "GET", "api/acct").getJSONObject("data");
    }
}
