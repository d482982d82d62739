// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): ContactSelectActivity, picks accounts (here a team's
// members, or for BUDDY the accounts of the one-to-one sessions) and returns them as the ArrayList<String> extra "RESULT_DATA".
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivity extends UI {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    public enum ContactSelectType {
        TEAM_MEMBER, BUDDY
    }

    public static class Option implements Serializable {
        public ContactSelectType type = ContactSelectType.TEAM_MEMBER;
        public String title = "联系人选择器";
        /** the team whose members are listed (TEAM_MEMBER) */
        public String teamId;
        /** accounts checked at the start, still free to uncheck */
        public ArrayList<String> alreadySelectedAccounts;
        public boolean allowSelectEmpty = false;
    }

    private Option option;
    private final List<String> accounts = new ArrayList<>();

    public static void startActivityForResult(Context context, Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(EXTRA_DATA, option);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_contact_select_activity);
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = option.title;
        setToolBar(R.id.toolbar, options);
        ListView listView = findView(R.id.contact_list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        if (option.type == ContactSelectType.BUDDY) {
            NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                @Override
                public void onResult(int code, List<RecentContact> contacts, Throwable exception) {
                    for (RecentContact contact : contacts) {
                        if (contact.getSessionType() == SessionTypeEnum.P2P) {
                            accounts.add(contact.getContactId());
                        }
                    }
                    // For BUDDY this stub leaves the alreadySelectedAccounts unchecked, while the
                    // kit pre-checks them for every selector type.
                    listView.setAdapter(new ArrayAdapter<>(ContactSelectActivity.this,
                            android.R.layout.simple_list_item_multiple_choice, accounts));
                }
            });
        } else {
            NIMClient.getService(TeamService.class).queryMemberList(option.teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                @Override
                public void onResult(int code, List<TeamMember> members, Throwable exception) {
                    for (TeamMember member : members == null ? new ArrayList<TeamMember>() : members) {
                        accounts.add(member.getAccount());
                    }
                    listView.setAdapter(new ArrayAdapter<>(ContactSelectActivity.this,
                            android.R.layout.simple_list_item_multiple_choice, accounts));
                    for (int i = 0; i < accounts.size(); i++) {
                        listView.setItemChecked(i, option.alreadySelectedAccounts != null
                                && option.alreadySelectedAccounts.contains(accounts.get(i)));
                    }
                }
            });
        }
        findView(R.id.btnSelect).setOnClickListener(v -> {
            ArrayList<String> selected = new ArrayList<>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < accounts.size(); i++) {
                if (checked.get(i)) {
                    selected.add(accounts.get(i));
                }
            }
            // Only an empty choice is refused here; the kit's Option also bounds the count with
            // minSelectNum and maxSelectNum, which this stub lacks.
            if (selected.isEmpty() && !option.allowSelectEmpty) {
                ToastHelper.showToast(this, "请选择联系人");
                return;
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, selected));
            finish();
        });
    }
}
