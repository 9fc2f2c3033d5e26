package com.garlevio.android.voicestorm;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hears a swipe from left to right, faster than a scroll and mostly sideways, as a wish to go
 * back. Other touches go on to the view.
 */
public abstract class SwipeBackListener implements View.OnTouchListener {
    private final GestureDetector detector;

    public SwipeBackListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                if (start == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                return dx > 0 && Math.abs(dx) > 2 * Math.abs(dy) && velocityX > 1000 && onSwipeBack();
            }
        });
    }

    /** @return true when the swipe was used */
    public boolean onSwipeBack() {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
