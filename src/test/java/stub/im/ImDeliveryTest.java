package stub.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nim.uikit.extension.CustomAttachParser;
import com.netease.nim.uikit.extension.RedPacketAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** What the chat jobs rest on: server deliveries reach the app's parser, observers, unread counts and history. */
@RunWith(RobolectricTestRunner.class)
public class ImDeliveryTest {
    private final MsgService msg = NIMClient.getService(MsgService.class);
    private final List<IMMessage> received = new ArrayList<>();
    private final Observer<List<IMMessage>> observer = received::addAll;

    @Before
    public void setUp() {
        ImServer.reset();
        ImServer.setAccount("me");
        msg.registerCustomAttachmentParser(new CustomAttachParser());
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
    }

    @After
    public void tearDown() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
    }

    private List<RecentContact> recents() {
        List<RecentContact> out = new ArrayList<>();
        msg.queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                out.addAll(result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    @Test
    public void customAttachmentIsParsedObservedAndCountedUnlessChatting() {
        ImServer.sendCustom("bob", "me", SessionTypeEnum.P2P, "{\"type\":5,\"msg\":\"hi\"}");
        ImServer.sendCustom("me", "bob", SessionTypeEnum.P2P, "{\"type\":5,\"msg\":\"mine\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, received.size());
        assertTrue(received.get(0).getAttachment() instanceof RedPacketAttachment);
        assertTrue(received.get(0).getAttachStr().contains("\"msg\":\"hi\""));
        assertEquals("bob", received.get(1).getSessionId());
        RecentContact bob = recents().get(0);
        assertEquals(received.get(1).getUuid(), bob.getRecentMessageId());
        assertEquals(1, bob.getUnreadCount());

        msg.setChattingAccount("bob", SessionTypeEnum.P2P);
        assertEquals(0, bob.getUnreadCount());
        ImServer.sendCustom("bob", "me", SessionTypeEnum.P2P, "{\"type\":5}");
        assertEquals(0, bob.getUnreadCount());
    }

    @Test
    public void teamDeliveryReachesMembersAndClearingEmptiesTheSession() {
        ImServer.addTeam("t1", "群", "bob", "me");
        ImServer.sendText("bob", "t1", SessionTypeEnum.Team, "大家好");
        ImServer.removeMember("t1", "me");
        ImServer.sendText("bob", "t1", SessionTypeEnum.Team, "再见");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(1, recents().get(0).getUnreadCount());

        msg.clearChattingHistory("t1", SessionTypeEnum.Team);
        List<IMMessage> left = new ArrayList<>();
        msg.queryMessageList("t1", SessionTypeEnum.Team, 0, 100).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                left.addAll(result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, left.size());
    }
}
