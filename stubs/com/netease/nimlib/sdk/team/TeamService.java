// Stands in for the NetEase IM SDK (NIM): teams and their members as the IM server keeps them (ImStore).
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.ImStore;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeamService {
    public Team queryTeamBlock(String teamId) {
        return ImStore.team(teamId);
    }

    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        return ImStore.done(ImStore.members(teamId));
    }

    public List<TeamMember> queryMutedTeamMembers(String teamId) {
        List<TeamMember> muted = new ArrayList<>();
        for (TeamMember member : ImStore.members(teamId)) {
            if (member.isMute()) {
                muted.add(member);
            }
        }
        return muted;
    }

    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        // Changes the stored team at once; the SDK sends the update to the IM server and reports
        // the outcome later.
        Team team = ImStore.team(teamId);
        if (field == TeamFieldEnum.Introduce) {
            team.setIntroduce((String) value);
        } else {
            team.setExtension((String) value);
        }
        return ImStore.done(null);
    }
}
