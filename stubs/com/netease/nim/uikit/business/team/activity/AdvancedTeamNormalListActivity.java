// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): AdvancedTeamNormalListActivity, the list of a team's members (plain).
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class AdvancedTeamNormalListActivity extends TeamDataActivity {
    public static void start(Activity activity, String teamId, boolean canManage) {
        Intent intent = new Intent(activity, AdvancedTeamNormalListActivity.class);
        intent.putExtra("EXTRA_TID", teamId);
        intent.putExtra("EXTRA_CAN_MANAGE", canManage);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String teamId = getIntent().getStringExtra("EXTRA_TID");
        show("群成员", "");
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> members, Throwable exception) {
                StringBuilder text = new StringBuilder();
                for (TeamMember member : members) {
                    text.append(member.getAccount()).append('\n');
                }
                show("群成员(" + members.size() + ")", text.toString().trim());
            }
        });
    }
}
