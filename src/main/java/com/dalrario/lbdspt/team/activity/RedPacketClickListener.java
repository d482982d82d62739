/*
 * Opens TeamLeftRedPacketActivity for the current team. The team id from the activity's group info
 * is converted to a string, because the start method takes it in that form.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

//红包相关事件
public class RedPacketClickListener implements View.OnClickListener {

    private final AdvancedTeamInfoActivity2 activity;

    public RedPacketClickListener(AdvancedTeamInfoActivity2 activity) { this.activity = activity; }
    // 由 AspectDoubleClick 切面织入
    @Override
    public void onClick(View view) {
        openRedPacket(this);
    }

    private static void openRedPacket(RedPacketClickListener listener) {
          TeamLeftRedPacketActivity.start(listener.activity, String.valueOf(AdvancedTeamInfoActivity2.getGroupInfo(listener.activity).getTid()));
    }

}
