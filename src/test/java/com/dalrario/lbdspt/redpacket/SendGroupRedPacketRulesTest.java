/*
 * Runs SendGroupRedPacketActivity's refusals as one sequence, each read from the latest toast.
 * First a team-wide mute on the stub IM server must stop start before any screen opens. With the
 * mute lifted, the screen is built from the intent recorded on host and bad inputs are sent one by
 * one. The last step depends on the earlier switch to the exclusive type, because only that type
 * needs a recipient.
 */
package com.dalrario.lbdspt.redpacket;

import static com.dalrario.lbdspt.redpacket.RedPacketTesting.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.im.ImServer;

/** SendGroupRedPacketActivity's refusals: a fully muted team, a lone dot for the amount, a count past 100, an exclusive packet with no recipient. */
@RunWith(RobolectricTestRunner.class)
public class SendGroupRedPacketRulesTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void refusesMutedTeamBadCountAndNoRecipient() {
        Backend.signIn(Backend.DEMO);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The mute is set before start, so start itself must refuse, and the assertNull below
        // confirms nothing was launched.
        ImServer.muteAll("t2001", true);
        SendGroupRedPacketActivity.start(host, "t2001", null, 4);
        assertEquals("全体禁言中，不可以发红包", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        ImServer.muteAll("t2001", false);
        SendGroupRedPacketActivity.start(host, "t2001", null, 4);
        SendGroupRedPacketActivity send = Robolectric.buildActivity(SendGroupRedPacketActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        EditText amount = send.findViewById(R.id.amount_input);
        // Typing "5." and deleting the first character leaves a lone ".", which must count as no
        // amount rather than as zero.
        amount.setText("5.");
        amount.getText().delete(0, 1);
        click(send.findViewById(R.id.send_btn));
        assertEquals("请输入红包金额", ShadowToast.getTextOfLatestToast());
        amount.setText("1");
        ((EditText) send.findViewById(R.id.count_input)).setText("101");
        // 101 is one past the cap of 100 that the toast names.
        click(send.findViewById(R.id.send_btn));
        assertEquals("请输入最大未100的红包数量", ShadowToast.getTextOfLatestToast());

        // Switches to the exclusive type; with no recipient chosen the same send button must now
        // refuse.
        click(send.findViewById(R.id.packet_type_text));
        click(send.findViewById(R.id.send_btn));
        assertEquals("请选择领取人", ShadowToast.getTextOfLatestToast());

        // the add cell opens the picker; a cancel keeps it
        RecyclerView users = send.findViewById(R.id.user_list);
        // Robolectric lays out nothing by itself, so measure and layout are needed to create
        // children; child 0 is the add cell.
        users.measure(0, 0);
        users.layout(0, 0, 480, 100);
        users.getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(ContactSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        // A cancelled result with null data must leave the list at just its add cell, so the send
        // still refuses.
        shadowOf(send).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, users.getAdapter().getItemCount());
        click(send.findViewById(R.id.send_btn));
        assertEquals("请选择领取人", ShadowToast.getTextOfLatestToast());
    }
}
