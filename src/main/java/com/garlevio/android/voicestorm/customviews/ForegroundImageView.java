/*
 * Draws a drawable resource centred over the view's image. setOverlay loads and sizes the drawable
 * and asks for a redraw; onDraw paints the image first, then shifts the canvas so the overlay's
 * bounds sit in the middle of the view and draws it there.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.garlevio.android.voicestorm.util.DimensionUtils;

/**
 * Image view that draws an overlay icon (a play button) centred over its image.
 */
public class ForegroundImageView extends AppCompatImageView {
    private Drawable overlay;

    public ForegroundImageView(Context context) {
        super(context);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Overlay icon, width and height in dp; 0 removes it. */
    public void setOverlay(@DrawableRes int icon, int width, int height) {
        overlay = icon == 0 ? null : ContextCompat.getDrawable(getContext(), icon);
        if (overlay != null) {
            int w = DimensionUtils.dpToPx(getContext(), width);
            int h = DimensionUtils.dpToPx(getContext(), height);
            // Bounds start at the origin because onDraw does the centring by translating the
            // canvas, so only the size matters here.
            overlay.setBounds(0, 0, w, h);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (overlay != null) {
            // Saving and restoring keeps the translation from affecting later drawing on the same
            // canvas.
            int save = canvas.save();
            // Example: a 200 by 100 px view with a 48 by 48 px overlay shifts the canvas by (76,
            // 26), which puts the overlay in the middle.
            canvas.translate((getWidth() - overlay.getBounds().width()) / 2f, (getHeight() - overlay.getBounds().height()) / 2f);
            overlay.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
