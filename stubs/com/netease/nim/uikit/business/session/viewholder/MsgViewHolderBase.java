// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): MsgViewHolderBase, one message row of the chat list
// (avatar, nick, bubble) around the content layout a subclass gives. bindContentView(boolean) is the app's form.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /** the whole row */
    protected View view;
    protected IMMessage message;
    private FrameLayout contentContainer;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    /** looks up the content layout's views */
    protected abstract void inflateContentView();

    /** isUser: the message is the logged-in user's own */
    protected abstract void bindContentView(boolean isUser);

    protected boolean isShowBubble() {
        return true;
    }

    /** a centred row without avatar (tips, notices) */
    protected boolean isMiddleItem() {
        return false;
    }

    /** a click on the content */
    protected void onItemClick() {
    }

    protected int leftBackground() {
        return R.drawable.nim_message_left_bubble;
    }

    protected int rightBackground() {
        return R.drawable.nim_message_right_bubble;
    }

    protected boolean isReceivedMessage() {
        return !TextUtils.equals(message.getFromAccount(), NIMClient.getCurrentAccount());
    }

    protected void setLayoutParams(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(width, height);
            }
            params.width = width;
            params.height = height;
            v.setLayoutParams(params);
        }
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /** the adapter gives the row (nim_message_item) once */
    public void create(View row) {
        view = row;
        context = row.getContext();
        contentContainer = row.findViewById(R.id.message_item_content);
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        // Only a click on the content is wired up in this stub; the kit's message row also handles
        // long clicks and avatar clicks.
        contentContainer.setOnClickListener(v -> onItemClick());
        inflateContentView();
    }

    public void bind(IMMessage message) {
        this.message = message;
        boolean received = isReceivedMessage();
        boolean middle = isMiddleItem();
        findViewById(R.id.message_item_portrait_left).setVisibility(!middle && received ? View.VISIBLE : View.GONE);
        findViewById(R.id.message_item_portrait_right).setVisibility(!middle && !received ? View.VISIBLE : View.GONE);
        ((LinearLayout) findViewById(R.id.message_item_body)).setGravity(middle ? Gravity.CENTER_HORIZONTAL
                : received ? Gravity.START : Gravity.END);
        TextView nick = findViewById(R.id.message_item_nickname);
        boolean showNick = !middle && received && message.getSessionType() == SessionTypeEnum.Team;
        nick.setVisibility(showNick ? View.VISIBLE : View.GONE);
        nick.setText(message.getFromNick() != null ? message.getFromNick() : message.getFromAccount());
        if (isShowBubble()) {
            contentContainer.setBackgroundResource(received ? leftBackground() : rightBackground());
        } else {
            contentContainer.setBackground(null);
        }
        bindContentView(!received);
    }
}
