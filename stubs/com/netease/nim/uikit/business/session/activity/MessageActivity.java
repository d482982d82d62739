// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the chat screen of a P2P or team session (the kit's
// P2PMessageActivity/TeamMessageActivity in one): its messages through the registered view holders, a text input,
// the session's actions as buttons and its customization's buttons in the tool bar.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.apilibrary.bean.EventBusMessage;
import com.dalrario.apilibrary.event.ClearHistoryMsgEvent;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import stub.im.ImServer;

public class MessageActivity extends UI {
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_TYPE = "type";
    private String sessionId;
    private SessionTypeEnum sessionType;
    private List<BaseAction> actions;
    private MsgAdapter adapter;
    private RecyclerView messageListView;

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, sessionId);
        intent.putExtra(EXTRA_TYPE, sessionType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private final Observer<List<IMMessage>> incomingObserver = messages -> {
        for (IMMessage m : messages) {
            if (m.getSessionId().equals(sessionId) && m.getSessionType() == sessionType && !contains(m)) {
                adapter.addData(m);
                messageListView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        ToolBarOptions options = new NimToolBarOptions();
        Team team = sessionType == SessionTypeEnum.Team ? NimUIKit.getTeamProvider().getTeamById(sessionId) : null;
        // In this stub a P2P chat is titled with the account id, where the kit shows the user's
        // display name.
        options.titleString = team != null ? team.getName() : sessionId;
        setToolBar(R.id.toolbar, options);

        SessionCustomization customization = NimUIKit.getSessionCustomization(sessionType);
        Toolbar toolbar = findView(R.id.toolbar);
        if (customization.buttons != null) {
            for (SessionCustomization.OptionsButton optionsButton : customization.buttons) {
                Button button = new Button(this);
                button.setText(optionsButton.title);
                button.setCompoundDrawablesWithIntrinsicBounds(optionsButton.iconId, 0, 0, 0);
                button.setOnClickListener(v -> optionsButton.onClick(this, v, sessionId));
                toolbar.addView(button, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                        Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END));
            }
        }
        actions = customization.actions != null ? customization.actions : new ArrayList<>();
        LinearLayout actionsLayout = findView(R.id.actionsLayout);
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            action.setContainer(this, sessionId, sessionType, i);
            Button button = new Button(this);
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setOnClickListener(v -> action.onClick());
            actionsLayout.addView(button);
        }

        messageListView = findView(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter();
        messageListView.setAdapter(adapter);
        EditText input = findView(R.id.editTextMessage);
        findView(R.id.buttonSendMessage).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                // the IM server delivers it to every party of the session, this device included
                ImServer.sendText(NIMClient.getCurrentAccount(), sessionId, sessionType, text);
                input.setText("");
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        EventBus.getDefault().register(this);
        loadMessages();
    }

    private void loadMessages() {
        // This stub loads up to 100 messages at once and never pages in older ones, unlike the
        // kit's list, which loads more on pull-down.
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionType, 0, 100)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null && !isDestroyedCompatible()) {
                            adapter.setNewData(result);
                            messageListView.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
                        }
                    }
                });
    }

    private boolean contains(IMMessage message) {
        for (IMMessage m : adapter.getData()) {
            if (m.getUuid().equals(message.getUuid())) {
                return true;
            }
        }
        return false;
    }

    /** a view holder changed a message (e.g. a red packet opened) */
    @Subscribe
    public void onEvent(EventBusMessage event) {
        if ("MESSAGE_REFRESH_LIST".equals(event.message)) {
            loadMessages();
        }
    }

    /** a chat's history was cleared (群信息 → 清空聊天记录): this session's list reloads, empty if it was this one */
    @Subscribe
    public void onEvent(ClearHistoryMsgEvent event) {
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }
}
