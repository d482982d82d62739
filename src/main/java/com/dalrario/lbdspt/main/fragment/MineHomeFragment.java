/*
 * A main-screen tab whose page is a MineFragment, hosted in MainTabFragment's container.
 */
package com.dalrario.lbdspt.main.fragment;

import androidx.fragment.app.Fragment;

import com.dalrario.lbdspt.user.MineFragment;

/**
 * 我的
 */
public class MineHomeFragment extends MainTabFragment {

    @Override
    protected Fragment onCreatePage() {
        return new MineFragment();
    }
}
