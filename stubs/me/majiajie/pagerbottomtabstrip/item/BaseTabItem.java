// Stand-in for me.majiajie:pager-bottom-tab-strip's item.BaseTabItem (served by no registry): the base of a tab
// view that the strip's controller checks and badges.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);

    public abstract void setMessageNumber(int number);
}
