package j.b.a.a;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the tooltip library the app names under this package, which no registry serves:
 * a text bubble in a PopupWindow, shown below or above an anchor view. Only the members the app
 * calls: the builder {@link j_2} (anchor, content layout, text, gravity, outside-touch and
 * inside-touch dismissal, modality, animation) and the tooltip's dismiss, isShowing and show.
 */
public class g_2 {
    private final PopupWindow popup;
    private final View anchor;
    private final int gravity;

    private g_2(j_2 builder) {
        anchor = builder.anchor;
        gravity = builder.gravity;
        View content = LayoutInflater.from(builder.context).inflate(builder.layoutId, null, false);
        ((TextView) content.findViewById(builder.textViewId)).setText(builder.text);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popup.setFocusable(builder.modal);
        popup.setAnimationStyle(builder.animated ? android.R.style.Animation_Toast : 0);
        if (builder.dismissOnInsideTouch) {
            content.setOnClickListener(v -> dismiss());
        }
    }

    /** Dismisses the tooltip. */
    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** Whether the tooltip is showing. */
    public boolean isShowing() {
        return popup.isShowing();
    }

    /** Shows the tooltip below (Gravity.BOTTOM) or above (Gravity.TOP) its anchor, once the anchor is on screen. */
    public void show() {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        int yOffset = 0;
        if (gravity == Gravity.TOP) {
            View content = popup.getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            yOffset = -(anchor.getHeight() + content.getMeasuredHeight());
        }
        popup.showAsDropDown(anchor, 0, yOffset);
    }

    /** The tooltip's builder. */
    public static class j_2 {
        private final Context context;
        private View anchor;
        private int layoutId;
        private int textViewId;
        private CharSequence text;
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnOutsideTouch;
        private boolean dismissOnInsideTouch;
        private boolean modal;
        private boolean animated;

        public j_2(Context context) {
            this.context = context;
        }

        /** The anchor view. */
        public j_2 anchorView(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /** The content layout and the id of its TextView. */
        public j_2 contentView(int layoutId, int textViewId) {
            this.layoutId = layoutId;
            this.textViewId = textViewId;
            return this;
        }

        /** The text. */
        public j_2 text(int textId) {
            this.text = context.getText(textId);
            return this;
        }

        /** Gravity.BOTTOM or Gravity.TOP of the anchor. */
        public j_2 gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Dismiss on a touch outside. */
        public j_2 dismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        /** Dismiss on a touch of the tooltip. */
        public j_2 dismissOnInsideTouch(boolean dismiss) {
            this.dismissOnInsideTouch = dismiss;
            return this;
        }

        /** Modal: the tooltip takes the focus. */
        public j_2 modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        /** Animated showing and hiding. */
        public j_2 animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        /** Builds the tooltip. */
        public g_2 build() {
            return new g_2(this);
        }
    }
}
