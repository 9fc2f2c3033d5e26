package com.garlevio.android.voicestorm.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space under a feed's last row (bottomPx, e.g. the height of a panel over the list's foot) and a
 * divider of dividerPx in the colour under each other row.
 */
public class FeedItemDecoration extends RecyclerView.ItemDecoration {
    private final int bottomPx;
    private final int dividerPx;
    private final Paint paint = new Paint();

    public FeedItemDecoration(int bottomPx, int dividerPx, @ColorInt int color) {
        this.bottomPx = bottomPx;
        this.dividerPx = dividerPx;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        outRect.bottom = last ? bottomPx : dividerPx;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount() && dividerPx > 0; i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerPx, paint);
        }
    }
}
