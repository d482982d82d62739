/*
 * Behaves the same as SpecialTab but inflates the special_tab_round layout, which must hold the
 * same three view ids.
 */
package com.dalrario.lbdspt.widget;

import android.content.Context;

import com.dalrario.lbdspt.R;

/**
 * 底部导航中间的大圆图标标签
 */
public class SpecialTabRound extends SpecialTab {

    public SpecialTabRound(Context context) {
        super(context, R.layout.special_tab_round);
    }
}
