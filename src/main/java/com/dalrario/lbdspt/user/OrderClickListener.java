/*
 * Opens the order list on any click, using the context of the MineFragment that created this
 * listener for each order child row.
 */
package com.dalrario.lbdspt.user;

import android.view.View;

import com.dalrario.lbdspt.shopping.OrderListActivity;

public class OrderClickListener implements View.OnClickListener {

    private final MineFragment fragment;

    public OrderClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        OrderListActivity.start(fragment.getContext());
    }
}
