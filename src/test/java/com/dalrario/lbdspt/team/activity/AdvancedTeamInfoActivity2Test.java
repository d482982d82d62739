/*
 * Exercises AdvancedTeamInfoActivity2 on the seeded team t2001, signed in as its owner or as a
 * member, against a server the Backend rule reseeds for each test. open() signs the account in
 * without the login screen, starts the info screen from a plain host Activity and waits until the
 * group info has loaded. started() builds whatever activity another one last started, so screens
 * are chained through their real intents, and click() and dialog() read what a row did: the screen
 * or action it started, or the dialog it showed. Assertions check the UI as well as the server's
 * data and the IM store.
 */
package com.dalrario.lbdspt.team.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dalrario.apilibrary.util.AppGlobals;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.session.SessionHelper;
import com.dalrario.lbdspt.setting.SendFeedbackActivity2;
import com.dalrario.lbdspt.testing.Backend;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.ImStore;
import com.netease.nimlib.sdk.team.TeamService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import p.a.y.e.a.s.e.net.LoginCache;
import stub.im.ImServer;

/** The team info screen on seed team t2001 (group 1): owner u1001 (DEMO), member u1002 (SECOND). */
@RunWith(RobolectricTestRunner.class)
public class AdvancedTeamInfoActivity2Test {
    /**
     * Reseeds the server before each test and waits after it until the app's io calls are done.
     */
    @Rule
    public final Backend backend = new Backend();

    static AdvancedTeamInfoActivity2 open(String account) {
        // LoginCache is cleared before signIn writes the new account, so a second open() in one
        // test, as in creatorAndMemberBranches, replaces the first account.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        LoginCache.clear();
        Backend.signIn(account);
        // A bare Activity is enough to launch from, so these tests need neither the login nor the
        // main screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdvancedTeamInfoActivity2.start(host, "t2001");
        AdvancedTeamInfoActivity2 a = (AdvancedTeamInfoActivity2) started(host);
        // Rows act on the loaded group info, so the screen is only returned once it is there.
        Backend.await(() -> AdvancedTeamInfoActivity2.getGroupInfo(a) != null);
        return a;
    }

