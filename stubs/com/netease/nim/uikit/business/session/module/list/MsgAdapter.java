// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): MsgAdapter, the chat list; each message gets the
// view holder registered for its attachment (NimUIKit.registerMsgItemViewHolder).
package com.netease.nim.uikit.business.session.module.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Only binds each message to its registered holder; the kit's MsgAdapter also keeps time tips,
 * selection and an event listener.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.Holder> {
    private final List<Class<? extends MsgViewHolderBase>> viewTypes = new ArrayList<>();

    public static class Holder extends RecyclerView.ViewHolder {
        public final MsgViewHolderBase viewHolder;

        Holder(View row, MsgViewHolderBase viewHolder) {
            super(row);
            this.viewHolder = viewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> type = NimUIKit.getMsgItemViewHolder(data.get(position));
        if (!viewTypes.contains(type)) {
            viewTypes.add(type);
        }
        return viewTypes.indexOf(type);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgViewHolderBase viewHolder;
        try {
            viewHolder = viewTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_message_item, parent, false);
        viewHolder.create(row);
        return new Holder(row, viewHolder);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.viewHolder.bind(data.get(position));
    }
}
