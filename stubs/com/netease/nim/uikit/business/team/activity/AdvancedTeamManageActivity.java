// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): AdvancedTeamManageActivity, a team's management screen (plain).
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AdvancedTeamManageActivity extends TeamDataActivity {
    public static void start(Activity activity, String teamId, String groupId) {
        Intent intent = new Intent(activity, AdvancedTeamManageActivity.class);
        intent.putExtra("EXTRA_TID", teamId);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show("群管理", "群 " + getIntent().getStringExtra("EXTRA_TID") + "\n" + getIntent().getStringExtra("EXTRA_GROUP_ID"));
    }
}
