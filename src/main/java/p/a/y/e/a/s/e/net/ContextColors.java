/*
 * Static helpers that wrap ContextCompat lookups and read display metrics or RecyclerView scroll
 * state.
 */
package p.a.y.e.a.s.e.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Colours, drawables and sizes the screens read.
 */
public class ContextColors {
    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * The home banner is as wide as the screen and 2:1.
     */
    public static int getBannerHeight(Activity activity) {
        // Integer division floors the result. A width of 1080 gives 540, and 1081 also gives 540.
        return activity.getResources().getDisplayMetrics().widthPixels / 2;
    }

    /**
     * True when the list can't scroll further down.
     */
    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        // Direction 1 means downward. A list too short to scroll at all also counts as at the
        // bottom.
        return !recyclerView.canScrollVertically(1);
    }
}
