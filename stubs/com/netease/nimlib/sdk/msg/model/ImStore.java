// Stands in for the NetEase IM SDK's local database and push link: per-account sessions, recent contacts, unread
// counts, teams and observers, in memory; observers and callbacks run on the main looper. Fed by stub.im.ImServer.
package com.netease.nimlib.sdk.msg.model;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImStore {
    public static File storageRoot;
    private static String account;
    private static String chattingId;
    private static SessionTypeEnum chattingType;
    private static MsgAttachmentParser parser;
    private static final Map<String, Map<String, List<IMMessage>>> sessions = new HashMap<>();
    private static final Map<String, Map<String, RecentContact>> recents = new HashMap<>();
    private static final Map<String, Integer> systemUnread = new HashMap<>();
    private static final Map<String, Team> teams = new LinkedHashMap<>();
    private static final Map<String, Map<String, TeamMember>> members = new HashMap<>();
    public static final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<Integer>> systemUnreadObservers = new CopyOnWriteArrayList<>();

    /** Forgets all accounts, messages and teams; the app's parser and observers stay registered. */
    public static synchronized void reset() {
        login(null);
        sessions.clear();
        recents.clear();
        systemUnread.clear();
        teams.clear();
        members.clear();
    }

    public static synchronized void start() {
        parser = null;
        receiveObservers.clear();
        recentObservers.clear();
        notificationObservers.clear();
        systemUnreadObservers.clear();
    }

    public static synchronized String account() {
        return account;
    }

    public static synchronized void login(String newAccount) {
        account = newAccount;
        chattingId = null;
        chattingType = null;
    }

    public static synchronized void setChatting(String id, SessionTypeEnum type) {
        chattingId = id;
        chattingType = type;
        clearUnread(id, type);
    }

    public static synchronized void setParser(MsgAttachmentParser attachmentParser) {
        parser = attachmentParser;
    }

    public static synchronized MsgAttachment parse(String json) {
        return parser == null ? null : parser.parse(json);
    }

    public static IMMessage message(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType, String from, String fromNick) {
        return new IMMessage(sessionId, type, msgType, from, fromNick);
    }

    private static String key(String id, SessionTypeEnum type) {
        return type + "/" + id;
    }

    public static synchronized List<IMMessage> session(String owner, String id, SessionTypeEnum type) {
        Map<String, List<IMMessage>> all = sessions.computeIfAbsent(owner, k -> new HashMap<>());
        return all.computeIfAbsent(key(id, type), k -> new ArrayList<>());
    }

    private static Map<String, RecentContact> recents(String owner) {
        return recents.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    /** Stores m in owner's session, updates the recent contact and its unread count, tells the observers. */
    public static synchronized void save(String owner, IMMessage m, boolean notify) {
        session(owner, m.sessionId, m.sessionType).add(m);
        // re-put so that the map runs from the least to the most recently updated session
        RecentContact contact = recents(owner).remove(key(m.sessionId, m.sessionType));
        contact = contact != null ? contact : new RecentContact(m.sessionId, m.sessionType);
        recents(owner).put(key(m.sessionId, m.sessionType), contact);
        contact.recentMessageId = m.uuid;
        contact.content = m.content;
        contact.time = m.time;
        boolean chatting = Objects.equals(owner, account) && m.sessionId.equals(chattingId) && m.sessionType == chattingType;
        if (!Objects.equals(owner, m.fromAccount) && (m.config == null || m.config.enableUnreadCount) && !chatting) {
            contact.unreadCount++;
        }
        if (notify) {
            fire(owner, receiveObservers, new ArrayList<>(Collections.singletonList(m)));
        }
        if (notify && !chatting && Objects.equals(owner, account) && !Objects.equals(owner, m.fromAccount)) {
            NIMClient.notifyMessage(m);
        }
        fire(owner, recentObservers, new ArrayList<>(Collections.singletonList(contact)));
    }

    public static synchronized void insertLocal(IMMessage m, String fromAccount) {
        m.fromAccount = fromAccount;
        save(account, m, false);
    }

    public static synchronized void updateStatus(IMMessage m) {
        for (IMMessage stored : session(account, m.sessionId, m.sessionType)) {
            if (stored.uuid.equals(m.uuid)) {
                stored.status = m.status;
            }
        }
    }

    /** Deleting a session's last message takes its recent contact back to the message before (none: no contact). */
    public static synchronized void delete(IMMessage m) {
        List<IMMessage> session = session(account, m.sessionId, m.sessionType);
        session.removeIf(stored -> stored.uuid.equals(m.uuid));
        RecentContact contact = recents(account).get(key(m.sessionId, m.sessionType));
        if (contact == null || !contact.recentMessageId.equals(m.uuid)) {
            return;
        }
        if (!Objects.equals(account, m.fromAccount) && (m.config == null || m.config.enableUnreadCount) && contact.unreadCount > 0) {
            contact.unreadCount--;
        }
        if (session.isEmpty()) {
            recents(account).remove(key(m.sessionId, m.sessionType));
            return;
        }
        IMMessage last = session.get(session.size() - 1);
        contact.recentMessageId = last.uuid;
        contact.content = last.content;
        contact.time = last.time;
    }

    public static synchronized List<IMMessage> messages(String id, SessionTypeEnum type, long offset, int limit) {
        List<IMMessage> all = session(account, id, type);
        int to = (int) Math.max(0, all.size() - offset);
        return new ArrayList<>(all.subList(Math.max(0, to - limit), to));
    }

    public static synchronized List<RecentContact> recentContacts() {
        List<RecentContact> list = new ArrayList<>(recents(account).values());
        Collections.reverse(list);
        return list;
    }

    public static synchronized void deleteRecent(String id, SessionTypeEnum type) {
        recents(account).remove(key(id, type));
    }

    public static synchronized void clearUnread(String id, SessionTypeEnum type) {
        RecentContact contact = recents(account).get(key(id, type));
        if (contact != null && contact.unreadCount > 0) {
            contact.unreadCount = 0;
            fire(account, recentObservers, new ArrayList<>(Collections.singletonList(contact)));
        }
    }

    public static synchronized void clearAllUnread() {
        List<RecentContact> changed = new ArrayList<>();
        for (RecentContact contact : recents(account).values()) {
            if (contact.unreadCount > 0) {
                contact.unreadCount = 0;
                changed.add(contact);
            }
        }
        if (!changed.isEmpty()) {
            fire(account, recentObservers, changed);
        }
    }

    public static synchronized int systemUnread(String owner) {
        return systemUnread.getOrDefault(owner, 0);
    }

    public static synchronized void setSystemUnread(String owner, int count) {
        systemUnread.put(owner, count);
        fire(owner, systemUnreadObservers, count);
    }

    public static synchronized void notify(String owner, String sessionId, SessionTypeEnum type, String from, String content) {
        CustomNotification n = new CustomNotification();
        n.sessionId = sessionId;
        n.sessionType = type;
        n.fromAccount = from;
        n.content = content;
        fire(owner, notificationObservers, n);
    }

    public static synchronized Team team(String tid) {
        return teams.get(tid);
    }

    public static synchronized void putTeam(Team team) {
        teams.put(team.getId(), team);
    }

    public static synchronized void removeTeam(String tid) {
        teams.remove(tid);
        members.remove(tid);
    }

    public static synchronized List<TeamMember> members(String tid) {
        return new ArrayList<>(members.computeIfAbsent(tid, k -> new LinkedHashMap<>()).values());
    }

    public static synchronized void putMember(TeamMember member) {
        members.computeIfAbsent(member.getTid(), k -> new LinkedHashMap<>()).put(member.getAccount(), member);
    }

    public static synchronized void removeMember(String tid, String memberAccount) {
        members.computeIfAbsent(tid, k -> new LinkedHashMap<>()).remove(memberAccount);
    }

    /** The SDK's folder of the current account, or null before init / login. */
    public static synchronized File accountDir(String name) {
        return storageRoot == null || account == null ? null : new File(new File(storageRoot, account), name);
    }

    /** Bytes of the files under dir modified in [start, end] (0 = open end), deleting them if asked. */
    public static long sizeOf(File dir, long start, long end, boolean delete) {
        File[] files = dir == null ? null : dir.listFiles();
        long size = 0;
        for (File f : files == null ? new File[0] : files) {
            if (f.isDirectory()) {
                size += sizeOf(f, start, end, delete);
            } else if ((start == 0 || f.lastModified() >= start) && (end == 0 || f.lastModified() <= end)) {
                size += f.length();
                if (delete) {
                    f.delete();
                }
            }
        }
        return size;
    }

    /**
     * The returned future always posts onSuccess with the given result to the main looper, so a
     * stubbed call never reports the failure or exception that the SDK's futures can pass to a
     * callback.
     */
    public static <T> InvocationFuture<T> done(T result) {
        return callback -> new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
    }

    public static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /** Only the logged-in account's observers hear of owner's events; each gets the same list, in order. */
    private static <T> void fire(String owner, List<Observer<T>> observers, T event) {
        if (owner != null && owner.equals(account)) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (Observer<T> observer : observers) {
                    observer.onEvent(event);
                }
            });
        }
    }
}
