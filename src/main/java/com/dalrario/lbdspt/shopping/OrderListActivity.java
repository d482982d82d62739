/*
 * Shows the user's orders as tabbed pages under a toolbar, one page per entry in titles. Each
 * title gets its own OrderListFragment. The pager adapter serves fragments and page titles by the
 * same index, so titles and fragments must keep the same length and order.
 */
package com.dalrario.lbdspt.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.payeasenet.service.sdk.R;

import java.util.ArrayList;

public class OrderListActivity extends UI {
    /**
     * SINGLE_TOP reuses the activity when it is already on top instead of stacking another copy.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, OrderListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public XTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Tab labels; their order here is the page order.
     */
    public String[] titles = {"全部", "待付款", "待发货", "待收货", "待评价"};
    /**
     * Filled once in initView, one fragment per title.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        ToolBarOptions barOptions=new NimToolBarOptions();
        barOptions.titleString="全部订单";
        setToolBar(R.id.toolbar,barOptions);
        initView();
    }

    public final void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        for (String title : titles) {
            // Each title is passed to its fragment's constructor.
            fragments.add(new OrderListFragment(title));
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @org.jetbrains.annotations.Nullable
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // Builds the tabs from the pager's count and page titles, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
