package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows how many characters a Twitter comment has left; turns red once over the limit.
 */
public class TwitterCharProgressView extends AppCompatTextView implements TextWatcher {
    private EditText editText;
    private int limit = 280;

    public TwitterCharProgressView(Context context) {
        super(context);
    }

    public TwitterCharProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts the text of this edit text from now on (and no longer that of the one before). */
    public void attachTo(EditText editText) {
        if (this.editText != null) {
            this.editText.removeTextChangedListener(this);
        }
        this.editText = editText;
        editText.addTextChangedListener(this);
        afterTextChanged(editText.getText());
    }

    public void setTwitterCharLimit(int limit) {
        this.limit = limit;
        if (editText != null) {
            afterTextChanged(editText.getText());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int left = limit - (s == null ? 0 : s.length());
        setText(String.valueOf(left));
        setTextColor(left < 0 ? Color.RED : Color.GRAY);
    }
}
