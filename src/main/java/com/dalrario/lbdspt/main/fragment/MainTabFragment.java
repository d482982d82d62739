/*
 * Base class for the main-screen tabs. The view is an empty FrameLayout carrying the tab's
 * fragmentId, and the subclass's onCreatePage() fragment is added into it as a child. setTabData()
 * must run before the view is created, because both view callbacks read tabData.
 */
package com.dalrario.lbdspt.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalrario.lbdspt.main.model.MainTab;
import com.netease.nim.uikit.common.fragment.TFragment;

/**
 * 主界面的一个标签页：容器 id 为 MainTab.fragmentId，内容由子类给出
 */
public abstract class MainTabFragment extends TFragment {

    private MainTab tabData;

    public void setTabData(MainTab tabData) {
        this.tabData = tabData;
    }

    /**
     * 本页承载的内容
     */
    protected abstract Fragment onCreatePage();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(tabData.fragmentId);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation, the child manager restores the old page into this container. A new
        // page is added only when none is found, so two pages never stack.
        if (getChildFragmentManager().findFragmentById(tabData.fragmentId) == null) {
            getChildFragmentManager().beginTransaction().add(tabData.fragmentId, onCreatePage()).commitNow();
        }
    }
}
