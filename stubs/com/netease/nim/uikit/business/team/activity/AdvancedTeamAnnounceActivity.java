// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): AdvancedTeamAnnounceActivity, a team's announcement screen (plain).
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AdvancedTeamAnnounceActivity extends TeamDataActivity {
    public static void start(Activity activity, String teamId, boolean canEdit) {
        Intent intent = new Intent(activity, AdvancedTeamAnnounceActivity.class);
        intent.putExtra("EXTRA_TID", teamId);
        intent.putExtra("EXTRA_CAN_EDIT", canEdit);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show("群公告", "群 " + getIntent().getStringExtra("EXTRA_TID")
                + (getIntent().getBooleanExtra("EXTRA_CAN_EDIT", false) ? "\n可编辑" : "\n仅查看"));
    }
}