    static Activity started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is resolved from the intent's component name and built with that same
            // intent, so its extras arrive as in a real start; a class that cannot be found fails
            // the test.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String click(Activity a, int row) {
        a.findViewById(row).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // getShortClassName drops the package only for classes in the app's own package:
        // ".setting.SendFeedbackActivity2" for the app, the full name for the NIM uikit classes.
        // An intent without a component, such as a chooser, gives its action instead.
        return next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction();
    }

    static AlertDialog dialog() {
        // The dialog most recently shown in the test, cast for its buttons.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensFromTheTeamChatsInfoEntry() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // Signed in as the member SECOND; the team chat's toolbar entry is found by its visible
        // text "群信息".
        Backend.signIn(Backend.SECOND);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SessionHelper.startTeamSession(host, "t2001");
        Activity chat = started(host);
        ArrayList<View> entries = new ArrayList<>();
        chat.findViewById(R.id.toolbar).findViewsWithText(entries, "群信息", View.FIND_VIEWS_WITH_TEXT);
        entries.get(0).performClick();
        AdvancedTeamInfoActivity2 a = (AdvancedTeamInfoActivity2) started(chat);
        assertEquals("t2001", AdvancedTeamInfoActivity2.getTeamId(a));
        // The rows stay hidden until the group info has loaded.
        Backend.await(() -> a.findViewById(R.id.team_info_rows).getVisibility() == View.VISIBLE);
        // For a member the leave row reads as quitting the chat, not dissolving it.
        assertEquals("退出群聊", ((TextView) a.findViewById(R.id.team_info_leave)).getText().toString());
    }

    @Test
    public void rowsStartTheirScreens() {
        AdvancedTeamInfoActivity2 a = open(Backend.DEMO);
        // The header's lines are the team's name, its number and its member count.
        assertTrue(((TextView) a.findViewById(R.id.team_info_header)).getText().toString().startsWith("演示群\n群号 t2001\n3人"));
        String uikit = "com.netease.nim.uikit.business.";
        assertEquals(uikit + "team.activity.TeamPropertySettingActivity", click(a, R.id.team_info_introduce));
        assertEquals(uikit + "team.activity.AdvancedTeamAnnounceActivity", click(a, R.id.team_info_announce));
        assertEquals(uikit + "team.activity.TeamPropertySettingActivity", click(a, R.id.team_info_extension));
        assertEquals(uikit + "team.activity.TeamCodeActivity", click(a, R.id.team_info_code));
        assertEquals(uikit + "team.activity.AdvancedTeamManageActivity", click(a, R.id.team_info_manage));
        // The avatar and resource rows open a chooser, not a named screen.
        assertEquals(Intent.ACTION_CHOOSER, click(a, R.id.team_info_avatar));
        assertEquals(uikit + "team.activity.AdvancedTeamNormalListActivity", click(a, R.id.team_info_members));
        assertEquals(".team.activity.AdvancedTeamMemberActivity_new", click(a, R.id.team_info_member_manage));
        assertEquals(uikit + "team.activity.AdvancedTeamNicknameActivity", click(a, R.id.team_info_nickname));
        assertEquals(".main.activity.HistorySearchActivity", click(a, R.id.team_info_history_search));
        assertEquals(".team.activity.TeamLeftRedPacketActivity", click(a, R.id.team_info_red_packet));
        assertEquals(Intent.ACTION_CHOOSER, click(a, R.id.team_info_resource));
        assertEquals(uikit + "session.activity.MessageActivity", click(a, R.id.team_info_action));
        assertEquals(".setting.SendFeedbackActivity2", click(a, R.id.team_info_feedback));
        assertEquals(".setting.SendFeedbackActivity2", click(a, R.id.team_info_complaint));
        assertEquals(uikit + "contact.selector.activity.ContactSelectActivity", click(a, R.id.team_info_transfer));
        // The QR code row shows a dialog titled with the team's name; the header row starts
        // nothing.
        a.findViewById(R.id.team_info_qrcode).performClick();
        assertEquals("演示群", shadowOf(dialog()).getTitle().toString());
        a.findViewById(R.id.team_info_header).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pictureIntroduceAndAnnouncementAreTheTeamsOwn() {
        AdvancedTeamInfoActivity2 a = open(Backend.SECOND);
        // The icon path the server stores is resolved against its base URL.
        assertEquals(Backend.server().baseUrl() + "img/t2001.png", AdvancedTeamInfoActivity2.getGroupInfo(a).groupIcon);
        HeadImageView icon = a.findViewById(R.id.team_info_icon);
        // A drawable that did not come from a resource (id -1) means the picture was loaded, not a
        // built-in placeholder.
        Backend.await(() -> icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == -1);
        // The team's introduction is the header's fourth line.
        assertEquals("演示群\n群号 t2001\n3人\n演示用的群", ((TextView) a.findViewById(R.id.team_info_header)).getText().toString());
        a.findViewById(R.id.team_info_introduce).performClick();
        // The introduction editor opens holding the current text, and the announcement screen
        // loads its own text from the server.
        assertEquals("演示用的群", ((TextView) started(a).findViewById(R.id.team_plain_edit)).getText().toString());
        a.findViewById(R.id.team_info_announce).performClick();
        Activity announce = started(a);
        Backend.await(() -> "欢迎加入".contentEquals(((TextView) announce.findViewById(R.id.team_plain_text)).getText()));
    }

    @Test
    public void clearHistoryAfterConfirmingEmptiesTheOpenChat() {
        AdvancedTeamInfoActivity2 a = open(Backend.DEMO);
        // One team message, shown in an open team chat, is the state that clearing must undo.
        ImServer.sendText("u1002", "t2001", SessionTypeEnum.Team, "你好");
        SessionHelper.startTeamSession(a, "t2001");
        RecyclerView chat = started(a).findViewById(R.id.messageListView);
        assertEquals(1, chat.getAdapter().getItemCount());
        a.findViewById(R.id.team_info_clear_history).performClick();
        assertEquals("删除聊天记录", shadowOf(dialog()).getMessage().toString());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the clearing work posted after the confirm, before the store and the list
        // are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, ImStore.messages("t2001", SessionTypeEnum.Team, 0, 100).size());
        assertEquals(0, chat.getAdapter().getItemCount());
    }

    @Test
    public void aPicturePickedUnderTheAvatarBecomesTheTeamsPicture() throws Exception {
        AdvancedTeamInfoActivity2 a = open(Backend.DEMO);
        File picked = new File(a.getCacheDir(), "picked.png");
        // An 8 by 8 PNG written with the JVM's ImageIO gives the picker a real image file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picked);
        a.findViewById(R.id.team_info_avatar).performClick();
        // The picked file returns as the result of the avatar's chooser.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload is done once the group info's icon points into the server's uploads.
        Backend.await(() -> AdvancedTeamInfoActivity2.getGroupInfo(a).groupIcon.contains("/uploads/"));
        String url = Backend.server().data().getJSONArray("groups").getJSONObject(0).getString("groupIcon");
        // The server's stored icon is the uploaded file, and the screen shows the same URL.
        assertTrue(url.startsWith(Backend.server().baseUrl() + "uploads/"));
        assertEquals(url, AdvancedTeamInfoActivity2.getGroupInfo(a).groupIcon);
    }

    @Test
    public void teamFeedbackReachesTheServerWithTheTeam() {
        AdvancedTeamInfoActivity2 a = open(Backend.DEMO);
        a.findViewById(R.id.team_info_feedback).performClick();
        SendFeedbackActivity2 feedback = (SendFeedbackActivity2) started(a);
        feedback.feedbackEdit.setText("群里有广告");
        feedback.findViewById(R.id.feedback_submit).performClick();
        Backend.await(feedback::isFinishing);
        JSONObject report = Backend.server().data().getJSONArray("reports").getJSONObject(0);
        // A team report is sent as type "2", with the team's id as its target and the typed text
        // as content.
        assertEquals(Arrays.asList("2", "t2001", "群里有广告"), Arrays.asList(report.getString("type"), report.getString("targetId"), report.getString("content")));
    }

    @Test
    public void ownerDissolvesTheTeam() {
        AdvancedTeamInfoActivity2 a = open(Backend.DEMO);
        // For the owner, leaving dissolves: the confirm text says so, and afterwards neither the
        // server nor the IM service knows t2001.
        a.findViewById(R.id.team_info_leave).performClick();
        assertEquals("确定解散群聊?", shadowOf(dialog()).getMessage().toString());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await(a::isFinishing);
        assertTrue(Backend.server().data().getJSONArray("groups").isEmpty());
        assertNull(NIMClient.getService(TeamService.class).queryTeamBlock("t2001"));
    }

    @Test
    public void memberLeavesTheTeamCancelKeepsIt() {
        AdvancedTeamInfoActivity2 a = open(Backend.SECOND);
        a.findViewById(R.id.team_info_leave).performClick();
        assertEquals("确定退出群聊？", shadowOf(dialog()).getMessage().toString());
        // Cancelling the confirm leaves the screen open and the team unchanged.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());
        a.findViewById(R.id.team_info_quit).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await(a::isFinishing);
        // Confirming through the quit row removes SECOND: three members become two, on the server
        // and in the IM store.
        assertEquals(2, Backend.server().data().getJSONArray("groups").getJSONObject(0).getJSONArray("members").size());
        assertEquals(2, ImStore.members("t2001").size());
    }

    @Test
    public void creatorAndMemberBranches() {
        // With private chat off, a member's member screen opens with talking disallowed, while the
        // owner's opens with it allowed.
        Backend.server().data().getJSONArray("groups").getJSONObject(0).put("privateMode", "不允许私聊");
        AdvancedTeamInfoActivity2 member = open(Backend.SECOND);
        // Dissolve is hidden for a member and quit is hidden for the owner, and only the owner's
        // announcement screen can edit.
        assertEquals(View.GONE, member.findViewById(R.id.team_info_dismiss).getVisibility());
        member.findViewById(R.id.team_info_announce).performClick();
        assertFalse(shadowOf(member).getNextStartedActivity().getBooleanExtra("EXTRA_CAN_EDIT", true));
        member.findViewById(R.id.team_info_member_manage).performClick();
        assertFalse(shadowOf(member).getNextStartedActivity().getBooleanExtra("EXTRA_CAN_TALK", true));

        AdvancedTeamInfoActivity2 owner = open(Backend.DEMO);
        assertEquals(View.GONE, owner.findViewById(R.id.team_info_quit).getVisibility());
        owner.findViewById(R.id.team_info_announce).performClick();
        assertTrue(shadowOf(owner).getNextStartedActivity().getBooleanExtra("EXTRA_CAN_EDIT", false));
        owner.findViewById(R.id.team_info_member_manage).performClick();
        assertTrue(shadowOf(owner).getNextStartedActivity().getBooleanExtra("EXTRA_CAN_TALK", false));

        owner.findViewById(R.id.team_info_transfer).performClick();
        // Transferring to u1002 makes DEMO a plain member, so the quit row appears and the server
        // records u1002 as owner.
        shadowOf(owner).receiveResult(shadowOf(owner).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("RESULT_DATA", new ArrayList<>(Arrays.asList("u1002"))));
        Backend.await(() -> owner.findViewById(R.id.team_info_quit).getVisibility() == View.VISIBLE);
        assertEquals("u1002", Backend.server().data().getJSONArray("groups").getJSONObject(0).getString("owner"));
    }
}
