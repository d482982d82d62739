/*
 * Runs SendSingleRedPacketActivity's amount checks on one screen, then a payment whose request
 * cannot connect. The limit text is awaited first because it arrives from the server after setup.
 * The last step changes the API base after the send click but before the password, so only the pay
 * request fails.
 */
package com.dalrario.lbdspt.redpacket;

import static com.dalrario.lbdspt.redpacket.RedPacketTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** SendSingleRedPacketActivity's checks: the limit text, empty, lone-dot and zero amounts, and a send that cannot reach the server. */
@RunWith(RobolectricTestRunner.class)
public class SendSingleRedPacketRulesTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void refusesEmptyAndZeroAndClearsProgressAfterTransportError() {
        Backend.signIn(Backend.DEMO);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SendSingleRedPacketActivity.start(host, "u1002", 3);
        SendSingleRedPacketActivity send = Robolectric.buildActivity(SendSingleRedPacketActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        // The limit line is filled in from the server, so it is polled rather than read at once.
        Backend.await(() -> text(send, R.id.send_redpacket_single_limit).equals("最高可发200元红包"));

        send.findViewById(R.id.send_redpacket_single_send_btn).performClick();
        assertEquals("请输入红包金额", ShadowToast.getTextOfLatestToast());
        EditText amount = send.findViewById(R.id.send_redpacket_single_amount_input);
        // The input turns "0" into "0.", so appending "00" gives 0.00, below the 0.01 minimum.
        amount.setText("0");
        assertEquals("0.", amount.getText().toString());
        amount.append("00");
        send.findViewById(R.id.send_redpacket_single_send_btn).performClick();
        assertEquals("红包金额不能少于0.01元", ShadowToast.getTextOfLatestToast());

        // "5." with its digit deleted leaves a lone dot: no amount
        amount.setText("5.");
        amount.getText().delete(0, 1);
        assertEquals(".", amount.getText().toString());
        send.findViewById(R.id.send_redpacket_single_send_btn).performClick();
        assertEquals("请输入红包金额", ShadowToast.getTextOfLatestToast());

        amount.setText("1.5");
        send.findViewById(R.id.send_redpacket_single_send_btn).performClick();
        // Set only now, so the earlier limit fetch has already succeeded and only the pay request
        // goes to an address expected to refuse connections.
        System.setProperty("lbdspt.api.base", "http://127.0.0.1:1/");
        RedPacketTesting.typePayPassword(send, "123456");
        Backend.await(() -> "无法连接到服务器，请检查网络或稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // After the transport error the progress dialog must be dismissed and the screen must stay
        // open so the user can retry.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(send.isFinishing());
    }
}
