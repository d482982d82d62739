// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): TeamPropertySettingActivity, edits a team's introduction or extension
// (TeamService.updateTeam).
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

public class TeamPropertySettingActivity extends TeamDataActivity {
    public static void start(Activity activity, String groupId, String teamId, TeamFieldEnum field, String initialValue) {
        Intent intent = new Intent(activity, TeamPropertySettingActivity.class);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        intent.putExtra("EXTRA_TID", teamId);
        intent.putExtra("EXTRA_FIELD", field);
        intent.putExtra("EXTRA_DATA", initialValue);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TeamFieldEnum field = (TeamFieldEnum) getIntent().getSerializableExtra("EXTRA_FIELD");
        String teamId = getIntent().getStringExtra("EXTRA_TID");
        show(field == TeamFieldEnum.Introduce ? "群介绍" : "群扩展", "群 " + teamId);
        EditText edit = findView(R.id.team_plain_edit);
        edit.setVisibility(View.VISIBLE);
        edit.setText(getIntent().getStringExtra("EXTRA_DATA"));
        View save = findView(R.id.team_plain_save);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(v -> {
            NIMClient.getService(TeamService.class).updateTeam(teamId, field, edit.getText().toString());
            finish();
        });
    }
}
