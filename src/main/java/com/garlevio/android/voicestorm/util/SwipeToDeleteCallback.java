/*
 * Turns swipes on rows into delete requests and paints a band behind the row as it moves. The
 * constructor fixes the colours, and converts the label size and padding to pixels. Each frame
 * reads the label afresh, so setLabel can change it at any time. Dragging to reorder is refused. A
 * finished swipe goes to the listener with the row's adapter position. While the row moves,
 * onChildDraw paints the band on the side the row leaves, before the base class offsets the row.
 */
package com.garlevio.android.voicestorm.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping a row away deletes it: the row's place shows a red band with a label while it moves.
 */
public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    private final SwipeListener listener;
    private final Paint background = new Paint();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    /**
     * Empty until setLabel is called, so the band is drawn without text.
     */
    private String label = "";

    public interface SwipeListener {
        void onBookmarkSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    public SwipeToDeleteCallback(int dragDirs, int swipeDirs, SwipeListener listener, Context context) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
        background.setColor(Color.RED);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(DimensionUtils.dpToPx(context, 16f));
        padding = DimensionUtils.dpToPx(context, 16f);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition gives RecyclerView.NO_POSITION when the row's adapter data changed
        // meanwhile; the listener gets that value as is.
        listener.onBookmarkSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View row = viewHolder.itemView;
        // Centres the text vertically, since ascent is negative: a height of 100, ascent -30 and
        // descent 8 give a baseline of top + (100 + 30 - 8) / 2 = top + 61.
        float baseline = row.getTop() + (row.getHeight() - labelPaint.ascent() - labelPaint.descent()) / 2;
        // A negative dX is a swipe to the left, so the band grows in from the right edge by -dX
        // and the label is right-aligned in it; a dX of zero draws no band.
        if (dX < 0) {
            c.drawRect(row.getRight() + dX, row.getTop(), row.getRight(), row.getBottom(), background);
            c.drawText(label, row.getRight() - padding - labelPaint.measureText(label), baseline, labelPaint);
        } else if (dX > 0) {
            c.drawRect(row.getLeft(), row.getTop(), row.getLeft() + dX, row.getBottom(), background);
            c.drawText(label, row.getLeft() + padding, baseline, labelPaint);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
