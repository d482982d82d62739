/*
 * Forwards a click to AdvancedTeamInfoActivity2.showTeamQrCode. The static helper receives the
 * listener and acts only on the activity captured at construction.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

public class TeamQrCodeClickListener implements View.OnClickListener {

    private final AdvancedTeamInfoActivity2 activity;

    public TeamQrCodeClickListener(AdvancedTeamInfoActivity2 activity) { this.activity = activity; }

    // 由 AspectDoubleClick 切面织入
    @Override
    public void onClick(View view) {
        showTeamQrCode(this);
    }

    private static void showTeamQrCode(TeamQrCodeClickListener listener) {
        AdvancedTeamInfoActivity2.showTeamQrCode(listener.activity);
    }

}
