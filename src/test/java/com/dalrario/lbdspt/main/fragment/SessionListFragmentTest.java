/*
 * Drives the chat list end to end under Robolectric. Each test seeds IM traffic through ImServer
 * or backend calls, hosts SessionListFragment in a bare FragmentActivity, taps a row by its title
 * and builds the MessageActivity that the tap starts. Assertions read rendered text through texts
 * and findByText, which walk view trees, and read next-started intents from Robolectric's shadows.
 * The main looper is idled after each step that posts work, so views are read only after it has
 * run.
 */
package com.dalrario.lbdspt.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dalrario.apilibrary.contact.URLConstant;
import com.dalrario.apilibrary.util.AppGlobals;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.main.model.MainTab;
import com.dalrario.lbdspt.redpacket.SendGroupRedPacketActivity;
import com.dalrario.lbdspt.redpacket.SendSingleRedPacketActivity;
import com.dalrario.lbdspt.team.activity.AdvancedTeamInfoActivity2;
import com.dalrario.lbdspt.testing.Backend;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.ImStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stub.im.ImServer;

/** The chat tab (SessionListFragment) of seed account DEMO (u1001) and the chat screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SessionListFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    private FragmentActivity host;

    @Before
    public void signIn() {
        // Set before signing in, so code that reads AppGlobals sees the Robolectric application.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        Backend.signIn(Backend.DEMO);
    }

    private void openChatTab() {
        // Each call builds a new host, so calling it again shows the list freshly loaded from the
        // current store.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SessionListFragment tab = new SessionListFragment();
        tab.setTabData(MainTab.RECENT_CONTACTS);
        // commitNow attaches the fragment at once, and the idle then runs its posted loads before
        // the list is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the chat tab's row whose name is title and returns the chat screen it starts, with its messages loaded. */
    private Activity openSession(String title) {
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Only rows laid out as children are searched, so a session below the visible area is
        // reported as missing, with every text on the list in the message.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_nick_name)).getText().toString())) {
                row.performClick();
                return chatStartedBy(host);
            }
        }
        throw new AssertionError("no session " + title + " in " + texts(list));
    }

    static Activity chatStartedBy(Activity from) {
        // getNextStartedActivity consumes the intent, so each started screen can be read only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the started intent, so MessageActivity sees the extras the row put in.
        Activity chat = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return chat;
    }

    /**
     * Flattens a view tree into TextView texts, each followed by "|", in child order; a row
     * holding "u1002" and "在吗" yields "u1002|在吗|". Views that are neither text nor groups add
     * nothing.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void p2pSessionOpensFromChatTabWithItsMessages() {
        // Sent from u1002 to the signed-in u1001 before the tab opens, so the row exists on first
        // load.
        ImServer.sendText("u1002", "u1001", SessionTypeEnum.P2P, "在吗");
        openChatTab();
        Activity chat = openSession("u1002");
        // The trailing "|" requires a TextView whose text ends there.
        assertTrue(texts(chat.findViewById(R.id.messageListView)).contains("在吗|"));
        findByText(chat.findViewById(R.id.actionsLayout), "红包").performClick();
        // The same 红包 action starts the single-chat sender here and the group sender in a team
        // chat.
        assertEquals(SendSingleRedPacketActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teamSessionOpensFromChatTabWithItsMessagesAndTeamInfo() {
        ImServer.sendText("u1002", "t2001", SessionTypeEnum.Team, "大家好");
        openChatTab();
        // A team row is titled by its team name, not its id.
        Activity chat = openSession("演示群");
        assertTrue(texts(chat.findViewById(R.id.messageListView)).contains("大家好|"));
        View toolbar = chat.findViewById(R.id.toolbar);
        assertTrue(texts(toolbar).contains("群信息|"));
        findByText(toolbar, "群信息").performClick();
        // Each getNextStartedActivity call takes the next intent in order, so the team-info screen
        // must be checked before the red packet tap.
        assertEquals(AdvancedTeamInfoActivity2.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        findByText(chat.findViewById(R.id.actionsLayout), "红包").performClick();
        assertEquals(SendGroupRedPacketActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teamRedPacketRendersThroughRedPacketViewHolder() {
        // The packet comes from the second account through the backend, so DEMO sees it as another
        // account's packet.
        Backend.call(Backend.login(Backend.SECOND), "POST", "api/packet/send", "packetType", "GROUP_LUCK", "packetAmount", "5.00",
                "packetCount", 2, "msg", "恭喜发财", "groupTid", "t2001", "payPassword", "654321");
        openChatTab();
        // The list previews a packet as "[红包]" rather than as its wish.
        assertTrue(texts(host.findViewById(R.id.recycler_view)).contains("[红包]|"));
        Activity chat = openSession("演示群");
        assertEquals("恭喜发财", ((TextView) chat.findViewById(R.id.red_content)).getText().toString());
        assertEquals("红包", ((TextView) chat.findViewById(R.id.red_title)).getText().toString());
        // rl_send_view stays hidden for this packet, which another account sent.
        assertEquals(View.GONE, chat.findViewById(R.id.rl_send_view).getVisibility());
    }

    @Test
    public void openedPacketNoticeOfOthersIsDropped() {
        ImServer.sendText("u1002", "t2001", SessionTypeEnum.Team, "大家好");
        openChatTab();
        Activity chat = openSession("演示群");
        RecyclerView messages = chat.findViewById(R.id.messageListView);
        // A type 6 notice that u1003 opened u1002's packet; it involves neither DEMO (u1001) as
        // sender nor as opener.
        ImServer.sendCustom("u1002", "t2001", SessionTypeEnum.Team, "{\"type\":6,\"sendAccid\":\"u1002\",\"openAccid\":\"u1003\"}");
        ShadowLooper.idleMainLooper();
        // Still one row and one stored message, so the notice was dropped before it reached the
        // store.
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals(1, ImStore.messages("t2001", SessionTypeEnum.Team, 0, 10).size());
        // The same notice naming u1001 as the opener is kept and shown.
        ImServer.sendCustom("u1002", "t2001", SessionTypeEnum.Team, "{\"type\":6,\"sendAccid\":\"u1002\",\"openAccid\":\"u1001\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(2, messages.getAdapter().getItemCount());
    }

    @Test
    public void openedPacketNoticeOfOthersLeavesTheChatListAsItWas() {
        String notice = "{\"type\":6,\"sendAccid\":\"u1002\",\"openAccid\":\"u1003\"}";
        openChatTab();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        ImServer.sendCustom("u1002", "t2001", SessionTypeEnum.Team, notice);
        ShadowLooper.idleMainLooper();
        // The notice alone creates no session row.
        assertEquals(0, list.getAdapter().getItemCount());

        ImServer.sendText("u1002", "t2001", SessionTypeEnum.Team, "大家好");
        ImServer.sendCustom("u1002", "t2001", SessionTypeEnum.Team, notice);
        ShadowLooper.idleMainLooper();
        // Reopened so the list reloads from the store after both messages.
        openChatTab();
        list = host.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // The preview stays the last text, not the notice.
        assertEquals("大家好", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());
        // Unread shows 1, so the dropped notice did not add to the count.
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.unread_number_tip)).getText().toString());
    }

    static View findByText(View view, String text) {
        // contentEquals compares characters, so a spanned label still matches. The search is
        // depth-first and returns the first hit in child order, or null, which makes a following
        // performClick fail.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findByText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void rechargeNoticeRendersThroughPayViewHolder() {
        String token = Backend.login(Backend.DEMO);
        // Recharge takes two calls: the order, then confirmation with the SMS code the backend
        // last sent to the account's phone.
        JSONObject order = Backend.call(token, "POST", "api/trade/recharge", "agrNo", "AGR1", "amount", "50");
        Backend.call(token, "POST", "api/trade/recharge_confirm", "rechargeOrderNo", order.getJSONObject("data").getString("id"),
                "smsCode", Backend.server().lastSms("13800000000"));
        openChatTab();
        assertTrue(texts(host.findViewById(R.id.recycler_view)).contains("[支付通知]|"));
        Activity chat = openSession(URLConstant.PAY);
        assertEquals("充值成功", ((TextView) chat.findViewById(R.id.tv_pay_operation)).getText().toString());
        // The amount "50" sent to the backend is shown as ￥50.0.
        assertEquals("￥50.0", ((TextView) chat.findViewById(R.id.tv_pay_money)).getText().toString());
        assertEquals("银行卡(2345)", ((TextView) chat.findViewById(R.id.tv_pay_bank)).getText().toString());
    }

    @Test
    public void rtsMessageRendersThroughRtsViewHolder() {
        // A type 4 custom message is rendered by the RTS holder, which shows its content field.
        ImServer.sendCustom("u1002", "u1001", SessionTypeEnum.P2P, "{\"type\":4,\"content\":\"白板会话已结束\"}");
        openChatTab();
        Activity chat = openSession("u1002");
        assertEquals("白板会话已结束", ((TextView) chat.findViewById(R.id.rts_desc)).getText().toString());
    }
}
