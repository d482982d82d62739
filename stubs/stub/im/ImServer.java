// Stands in for the NetEase IM server: what it pushes into the app's IM SDK stand-in (com.netease.nimlib.sdk),
// for the backend stand-in and tests. Callable from any thread; the app's observers run on the main looper.
package stub.im;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.ImStore;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ImServer {
    private static final Map<String, String> nicks = new HashMap<>();

    /** The account logged in on this device (null: none), as after the SDK's login. */
    public static void setAccount(String account) {
        ImStore.login(account);
    }

    /** The nick the server puts on this account's messages. */
    public static synchronized void setNick(String account, String nick) {
        nicks.put(account, nick);
    }

    /** Delivers a text from one account into a P2P session with account to, or into team to. */
    public static void sendText(String from, String to, SessionTypeEnum type, String text) {
        deliver(from, to, type, MsgTypeEnum.text, text, null);
    }

    /** Delivers a custom attachment (its JSON, parsed by the parser the app registered) like sendText. */
    public static void sendCustom(String from, String to, SessionTypeEnum type, String attachJson) {
        deliver(from, to, type, MsgTypeEnum.custom, null, attachJson);
    }

    /** Every party of the session gets its own copy: both P2P accounts, or every team member. */
    private static synchronized void deliver(String from, String to, SessionTypeEnum type, MsgTypeEnum msgType, String text, String json) {
        for (String owner : owners(from, to, type, true)) {
            String sessionId = type != SessionTypeEnum.P2P || owner.equals(from) ? to : from;
            IMMessage m = ImStore.message(sessionId, type, msgType, from, nicks.get(from));
            m.setContent(text);
            if (json != null) {
                m.setAttachment(ImStore.parse(json));
            }
            m.setStatus(owner.equals(from) ? MsgStatusEnum.success : MsgStatusEnum.unread);
            ImStore.save(owner, m, true);
        }
    }

    /** A custom notification to account to (P2P) or to team to's members but the sender; online only. */
    public static void sendNotification(String from, String to, SessionTypeEnum type, String content) {
        for (String owner : owners(from, to, type, false)) {
            ImStore.notify(owner, type == SessionTypeEnum.P2P ? from : to, type, from, content);
        }
    }

    private static Set<String> owners(String from, String to, SessionTypeEnum type, boolean withSender) {
        Set<String> owners = new LinkedHashSet<>();
        if (type == SessionTypeEnum.P2P) {
            owners.add(to);
        } else if (ImStore.team(to) == null) {
            throw new IllegalArgumentException("no team " + to);
        } else {
            for (TeamMember member : ImStore.members(to)) {
                owners.add(member.getAccount());
            }
        }
        if (withSender) {
            owners.add(from);
        } else {
            owners.remove(from);
        }
        return owners;
    }

    /** One more unread system message (an invitation, an application) for account to. */
    public static void sendSystemMessage(String to) {
        synchronized (ImStore.class) {
            ImStore.setSystemUnread(to, ImStore.systemUnread(to) + 1);
        }
    }

    public static Team addTeam(String tid, String name, String creator, String... accounts) {
        Team team = new Team(tid, name);
        ImStore.putTeam(team);
        addMember(tid, creator);
        for (String account : accounts) {
            addMember(tid, account);
        }
        return team;
    }

    public static void removeTeam(String tid) {
        ImStore.removeTeam(tid);
    }

    public static void addMember(String tid, String account) {
        ImStore.putMember(new TeamMember(tid, account));
    }

    public static void removeMember(String tid, String account) {
        ImStore.removeMember(tid, account);
    }

    public static void muteAll(String tid, boolean mute) {
        ImStore.team(tid).setAllMute(mute);
    }

    public static void muteMember(String tid, String account, boolean mute) {
        for (TeamMember member : ImStore.members(tid)) {
            if (member.getAccount().equals(account)) {
                member.setMute(mute);
            }
        }
    }

    /** Forgets accounts, messages and teams (between tests); the app's parser and observers stay. */
    public static synchronized void reset() {
        nicks.clear();
        ImStore.reset();
    }
}
