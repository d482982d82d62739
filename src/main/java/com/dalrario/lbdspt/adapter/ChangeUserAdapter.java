/*
 * Lists AccountInfo entries with nickname and avatar, labelling the one whose account equals
 * AccountManager.getCurrentAccount(). In edit mode it shows tv_edit on every other entry.
 */
package com.dalrario.lbdspt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p.a.y.e.a.s.e.net.AccountInfo;
import p.a.y.e.a.s.e.net.AccountManager;

public class ChangeUserAdapter extends BaseQuickAdapter<AccountInfo, BaseViewHolder> {

    public boolean editMode;

    public ChangeUserAdapter(int layoutResId, @Nullable List<AccountInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Rebinds every row so the edit controls follow the new mode at once.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AccountInfo item) {
        // The divider is hidden only for the row whose layout position equals the data size; with
        // three accounts that is layout position 3.
        if (helper.getLayoutPosition() == getData().size()) {
            helper.setGone(R.id.divider, true);
        } else {
            helper.setGone(R.id.divider, false);
        }
        helper.setText(R.id.tv_nick, item.getNickName());
        HeadImageView avatarView = helper.getView(R.id.change_user_avatar);
        avatarView.loadImgForUrl(item.getAvatar());
        // getAccount must not be null, since equals is called on it.
        if (item.getAccount().equals(AccountManager.getCurrentAccount())) {
            helper.setText(R.id.tv_current_use, "当前使用");
        } else {
            helper.setText(R.id.tv_current_use, "");
        }
        if (editMode) {
            if (item.getAccount().equals(AccountManager.getCurrentAccount())) {
                helper.setGone(R.id.tv_edit, true);
            } else {
                helper.setGone(R.id.tv_edit, false);
            }
        } else {
            helper.setGone(R.id.tv_edit, true);
        }
        // Registers tv_edit so taps on it go to the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_edit);
    }
}
