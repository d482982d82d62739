// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the plain form of the kit's team screens: the title in the tool bar, what
// the screen was started with below it.
package com.netease.nim.uikit.business.team.activity;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;

abstract class TeamDataActivity extends UI {
    protected void show(String title, String text) {
        setContentView(R.layout.nim_team_plain_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = title;
        setToolBar(R.id.toolbar, options);
        ((TextView) findView(R.id.team_plain_text)).setText(text);
    }
}
