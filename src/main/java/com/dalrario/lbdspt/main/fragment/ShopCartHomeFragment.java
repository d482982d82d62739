/*
 * A main-screen tab whose page is a ShoppingFragment, added into MainTabFragment's container on
 * first view.
 */
package com.dalrario.lbdspt.main.fragment;

import androidx.fragment.app.Fragment;

import com.dalrario.lbdspt.shopping.ShoppingFragment;

/**
 * 购物车：H5 商城及其购物车
 */
public class ShopCartHomeFragment extends MainTabFragment {

    @Override
    protected Fragment onCreatePage() {
        return new ShoppingFragment();
    }
}
