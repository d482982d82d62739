/*
 * Fills each row of a caller-chosen layout with one ContentBean's title, leaving BaseQuickAdapter
 * to hold the data list and create view holders.
 */
package com.dalrario.lbdspt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.ContentBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HelpAdapter extends BaseQuickAdapter<ContentBean,BaseViewHolder> {



    public HelpAdapter(int layoutResId, @Nullable List<ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemCount() {
        // Returns the base class's count unchanged.
        return super.getItemCount();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ContentBean item) {
        // Only tv_title is written; other views in the row stay as inflated or as last bound.
        helper.setText(R.id.tv_title,item.getTitle());
    }
}
