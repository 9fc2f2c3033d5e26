package com.garlevio.android.voicestorm;

import android.text.SpannableStringBuilder;

/**
 * Builds styled text piece by piece: plain text, line breaks and spans (an icon, for instance)
 * that each take a placeholder character. Each appender returns the builder, so calls chain.
 */
public class ParticipantNames {
    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public ParticipantNames clear() {
        text.clear();
        text.clearSpans();
        return this;
    }

    public ParticipantNames appendSpan(Object span, int flags) {
        text.append(" ", span, flags);
        return this;
    }

    public ParticipantNames append(CharSequence part) {
        text.append(part);
        return this;
    }

    public ParticipantNames appendLineBreak() {
        text.append('\n');
        return this;
    }

    public CharSequence build() {
        return new SpannableStringBuilder(text);
    }
}
