/*
 * Shows one group's profile by combining two sources: the Team from the IM SDK, read once in
 * onCreate, and GroupInfo from the server's groupDetail call, which drives the header, the avatar
 * and the creator-only rows in updateViews. Each row gets its own listener object that holds this
 * activity. The static accessors and actions below are how those listeners reach state and
 * behaviour here. Server replies arrive in onSuccess keyed by request code: 10026 loads the group,
 * 10028 and 10030 reload it, 10027 and 10060 close the screen, and 10029 chains into the
 * head-picture update. groupInfo stays null until 10026 succeeds, and team_info_rows only becomes
 * visible once it has.
 */
package com.dalrario.lbdspt.team.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.config.preference.ApiPreferences;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.setting.SendFeedbackActivity2;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import p.a.y.e.a.s.e.net.QrCodeUtils;

/**
 * 群资料: the team from the IM SDK, the group from the server (groupDetail), a row per click listener.
 */
public class AdvancedTeamInfoActivity2 extends UI implements HttpInterface {
    private static final String EXTRA_ID = "EXTRA_ID";
    private static final int REQUEST_CODE_TRANSFER = 103;
    /**
     * Package-visible so a listener in this package can start the picker with the same code that
     * onActivityResult checks.
     */
    static final int REQUEST_CODE_AVATAR = 14; // 群头像 (AvatarClickListener)

    private String teamId;
    /**
     * May be null when the SDK has no record for teamId. updateViews guards the introduce text for
     * that case, and the field is never refreshed afterwards.
     */
    private Team team;
    /**
     * Null until groupDetail succeeds, and replaced as a whole on every reload.
     */
    private GroupInfo groupInfo;

    public static void start(Context context, String tid) {
        Intent intent = new Intent(context, AdvancedTeamInfoActivity2.class);
        intent.putExtra(EXTRA_ID, tid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_info_activity2);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "群资料";
        setToolBar(R.id.toolbar, options);
        teamId = getIntent().getStringExtra(EXTRA_ID);
        team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);

        findView(R.id.team_info_header).setOnClickListener(new PlaceholderClickListener(this));
        findView(R.id.team_info_introduce).setOnClickListener(new IntroduceClickListener(this));
        findView(R.id.team_info_announce).setOnClickListener(new AnnounceClickListener(this));
        findView(R.id.team_info_extension).setOnClickListener(new ExtensionClickListener(this));
        findView(R.id.team_info_code).setOnClickListener(new TeamCodeClickListener(this));
        findView(R.id.team_info_manage).setOnClickListener(new ManageClickListener(this));
        findView(R.id.team_info_avatar).setOnClickListener(new AvatarClickListener(this));
        findView(R.id.team_info_members).setOnClickListener(new MemberListClickListener(this));
        findView(R.id.team_info_action).setOnClickListener(new ActionClickListener(this));
        findView(R.id.team_info_leave).setOnClickListener(new LeaveTeamClickListener(this));
        findView(R.id.team_info_feedback).setOnClickListener(new FeedbackClickListener(this));
        findView(R.id.team_info_clear_history).setOnClickListener(new ClearHistoryClickListener(this));
        findView(R.id.team_info_complaint).setOnClickListener(new ComplaintClickListener(this));
        findView(R.id.team_info_dismiss).setOnClickListener(new DismissTeamClickListener(this));
        findView(R.id.team_info_quit).setOnClickListener(new QuitTeamClickListener(this));
        findView(R.id.team_info_qrcode).setOnClickListener(new TeamQrCodeClickListener(this));
        findView(R.id.team_info_transfer).setOnClickListener(new TransferTeamClickListener(this));
        findView(R.id.team_info_history_search).setOnClickListener(new HistorySearchClickListener(this));
        findView(R.id.team_info_member_manage).setOnClickListener(new MemberListClickListener2(this));
        findView(R.id.team_info_nickname).setOnClickListener(new NicknameClickListener(this));
        findView(R.id.team_info_red_packet).setOnClickListener(new RedPacketClickListener(this));
        findView(R.id.team_info_resource).setOnClickListener(new ResourceDialogClickListener(this));

