package com.garlevio.android.voicestorm;

import android.text.SpannableStringBuilder;

/**
 * Builds a styled text piece by piece (names, icons, line breaks) and hands out a copy, so one
 * builder can be cleared and reused.
 */
public class StyledTextBuilder {
    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public StyledTextBuilder clear() {
        text.clear();
        text.clearSpans();
        return this;
    }

    /** Adds one placeholder character carrying the span, e.g. an ImageSpan icon. */
    public StyledTextBuilder appendSpan(Object span, int flags) {
        int start = text.length();
        text.append(' ');
        text.setSpan(span, start, start + 1, flags);
        return this;
    }

    public StyledTextBuilder append(CharSequence part) {
        text.append(part);
        return this;
    }

    public StyledTextBuilder appendLineBreak() {
        text.append('\n');
        return this;
    }

    public CharSequence build() {
        return new SpannableStringBuilder(text);
    }
}
