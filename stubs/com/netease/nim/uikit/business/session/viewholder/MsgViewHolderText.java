// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the row of a text, a tip, or a message no view
// holder is registered for.
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView bodyText;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyText = findViewById(R.id.nim_message_item_text_body);
    }

    /**
     * Falls back to the remote extension's "content" and then a placeholder, where the kit's text
     * row shows getContent() with emoji.
     */
    @Override
    protected void bindContentView(boolean isUser) {
        String text = message.getContent();
        if (text == null && message.getRemoteExtension() != null) {
            text = (String) message.getRemoteExtension().get("content");
        }
        bodyText.setText(text != null ? text : "[未知消息]");
    }

    @Override
    protected boolean isMiddleItem() {
        return message.getMsgType() == MsgTypeEnum.tip;
    }

    @Override
    protected boolean isShowBubble() {
        return !isMiddleItem();
    }
}
