// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): TeamCodeActivity, a team's code screen (plain).
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TeamCodeActivity extends TeamDataActivity {
    public static void start(Activity activity, String teamId) {
        activity.startActivity(new Intent(activity, TeamCodeActivity.class).putExtra("EXTRA_TID", teamId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show("群号", getIntent().getStringExtra("EXTRA_TID"));
    }
}
