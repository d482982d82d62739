/*
 * Opens HistorySearchActivity for the current team. It reads both the team id and the team name
 * from the activity's group info and passes the constant 1 as the last argument.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

import com.dalrario.lbdspt.main.activity.HistorySearchActivity;

//聊天记录搜索事件
public class HistorySearchClickListener implements View.OnClickListener {

    private final AdvancedTeamInfoActivity2 activity;

    public HistorySearchClickListener(AdvancedTeamInfoActivity2 activity) { this.activity = activity; }

    // 由 AspectDoubleClick 切面织入
    @Override
    public void onClick(View view) {
        openHistorySearch(this);
    }

    /**
     * Group info is fetched once for the id and again for the name, so both values come from
     * whatever the activity holds at click time.
     */
    private static void openHistorySearch(HistorySearchClickListener listener) {
        // 聊天记录搜索
        HistorySearchActivity.start(listener.activity, AdvancedTeamInfoActivity2.getGroupInfo(listener.activity).getTid(), AdvancedTeamInfoActivity2.getGroupInfo(listener.activity).getTname(), 1);
    }
}
