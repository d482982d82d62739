/*
 * Searches one chat session's history for a keyword. start() packs the session id, title and type
 * into the Intent. onCreate builds a plain string list under a search box, and every edit of the
 * box reruns search(). search() fetches the session's messages from NIM's MsgService and adds a
 * row for each one whose text holds the keyword.
 */
package com.dalrario.lbdspt.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrario.lbdspt.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 聊天记录搜索: the session's messages whose text holds the keyword (type 1 team, else P2P).
 */
public class HistorySearchActivity extends UI {
    private static final String EXTRA_SESSION_ID = "EXTRA_SESSION_ID";
    private static final String EXTRA_NAME = "EXTRA_NAME";
    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private ArrayAdapter<String> adapter;

    /**
     * Type 1 opens a team session's history; as in search(), any other value is read as P2P.
     */
    public static void start(Context context, String sessionId, String name, int type) {
        Intent intent = new Intent(context, HistorySearchActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_list_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = getIntent().getStringExtra(EXTRA_NAME);
        setToolBar(R.id.toolbar, options);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findView(R.id.team_list_view)).setAdapter(adapter);
        EditText searchEdit = findView(R.id.team_list_search);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        // The list is cleared before the empty check, so erasing the keyword also empties the
        // list.
        adapter.clear();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // A missing extra reads as 0, which falls through to P2P.
        SessionTypeEnum type = getIntent().getIntExtra(EXTRA_TYPE, 0) == 1 ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
        // Offset 0 and limit Integer.MAX_VALUE request as many messages as the service returns;
        // the keyword filtering happens on the client in the callback below.
        NIMClient.getService(MsgService.class).queryMessageList(getIntent().getStringExtra(EXTRA_SESSION_ID), type, 0, Integer.MAX_VALUE)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        for (IMMessage message : messages) {
                            // Null content is skipped. contains() is a case-sensitive substring
                            // test, so the keyword "Hi" matches "Hi there" but not "hi".
                            if (message.getContent() != null && message.getContent().contains(keyword)) {
                                // Each row is the sender, a full-width colon, then the text; when
                                // the sender has no nickname, the account id is used.
                                adapter.add((message.getFromNick() != null ? message.getFromNick() : message.getFromAccount()) + "：" + message.getContent());
                            }
                        }
                    }
                });
    }
}
