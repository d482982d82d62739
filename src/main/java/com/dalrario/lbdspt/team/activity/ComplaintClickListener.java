/*
 * Forwards a click to AdvancedTeamInfoActivity2.openComplaint. The static helper receives the
 * listener and uses only the activity captured at construction.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

public class ComplaintClickListener implements View.OnClickListener {

    private final AdvancedTeamInfoActivity2 activity;

    public ComplaintClickListener(AdvancedTeamInfoActivity2 activity) { this.activity = activity; }

    // 由 AspectDoubleClick 切面织入
    @Override
    public void onClick(View view) {
        openComplaint(this);
    }

    private static void openComplaint(ComplaintClickListener listener) {
        AdvancedTeamInfoActivity2.openComplaint(listener.activity);
    }

}
