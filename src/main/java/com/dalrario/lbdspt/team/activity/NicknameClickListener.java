/*
 * Opens AdvancedTeamNicknameActivity so the user can change their own nickname in this team. It
 * passes the logged-in user id from ApiPreferences, the team id turned into a string, and the
 * current talk name.
 */
package com.dalrario.lbdspt.team.activity;

import android.util.Log;
import android.view.View;

import com.netease.nim.uikit.business.team.activity.AdvancedTeamNicknameActivity;
import com.dalrario.apilibrary.config.preference.ApiPreferences;

//点击昵称事件
public class NicknameClickListener implements View.OnClickListener {

    private final AdvancedTeamInfoActivity2 activity;

    public NicknameClickListener(AdvancedTeamInfoActivity2 activity) { this.activity = activity; }
    // 由 AspectDoubleClick 切面织入
    @Override
    public void onClick(View view) {
        openNicknameEditor(this);
    }

    private static void openNicknameEditor(NicknameClickListener listener) {
        // 修改我的群昵称
        Log.d("AdvancedTeamInfo", "onClick: "+  ApiPreferences.getUserId() + ", "+ AdvancedTeamInfoActivity2.getGroupInfo(listener.activity).getTid());
        // myMemberInfo must already be filled in the group info. If it is null, reading the talk
        // name throws before the editor opens.
        AdvancedTeamNicknameActivity.start(listener.activity, ApiPreferences.getUserId(), String.valueOf(AdvancedTeamInfoActivity2.getGroupInfo(listener.activity).getTid()), AdvancedTeamInfoActivity2.getGroupInfo(listener.activity).myMemberInfo.getTalkName());
    }

}
