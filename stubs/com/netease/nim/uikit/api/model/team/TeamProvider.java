// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): TeamProvider, the kit's team look-up (from the IM SDK).
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamProvider {
    /**
     * Every call goes to the SDK's blocking team query, while the kit's default provider answers
     * from its team cache.
     */
    public Team getTeamById(String teamId) {
        return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }
}
