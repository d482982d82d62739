/*
 * Opens the team member screen for a result under request code 102. The last argument says whether
 * private chat with members is allowed.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

//群成员管理
public class MemberListClickListener2 implements View.OnClickListener {

    private final AdvancedTeamInfoActivity2 activity;

    public MemberListClickListener2(AdvancedTeamInfoActivity2 activity) { this.activity = activity; }
    // 由 AspectDoubleClick 切面织入
    @Override
    public void onClick(View view) {
        openMemberList(this);
    }

    private static void openMemberList(MemberListClickListener2 listener) {
        // 群成员管理
        boolean privateChatBlocked = AdvancedTeamInfoActivity2.getGroupInfo(listener.activity).getPrivateMode().equals("不允许私聊")
                && !AdvancedTeamInfoActivity2.isCreator(listener.activity) && !AdvancedTeamInfoActivity2.isManager(listener.activity);
        // If the private mode is "不允许私聊" and the user is neither creator nor manager,
        // privateChatBlocked is true and false is passed. A creator or manager always gets true,
        // whatever the mode.
        AdvancedTeamMemberActivity_new.startActivityForResult(listener.activity, AdvancedTeamInfoActivity2.getTeamId(listener.activity), 102, !privateChatBlocked);
    }

}
