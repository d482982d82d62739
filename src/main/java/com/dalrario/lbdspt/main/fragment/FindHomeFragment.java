/*
 * A main-screen tab whose page is a ClassifyFragment2, added into MainTabFragment's container.
 */
package com.dalrario.lbdspt.main.fragment;

import androidx.fragment.app.Fragment;

import com.dalrario.lbdspt.shopping.ClassifyFragment2;

/**
 * 分类
 */
public class FindHomeFragment extends MainTabFragment {

    @Override
    protected Fragment onCreatePage() {
        return new ClassifyFragment2();
    }
}
