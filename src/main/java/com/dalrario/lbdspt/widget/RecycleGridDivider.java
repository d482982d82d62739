/*
 * Leaves a gap of spacing pixels on the right and bottom of every RecyclerView item and paints
 * those gaps in one color. getItemOffsets reserves the space, and onDraw fills it for each child
 * that is currently laid out.
 */
package com.dalrario.lbdspt.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分隔线：每项右侧和下方留出 spacing 像素，并用 color 填充
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final Paint paint = new Paint();

    public RecycleGridDivider(int spacing, int color) {
        this.spacing = spacing;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the right and bottom are inset, so the first column has no gap on its left and the
        // first row none on its top.
        outRect.set(0, 0, spacing, spacing);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs down to bottom + spacing, so it also fills the corner. For
            // spacing 10 and a child at (0,0,100,100), the right strip is (100,0,110,110) and the
            // bottom strip is (0,100,100,110).
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + spacing, child.getBottom() + spacing, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + spacing, paint);
        }
    }
}
