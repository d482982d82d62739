// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): DropCover, the layer over the window that an unread badge is dragged on.
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DropCover extends View {
    public interface IDropCompletedListener {
        /** id: what the dragged badge stood for; explosive: dropped far enough to clear it */
        void onCompleted(Object id, boolean explosive);
    }

    public DropCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
