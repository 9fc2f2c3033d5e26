package com.garlevio.android.voicestorm;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;

import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.android.voicestorm.util.TypedAttributes;

import edu.ohsu.now.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder pattern implementation
 */
public class ListPopupMenu {
    public interface OnItemSelectedListener {
        /**
         * Item from any type has been selected
         * @param id unique id passed when item was added
         * @param text exact text of the item clicked
         * @param itemView the clicked item view
         * @param index position of the item in list
         */
        void onItemSelected(int id, @Nullable String text, @NonNull View itemView, int index);
    }

    @NonNull
    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Builder pattern impl
     *
     * <ul>
     *     <li>Create new instance.</li>
     *     <li>Add objects to the list.</li>
     *     <li>Then {@link #build()}</li>
     *     <li>Show the menu - {@link ListPopupWindow#show()}.</li>
     * </ul>
     *
     * <p>
     * The popup size is measured from the {@link #addItem(int, String)} calls.
     */
    public static class Builder {
        private View anchorView;
        private Context context;
        private List<Item> items;
        private OnItemSelectedListener itemListener;
        private float maxTextWidth;
        private int totalHeight, itemHeight;
        private TextPaint textPaint;
        private int horizontalPadding, verticalPadding;

        /**
         * New empty builder
         *
         * @param context context used for resources and text measurements
         */
        public Builder(Context context) {
            this.context = context;
            this.items = new ArrayList<>();
            this.anchorView = null;

            // At density 2.0 these are 32 px horizontal and 16 px vertical.
            this.horizontalPadding = DimensionUtils.dpToPx(context, 16f);
            this.verticalPadding = DimensionUtils.dpToPx(context, 8f);
            // Read the medium text appearance's size and style from the theme
            TypedAttributes attributes = new TypedAttributes(context, android.R.attr.textAppearanceMedium, android.R.attr.textSize, android.R.attr.textStyle);

            // If the theme attributes cannot be loaded, textPaint stays null and nothing is
            // measured. The popup then gets zero height and a width of padding plus 4 px.
            if (attributes.load()) {
                int textSizePx = attributes.typedArray.getDimensionPixelSize(attributes.indexOf(android.R.attr.textSize), -1);
                int textStyleInt = attributes.typedArray.getInt(attributes.indexOf(android.R.attr.textStyle), -1);
                attributes.recycle();

                textPaint = new TextPaint();
                textPaint.setTextSize(textSizePx);
                // A typeface from ViewUtils takes precedence over the theme's text style.
                Typeface typeface = ViewUtils.getTypeface(context);
                if (typeface != null) {
                    textPaint.setTypeface(typeface);
                }
                else {
                    textPaint.setTypeface(Typeface.defaultFromStyle(textStyleInt));
                }

                this.maxTextWidth = 0f;

                Paint.FontMetrics fm = new Paint.FontMetrics();
                textPaint.getFontMetrics(fm);

                // Line height plus vertical padding and the 1px divider
                itemHeight = verticalPadding + Math.round(fm.bottom - fm.top) + verticalPadding + 1;
            }
            this.totalHeight = 0;
        }

        /** For measurements */
        private void measureItem(@NonNull String text) {
            measureText(text, 0f);
        }

        private void measureText(@NonNull String text, float extraSpaceDp) {
            if (textPaint != null) {
                // Every measured item adds one fixed itemHeight, whatever its text. Only the width
                // depends on the text.
                float textWidth = textPaint.measureText(text) + DimensionUtils.dpToPx(context, extraSpaceDp);
                if (maxTextWidth < textWidth) {
                    maxTextWidth = textWidth;
                }
                totalHeight += itemHeight;
            }
        }

        /**
         * Anchor view to use for popup positioning.
         *
         * @param anchorView non-null if you expect popup window to be positioned correctly.
         */
        @NonNull
        public Builder setAnchorView(@Nullable View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /**
         * Uses the {@link #anchorView} for the measurements.
         * @return new ListPopup instance
         */
        @NonNull
        public ListPopupWindow build() {
            ListPopupWindow menu = new ListPopupWindow(context);
            menu.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

            int width = 0;
            int height = 0;
            // Very important that we have the anchor view to align the popup menu
            if (anchorView != null) {
                menu.setAnchorView(anchorView);
                // Without an anchor, width and height stay 0, so the offsets below only shift by
                // the popup's own width.
                width = anchorView.getWidth();
                height = anchorView.getHeight();
            }

            menu.setModal(true);

            // Width fits the widest item plus padding on both sides; height covers all items
            int minWidth = horizontalPadding + Math.round(maxTextWidth) + horizontalPadding + 4;
            menu.setWidth(minWidth);
            menu.setHeight(totalHeight);
            // Right-aligns the popup with the anchor. With a 200 px anchor and a 168 px popup, the
            // offset is 32 px.
            menu.setHorizontalOffset(width - minWidth);
            // Moves the popup up by the anchor height so it overlaps the anchor instead of opening
            // below it.
            menu.setVerticalOffset(0 - height);

            // Set the adapter
            MenuAdapter adapter = new MenuAdapter(context, items, horizontalPadding, verticalPadding, itemListener, menu);
            menu.setAdapter(adapter);
            menu.setOnItemClickListener(adapter);

            return menu;
        }

        /**
         * Listener notified once an item has been selected (click event).
         * @param listener The listener will receive the callback once user selects an item.
         * @return same builder
         */
        @NonNull
        public Builder setItemListener(@Nullable OnItemSelectedListener listener) {
            this.itemListener = listener;
            return this;
        }

        /**
         * Adds a simple item to the list, the id is unique accross everything.
         *
         * @param id unique id
         * @param textRes text resource id, dont use zero (initialization default)
         * @see #addItem(int, String)
         * @return same instance for appending
         */
        @NonNull
        public Builder addItemRes(int id, @StringRes int textRes) {
            addItem(id, context.getString(textRes));
            return this;
        }

        /**
         * Adds a simple item to the list, the id is unique across everything.
         *
         * @param id unique id
         * @param text text to use
         */
        @NonNull
        public Builder addItem(int id, @NonNull String text) {
            // The item is measured as it is added, so build() sizes the popup from all items added
            // before it is called.
            Item item = new Item(Item.ITEM_TYPE_TEXT, id, text, false);
            items.add(item);
            measureItem(text);
            return this;
        }
    }

    /**
     * Adapts Item entries to views and dismisses the popup when a row is clicked. Views are
     * created fresh on every getView; convertView is not reused.
     */
    private static class MenuAdapter extends BaseAdapter implements ListAdapter, AdapterView.OnItemClickListener {
        private Context context;
        private List<Item> items;
        private OnItemSelectedListener itemListener;
        private ListPopupWindow popupWindow;
        private int horizontalPadding, verticalPadding;

        public MenuAdapter(Context context, List<Item> items, int horizontalPadding, int verticalPadding, OnItemSelectedListener itemListener, ListPopupWindow popupWindow) {
            this.context = context;
            this.items = items;

            this.horizontalPadding = horizontalPadding;
            this.verticalPadding = verticalPadding;

            this.itemListener = itemListener;
            this.popupWindow = popupWindow;
        }

        private View createTextItem(int id, String text) {
            TextView label = ViewUtils.createTextView(context, text);
            label.setId(id);

            applyItemStyle(label);

            return label;
        }

        private void applyItemStyle(@NonNull TextView textView) {
            int[] attrs = new int[] {
                    R.attr.selectableItemBackground
            };
            TypedArray arr = context.obtainStyledAttributes(attrs);
            // setting the default selectable background
            ViewCompat.setBackground(textView, arr.getDrawable(0));
            arr.recycle();

            // Horizontal padding is zero here. Text items receive horizontal padding afterwards in
            // getView, and compound items get it from their wrapping FrameLayout.
            textView.setPadding(0, verticalPadding, 0, verticalPadding);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // apply the medium text appearance
            ViewUtils.setTextAppearance(textView, android.R.style.TextAppearance_Medium);
        }

        private View createCheckBoxItem(int id, String text, boolean isChecked) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setId(id);
            checkBox.setText(text);
            checkBox.setChecked(isChecked);

            // A clickable or focusable compound button would consume the touch, and the list's
            // item click would not fire for the row.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            checkBox.setFocusableInTouchMode(false);
            applyItemStyle(checkBox);

            return checkBox;
        }

        private View createRadioItem(int id, String text, boolean isChecked) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setId(id);
            radioButton.setText(text);
            radioButton.setChecked(isChecked);

            radioButton.setClickable(false);
            radioButton.setFocusable(false);
            radioButton.setFocusableInTouchMode(false);
            applyItemStyle(radioButton);

            return radioButton;
        }

        private View createDivider() {
            View line = new View(context);
            line.setBackgroundResource(R.drawable.bg_line);
            // The divider is a fixed 8 raw pixels high, not density scaled.
            line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
            return line;
        }

        @Override
        public int getViewTypeCount() {
            // View types must lie in 0 to count minus 1. The types run 1 to 4, so the count is 5.
            return Item.VIEW_TYPE_COUNT;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Item getItem(int index) {
            return items.get(index);
        }

        @Override
        public long getItemId(int index) {
            // Row ids are the caller-supplied ids, and hasStableIds claims they are stable.
            // Callers should keep them unique, as addItem asks.
            return getItem(index).id;
        }

        @Override
        public int getItemViewType(int index) {
            return getItem(index).viewType;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            Item item = getItem(index);

            View itemView = null;
            switch (item.viewType) {
                case Item.ITEM_TYPE_TEXT:
                    itemView = createTextItem(item.id, item.text);
                    itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    break;
                case Item.ITEM_TYPE_CHECKBOX:
                    itemView = createCheckBoxItem(item.id, item.text, item.checked);
                    FrameLayout checkBoxFrame = new FrameLayout(context);
                    checkBoxFrame.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    checkBoxFrame.addView(itemView);
                    itemView = checkBoxFrame;
                    break;
                case Item.ITEM_TYPE_RADIO:
                    itemView = createRadioItem(item.id, item.text, item.checked);
                    FrameLayout radioFrame = new FrameLayout(context);
                    radioFrame.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    radioFrame.addView(itemView);
                    itemView = radioFrame;
                    break;
                case Item.ITEM_TYPE_DIVIDER:
                    itemView = createDivider();
                    break;
            }
            return itemView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // The toggle is applied before the listener runs, so the listener sees the new checked
            // state.
            if (view instanceof CompoundButton) {
                // Simple toggling of the compound button
                CompoundButton checkable = (CompoundButton) view;
                checkable.setChecked(!checkable.isChecked());
            }

            // just close the existing one
            parent.getHandler().post(new Runnable() {
                public void run() {
                    popupWindow.dismiss();
                }
            });

            if (itemListener != null) {
                // selected item
                Item item = getItem(position);
                itemListener.onItemSelected(item.id, item.text, view, position);
            }
        }

    }

    /**
     * Container for representation to popup menu item
     */
    private static class Item {
        static final int ITEM_TYPE_TEXT = 1;
        static final int ITEM_TYPE_CHECKBOX = 2;
        static final int ITEM_TYPE_RADIO = 3;
        static final int ITEM_TYPE_DIVIDER = 4;
        /**
         * One more than the highest type value, because type values start at 1.
         */
        static final int VIEW_TYPE_COUNT = 5;

        private int id;
        private int viewType;
        private String text;
        private boolean checked;

        Item(int viewType, int id, String text, boolean checked) {
            this.viewType = viewType;
            this.id = id;
            this.text = text;
            this.checked = checked;
        }
    }
}
