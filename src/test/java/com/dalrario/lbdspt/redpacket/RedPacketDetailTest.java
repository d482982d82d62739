package com.dalrario.lbdspt.redpacket;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The detail screen from the backend's state of a packet: the grabber sees the amount, another account "late". */
@RunWith(RobolectricTestRunner.class)
public class RedPacketDetailTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void grabberSeesAmountAndOthersAreLate() {
        String demo = Backend.login(Backend.DEMO);
        String orderNo = Backend.call(demo, "POST", "api/packet/send", "packetType", "GROUP_LUCK", "packetAmount", "5.00",
                "packetCount", 1, "msg", "大吉大利", "groupTid", "t2001", "payPassword", "123456").getJSONObject("data").getString("packetOrderNo");
        Backend.call(Backend.login(Backend.SECOND), "POST", "api/packet/grab", "packetOrderNo", orderNo);

        Backend.signIn(Backend.SECOND);
        Activity grabber = open(orderNo);
        assertEquals("演示用户的红包", text(grabber, R.id.tv_title));
        assertEquals("大吉大利", text(grabber, R.id.tv_message));
        assertEquals("5.00", text(grabber, R.id.tv_amount));
        assertEquals("领取成功，已存入钱包", text(grabber, R.id.tv_status));
        RecyclerView list = grabber.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(R.id.grab_name)).getText().toString());

        Backend.signIn(Backend.DEMO);
        Activity late = open(orderNo);
        assertEquals("来迟了，没有抢到红包", text(late, R.id.tv_status));
        assertEquals(View.GONE, late.findViewById(R.id.cl_result_layout).getVisibility());
    }

    /** The screen as RedPacketDetailActivity.start opens it (a read packet in the chat). */
    private static Activity open(String orderNo) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RedPacketDetailActivity.start(host, orderNo, orderNo);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(RedPacketDetailActivity.class, intent).setup().get();
        Backend.await(() -> text(detail, R.id.tv_packet_count).equals("已领取1/1个"));
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
