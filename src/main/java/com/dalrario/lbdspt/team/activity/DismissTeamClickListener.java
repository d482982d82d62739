/*
 * Forwards a click to AdvancedTeamInfoActivity2.dismissTeam. The static helper receives the
 * listener and acts only on the activity captured at construction.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

public class DismissTeamClickListener implements View.OnClickListener {

    private final AdvancedTeamInfoActivity2 activity;

    public DismissTeamClickListener(AdvancedTeamInfoActivity2 activity) { this.activity = activity; }

    // 由 AspectDoubleClick 切面织入
    @Override
    public void onClick(View view) {
        dismissTeam(this);
    }

    private static void dismissTeam(DismissTeamClickListener listener) {
        AdvancedTeamInfoActivity2.dismissTeam(listener.activity);
    }

}