        // The group request is sent only after every listener is attached. Views that depend on it
        // keep their layout state until onSuccess calls updateViews.
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("tid", teamId);
        HttpClient.groupDetail(bean, this, 10026);
    }

    /**
     * Builds the header as separate lines, e.g. tname "Hike", tid "123" and 3 members with
     * introduce "Weekends" give "Hike\n群号 123\n3人\nWeekends". For the creator the leave row reads
     * 解散群聊 and the dismiss and transfer rows are shown while quit is hidden; everyone else gets
     * the reverse. Each isCreator call rescans the member list.
     */
    private void updateViews() {
        ((TextView) findView(R.id.team_info_header)).setText(groupInfo.getTname() + "\n群号 " + groupInfo.getTid()
                + "\n" + groupInfo.members.size() + "人" + (team != null && team.getIntroduce() != null ? "\n" + team.getIntroduce() : ""));
        ((TextView) findView(R.id.team_info_leave)).setText(isCreator(this) ? "解散群聊" : "退出群聊");
        findView(R.id.team_info_dismiss).setVisibility(isCreator(this) ? View.VISIBLE : View.GONE);
        findView(R.id.team_info_transfer).setVisibility(isCreator(this) ? View.VISIBLE : View.GONE);
        findView(R.id.team_info_quit).setVisibility(isCreator(this) ? View.GONE : View.VISIBLE);
        findView(R.id.team_info_rows).setVisibility(View.VISIBLE);
        ((HeadImageView) findView(R.id.team_info_icon)).loadTeamHead(groupInfo.groupIcon);
    }

    /**
     * These static accessors let the listener classes, which only hold the activity, read its
     * private state. getGroupInfo returns null before the first groupDetail success.
     */
    public static GroupInfo getGroupInfo(AdvancedTeamInfoActivity2 activity) {
        return activity.groupInfo;
    }

    public static String getTeamId(AdvancedTeamInfoActivity2 activity) {
        return activity.teamId;
    }

    public static Team getTeam(AdvancedTeamInfoActivity2 activity) {
        return activity.team;
    }

    // 我在群里的身份: 1 群主, 2 管理员, 0 成员
    private static int myType(AdvancedTeamInfoActivity2 activity) {
        // Compares the logged-in account from ApiPreferences with each member's accid and returns
        // that member's type. If the group is not loaded or the account is not listed, the result
        // is 0, so isCreator and isManager are both false.
        if (activity.groupInfo != null) {
            for (MemberInfo member : activity.groupInfo.members) {
                if (member.accid.equals(ApiPreferences.getAccId())) {
                    return member.type;
                }
            }
        }
        return 0;
    }

    public static boolean isCreator(AdvancedTeamInfoActivity2 activity) {
        return myType(activity) == 1;
    }

    public static boolean isManager(AdvancedTeamInfoActivity2 activity) {
        return myType(activity) == 2;
    }

    // 发消息
    public static void runAction(AdvancedTeamInfoActivity2 activity) {
        // Needs only teamId, so it works even before groupInfo has loaded.
        NimUIKit.startTeamSession(activity, activity.teamId);
    }

    // 投诉本群
    public static void openComplaint(AdvancedTeamInfoActivity2 activity) {
        // Reads the tid from groupInfo, so it needs a group that has already loaded.
        SendFeedbackActivity2.start(activity, 2, activity.groupInfo.getTid(), "投诉");
    }

    // 解散和退出都先确认
    public static void dismissTeam(AdvancedTeamInfoActivity2 activity) {
        // Both actions open the same confirmation through a fresh LeaveTeamClickListener.
        // onSuccess handles either outcome, 10027 or 10060, by showing a toast and finishing.
        LeaveTeamClickListener.showDissolveOrExitDialog(new LeaveTeamClickListener(activity), null, null);
    }

    public static void quitTeam(AdvancedTeamInfoActivity2 activity) {
        LeaveTeamClickListener.showDissolveOrExitDialog(new LeaveTeamClickListener(activity), null, null);
    }

    // 群二维码: 扫码后由 MainActivity 邀请入群
    public static void showTeamQrCode(AdvancedTeamInfoActivity2 activity) {
        ImageView imageView = new ImageView(activity);
        // The payload carries the group tid and the current account id, e.g. tid "123" and account
        // "abc" give "**sx_group_123_abc". That string is Base64-encoded before it is drawn into a
        // new ImageView, which becomes the content of a dialog titled with the group name.
        String textQr = String.format("**sx_group_%s_%s", activity.groupInfo.getTid(), ApiPreferences.getAccId());
        QrCodeUtils.showQrCode(Base64.encodeToString(textQr.getBytes(), Base64.DEFAULT), imageView);
        new AlertDialog.Builder(activity).setTitle(activity.groupInfo.getTname()).setView(imageView).show();
    }

    // 转让群: 选一个群成员
    public static void transferTeam(AdvancedTeamInfoActivity2 activity) {
        // Passes teamId in the option and REQUEST_CODE_TRANSFER as the request code, so the pick
        // comes back to onActivityResult.
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "选择新群主";
        option.teamId = activity.teamId;
        NimUIKit.startContactSelector(activity, option, REQUEST_CODE_TRANSFER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TRANSFER && resultCode == RESULT_OK) {
            // Only the first selected account becomes owner. The request identifies the group by
            // the server's numeric id from groupInfo, not by the IM tid.
            ArrayList<String> selected = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
            if (selected != null && !selected.isEmpty()) {
                BaseRequestBean bean = new BaseRequestBean();
                bean.addParams("groupId", groupInfo.getId() + "");
                bean.addParams("accId", selected.get(0));
                HttpClient.changeOwner(bean, this, 10028);
            }
        } else if (requestCode == REQUEST_CODE_AVATAR && resultCode == RESULT_OK) {
            // the picker hands back the picture's Uri; the upload takes a file
            File file = new File(getCacheDir(), "team_avatar.jpg");
            // Copies the Uri's content in 8 KB chunks into one fixed cache file, overwriting any
            // earlier pick. try-with-resources closes both streams before the upload starts. On a
            // read error the toast shows and no upload is sent.
            try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                ToastHelper.showToast(this, "图片读取失败");
                return;
            }
            HttpClient.uploadHeadPic(file, this, 10029);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        // Writing getData() back to JSON and parsing it as GroupInfo fills the public fields by
        // name. The old object is replaced before the views are refreshed.
        if (requestCode == 10026) {
            groupInfo = JSON.parseObject(JSON.toJSONString(data.getData()), GroupInfo.class);
            updateViews();
        } else if (requestCode == 10027 || requestCode == 10060) {
            ToastHelper.showToast(this, requestCode == 10027 ? "群聊已解散" : "已退出群聊");
            finish();
        } else if (requestCode == 10029) {
            // type 1: the group's head picture (群头像)
            HttpClient.updateGroupInfoHead(1, String.valueOf(data.getData()), groupInfo.getId() + "", this, 10030);
        } else if (requestCode == 10028 || requestCode == 10030) {
            ToastHelper.showToast(this, requestCode == 10028 ? "群主已转让" : "群头像已更新");
            // After an owner change or a new head picture, the same 10026 request reloads the
            // group so that the creator rows and the avatar reflect the change.
            BaseRequestBean bean = new BaseRequestBean();
            bean.addParams("tid", teamId);
            HttpClient.groupDetail(bean, this, 10026);
        }
    }

    @Override
    public void onFailure(int requestCode, String msg) {
        // Every failure, whatever its request code, only shows a toast and leaves the screen
        // unchanged.
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void onComplete() {
    }

    /** The server's group (groupDetail): id, tid, tname, privateMode, groupIcon, members and the caller's own member info. */
    public static class GroupInfo {
        /**
         * The server's numeric group id, used by changeOwner and updateGroupInfoHead; it is
         * separate from the IM tid string.
         */
        public long id;
        public String tid;
        public String tname;
        public String privateMode;
        public String groupIcon;
        /**
         * Starts as an empty list, so myType and updateViews can iterate when the response has no
         * members field.
         */
        public ArrayList<MemberInfo> members = new ArrayList<>();
        public MemberInfo myMemberInfo;

        public long getId() {
            return id;
        }

        public String getTid() {
            return tid;
        }

        public String getTname() {
            return tname;
        }

        public String getPrivateMode() {
            return privateMode;
        }
    }

    /** A member of the group: type 1 owner, 2 manager, 0 member. */
    public static class MemberInfo {
        public String accid;
        public String talkName;
        public int type;

        public String getTalkName() {
            return talkName;
        }
    }
}
