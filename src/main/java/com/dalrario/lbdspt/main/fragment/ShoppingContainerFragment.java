/*
 * A main-screen tab whose page is a ShoppingFragment2, added into MainTabFragment's container on
 * first view.
 */
package com.dalrario.lbdspt.main.fragment;

import androidx.fragment.app.Fragment;

import com.dalrario.lbdspt.shopping.ShoppingFragment2;

/**
 * 首页
 */
public class ShoppingContainerFragment extends MainTabFragment {

    @Override
    protected Fragment onCreatePage() {
        return new ShoppingFragment2();
    }
}
