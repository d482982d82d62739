/*
 * Shows apply requests in a RecyclerView, one item_apply row per ApplyBean, with avatar, name,
 * message and time. Each row also shows either agree and refuse buttons or a state label. Every
 * bind attaches fresh listeners that capture that row's bean. Taps go through the three click
 * listener classes, which call back into showAgreed and ApplyActionListener, while long presses
 * call ApplyActionListener directly.
 */
package com.dalrario.lbdspt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.dalrario.apilibrary.bean.ApplyBean;

import java.util.List;

public class ApplyAdapter extends RecyclerView.Adapter<ApplyAdapter.ApplyViewHolder> {

    /**
     * The list is held by reference and must be set before the RecyclerView asks for the item
     * count, since getItemCount and onBindViewHolder read it without a null check.
     */
    public List<ApplyBean> applyList;
    /**
     * Read by the click listener classes at the moment a tap fires, not captured at bind time.
     */
    public ApplyActionListener listener;

    public ApplyAdapter(Context context) {
    }

    public void setApplyList(List<ApplyBean> applyList) {
        this.applyList = applyList;
    }

    public void setListener(ApplyActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ApplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply, parent, false);
        return new ApplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyViewHolder holder, int position) {
        final ApplyBean bean = applyList.get(position);
        // New listeners are set on every bind so a recycled holder reports the bean now at its
        // position, not the one it showed before.
        holder.actionLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(bean);
                }
                // Returning true consumes the long press, so no ordinary click on actionLayout
                // follows it.
                return true;
            }
        });
        holder.actionLayout.setOnClickListener(new ApplyItemClickListener(this, bean));
        holder.agreeButton.setOnClickListener(new ApplyAgreeClickListener(this, holder, bean));
        holder.refuseButton.setOnClickListener(new ApplyRefuseClickListener(this, holder, bean));
        holder.avatar.loadImgForUrl(bean.getHeadImage());
        holder.nameText.setText(bean.getUsername());
        holder.messageText.setText(bean.getMsg());
        holder.timeText.setText(TimeUtil.getTimeShowString(TimeUtil.getDateFromFormatString(bean.getCreateDate(), "yyyy-MM-dd HH:mm:ss"), false));
        holder.footer.setVisibility(View.GONE);
        // Type 3 marks a request already agreed, so the buttons give way to the state label, while
        // any other type shows both buttons. Both branches set all three views because the holder
        // may be recycled from a row in the other state.
        if (bean.getType() == 3) {
            holder.agreeButton.setVisibility(View.GONE);
            holder.refuseButton.setVisibility(View.GONE);
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateText.setText("已同意");
        } else {
            holder.agreeButton.setVisibility(View.VISIBLE);
            holder.refuseButton.setVisibility(View.VISIBLE);
            holder.stateText.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the agree and refuse listeners right after a tap, so the row changes at once
     * without a rebind; the refuse listener then overwrites the label text.
     */
    public final void showAgreed(ApplyViewHolder holder) {
        holder.agreeButton.setVisibility(View.GONE);
        holder.refuseButton.setVisibility(View.GONE);
        holder.stateText.setVisibility(View.VISIBLE);
        holder.stateText.setText(R.string.apply_agreed);
    }

    @Override
    public int getItemCount() {
        return applyList.size();
    }

    /**
     * Looks up the child views once per inflated row so later binds reuse the references.
     */
    public static class ApplyViewHolder extends RecyclerView.ViewHolder {
        public HeadImageView avatar;               // 头像
        public TextView nameText;                  // 姓名
        public TextView messageText;               // 验证信息
        public TextView stateText;                 // 同意、拒绝后的状态标识
        public TextView timeText;                  // 消息时间
        public View contentView;
        public Button agreeButton;                 // 同意按钮
        public Button refuseButton;                // 拒绝按钮
        public LinearLayout actionLayout;          // 同意/拒绝按钮布局
        public View footer;                        // 底部Divider

        public ApplyViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.apply_avatar);
            nameText = itemView.findViewById(R.id.apply_name);
            messageText = itemView.findViewById(R.id.apply_msg);
            timeText = itemView.findViewById(R.id.notification_time);
            contentView = itemView.findViewById(R.id.apply_content);
            agreeButton = itemView.findViewById(R.id.btn_agree);
            refuseButton = itemView.findViewById(R.id.btn_refuse);
            stateText = itemView.findViewById(R.id.apply_state);
            actionLayout = itemView.findViewById(R.id.root_layout);
            footer = itemView.findViewById(R.id.apply_footer);
        }
    }

    /**
     * Callbacks to the screen: onAgree and onRefuse arrive after the row has already been switched
     * to its state label, while item click and long press only report the bean.
     */
    public interface ApplyActionListener {
        void onAgree(ApplyBean bean);
        void onRefuse(ApplyBean bean);
        void onItemClick(ApplyBean bean);
        void onItemLongClick(ApplyBean bean);
    }
}
