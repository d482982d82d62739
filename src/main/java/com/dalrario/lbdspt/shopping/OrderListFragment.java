/*
 * Shows one page of the order list by inflating a fixed layout, and returns the same inflated view
 * on later view creations.
 */
package com.dalrario.lbdspt.shopping;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.payeasenet.service.sdk.R;

/**
 * The fragment manager re-creates a saved page through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class OrderListFragment extends Fragment {
    public View rootView;

    public OrderListFragment() {
    }

    public OrderListFragment(String title) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the kept view instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        }
        return rootView;
    }
}
