// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): DropManager. A badge that is dragged off
// (here: long-pressed, see drop) reports its id to the listener the host registered.
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;

public class DropManager {
    private static final DropManager instance = new DropManager();
    private DropCover.IDropCompletedListener listener;

    public static DropManager getInstance() {
        return instance;
    }

    /**
     * Context and dropCover are ignored here; the kit draws the dragged badge on dropCover.
     */
    public void init(Context context, DropCover dropCover, DropCover.IDropCompletedListener listener) {
        this.listener = listener;
    }


    /** a badge with this id was dragged away from its place and let go */
    public void drop(Object id) {
        if (listener != null) {
            listener.onCompleted(id, true);
        }
    }

    public void destroy() {
        listener = null;
    }
}
