/*
 * getItemOffsets reserves a band of spacing pixels above each row, and below the last row when
 * edge spacing is on. onDraw calls getItemOffsets again for each visible child and fills those
 * same bands with the paint's colour, inside the list's left and right padding. Because both use
 * the same offsets, the drawn lines always match the reserved gaps. The setters request no new
 * layout, so a changed flag takes effect only on the next layout and draw.
 */
package com.garlevio.android.voicestorm;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a line of the given thickness and colour between the rows of a vertical list; optionally
 * above the first row (header spacing) and below the last (edge spacing).
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final Paint paint = new Paint();
    private boolean headerSpacing;
    private boolean edgeSpacing;

    public SpacingDecoration(int spacingPx, @ColorInt int color) {
        spacing = spacingPx;
        paint.setColor(color);
    }

    public void setHeaderSpacing(boolean headerSpacing) {
        this.headerSpacing = headerSpacing;
    }

    public void setEdgeSpacing(boolean edgeSpacing) {
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With a spacing of 8, row 0 gets a top of 0 unless header spacing is on, and row 1 gets a
        // top of 8.
        outRect.top = position == 0 && !headerSpacing ? 0 : spacing;
        // With 10 items and edge spacing on, only position 9 gets a bottom band.
        outRect.bottom = edgeSpacing && position == state.getItemCount() - 1 ? spacing : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            // This band is empty wherever the top offset is 0, such as the first row without
            // header spacing.
            canvas.drawRect(parent.getPaddingLeft(), child.getTop() - offsets.top, parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
            // This band is non-empty only for the last row when edge spacing is on.
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + offsets.bottom, paint);
        }
    }
}
