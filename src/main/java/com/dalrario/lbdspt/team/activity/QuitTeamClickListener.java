/*
 * Forwards a click to AdvancedTeamInfoActivity2.quitTeam. The static helper receives the listener
 * and acts only on the activity captured at construction.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

public class QuitTeamClickListener implements View.OnClickListener {

    private final AdvancedTeamInfoActivity2 activity;

    public QuitTeamClickListener(AdvancedTeamInfoActivity2 activity) { this.activity = activity; }

    // 由 AspectDoubleClick 切面织入
    @Override
    public void onClick(View view) {
        quitTeam(this);
    }

    private static void quitTeam(QuitTeamClickListener listener) {
        AdvancedTeamInfoActivity2.quitTeam(listener.activity);
    }

}
