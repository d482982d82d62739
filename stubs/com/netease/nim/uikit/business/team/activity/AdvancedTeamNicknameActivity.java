// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): AdvancedTeamNicknameActivity, one's nick in a team (plain).
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AdvancedTeamNicknameActivity extends TeamDataActivity {
    public static void start(Activity activity, String userId, String teamId, String nickname) {
        Intent intent = new Intent(activity, AdvancedTeamNicknameActivity.class);
        intent.putExtra("EXTRA_USER_ID", userId);
        intent.putExtra("EXTRA_TID", teamId);
        intent.putExtra("EXTRA_NAME", nickname);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show("我在本群的昵称", getIntent().getStringExtra("EXTRA_NAME") + "\n群 " + getIntent().getStringExtra("EXTRA_TID")
                + "\n" + getIntent().getStringExtra("EXTRA_USER_ID"));
    }
}
