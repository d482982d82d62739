/*
 * Forwards a click to AdvancedTeamInfoActivity2.transferTeam. The static helper receives the
 * listener and acts only on the activity captured at construction.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

public class TransferTeamClickListener implements View.OnClickListener {

    private final AdvancedTeamInfoActivity2 activity;

    public TransferTeamClickListener(AdvancedTeamInfoActivity2 activity) { this.activity = activity; }

    // 由 AspectDoubleClick 切面织入
    @Override
    public void onClick(View view) {
        transferTeam(this);
    }

    private static void transferTeam(TransferTeamClickListener listener) {
        AdvancedTeamInfoActivity2.transferTeam(listener.activity);
    }

}
