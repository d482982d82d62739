// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): ToolBarOptions, with the app's titleColor and backgrounpColor.
package com.netease.nim.uikit.common.activity;

import com.netease.nim.uikit.R;

public class ToolBarOptions {
    /** title as a string resource, used when titleString is null */
    public int titleId = 0;
    public String titleString;
    /** navigation icon (drawable resource) */
    public int navigateId = R.drawable.nim_actionbar_dark_back_icon;
    public boolean isNeedNavigate = true;
    /** colour resources of the title text and the bar background; 0 keeps the layout's own */
    public int titleColor = 0;
    public int backgrounpColor = 0;
}
