/*
 * Feeds the main screen's pager one MainTabFragment per position, straight from the given list, so
 * page order and count follow that list.
 */
package com.dalrario.lbdspt.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalrario.lbdspt.main.fragment.MainTabFragment;

import java.util.List;

/**
 * 主界面各标签页的适配器
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    private final List<MainTabFragment> fragments;

    public MyViewPagerAdapter(FragmentManager fm, List<MainTabFragment> fragments) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older setUserVisibleHint callbacks on page
        // changes.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
