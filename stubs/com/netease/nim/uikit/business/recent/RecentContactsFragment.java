// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): RecentContactsFragment, the list of recent sessions
// (name, last message, time, unread badge). A long press on the badge drops it (DropManager).
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.apilibrary.bean.RefreshSessionEvent;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentContactsFragment extends TFragment {
    private final List<RecentContact> items = new ArrayList<>();
    private RecentContactsCallback callback;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView emptyText;

    /** Runs after the app's own recent-contact observers, which may have taken entries out of the changed list. */
    private final Observer<List<RecentContact>> recentObserver = changed -> {
        for (RecentContact recent : changed) {
            items.removeIf(item -> item.getContactId().equals(recent.getContactId()) && item.getSessionType() == recent.getSessionType());
            items.add(recent);
        }
        // This stub sorts by time only, newest first; the kit also lifts sessions tagged
        // sticky-top above all others.
        Collections.sort(items, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        show();
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nim_recent_contacts, container, false);
        emptyText = root.findViewById(R.id.emptyBg);
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nim_recent_contact_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bind(holder.itemView, items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** the app cleared sessions */
    @Subscribe
    public void onEvent(RefreshSessionEvent event) {
        load();
    }

    private void load() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (result == null || getView() == null) {
                    return;
                }
                items.clear();
                items.addAll(result);
                show();
            }
        });
    }

    private void show() {
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        int unread = 0;
        for (RecentContact recent : items) {
            unread += recent.getUnreadCount();
        }
        if (callback != null) {
            callback.onUnreadCountChange(unread);
        }
    }

    private void bind(View row, RecentContact recent) {
        // Names and pictures are fixed in this stub: a team row shows the team's name, a P2P row
        // its account id, with a default group or user picture, where the kit shows the user's
        // nickname and loaded avatar.
        boolean team = recent.getSessionType() == SessionTypeEnum.Team;
        Team t = team ? NimUIKit.getTeamProvider().getTeamById(recent.getContactId()) : null;
        ((TextView) row.findViewById(R.id.tv_nick_name)).setText(t != null ? t.getName() : recent.getContactId());
        ((HeadImageView) row.findViewById(R.id.img_head)).setImageResource(team ? R.drawable.nim_avatar_group : R.drawable.nim_avatar_default);
        ((TextView) row.findViewById(R.id.tv_date_time)).setText(TimeUtil.getTimeShowString(recent.getTime(), true));
        TextView message = row.findViewById(R.id.tv_message);
        message.setText(recent.getContent());
        message.setTag(recent);
        if (recent.getContent() == null) {
            // a custom message: its digest comes from the host; a tip's text is its remote extension's "content"
            NIMClient.getService(MsgService.class).queryMessageList(recent.getContactId(), recent.getSessionType(), 0, 1)
                    .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                        @Override
                        public void onResult(int code, List<IMMessage> last, Throwable exception) {
                            if (message.getTag() != recent || last == null || last.isEmpty()) {
                                return;
                            }
                            if (last.get(0).getAttachment() != null) {
                                message.setText(callback != null ? callback.getDigestOfAttachment(recent, last.get(0).getAttachment()) : "[自定义消息]");
                            } else if (last.get(0).getRemoteExtension() != null) {
                                message.setText((String) last.get(0).getRemoteExtension().get("content"));
                            }
                        }
                    });
        }
        TextView unread = row.findViewById(R.id.unread_number_tip);
        unread.setVisibility(recent.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        unread.setText(String.valueOf(recent.getUnreadCount()));
        unread.setOnLongClickListener(v -> {
            DropManager.getInstance().drop(recent);
            return true;
        });
        row.setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemClick(recent);
            } else if (team) {
                NimUIKit.startTeamSession(getActivity(), recent.getContactId());
            } else {
                NimUIKit.startP2PSession(getActivity(), recent.getContactId());
            }
        });
    }
}
