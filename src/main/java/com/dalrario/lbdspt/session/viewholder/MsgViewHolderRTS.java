/*
 * Shows a real-time-session message as plain text, copying the attachment's content into one
 * TextView that is looked up in inflateContentView.
 */
package com.dalrario.lbdspt.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.extension.RTSAttachment;
import com.dalrario.lbdspt.R;

public class MsgViewHolderRTS extends MsgViewHolderBase {

    public TextView textView;

    public MsgViewHolderRTS(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    public void bindContentView(boolean isUser) {
        RTSAttachment attachment = (RTSAttachment) message.getAttachment();
        textView.setText(attachment.getContent());
    }

    @Override
    public void inflateContentView() {
        // Unlike the other holders, this lookup goes through the view field directly;
        // bindContentView needs it to be non-null.
        textView = view.findViewById(R.id.rts_desc);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_rts;
    }
}
