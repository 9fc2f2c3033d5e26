/*
 * Builds one styled string for a conversation message. When the mode is WithSender, it starts with
 * the participant's display name in bold and a line break. The message text follows, then the
 * attached post's title in italics on its own line. Missing text becomes empty, and a missing name
 * or title is left out.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.garlevio.dsapi.v1.type.DsApiConversationMessage;
import com.garlevio.dsapi.v1.type.DsApiConversationParticipant;

/**
 * One message of a conversation as a bubble: the sender's name in bold (when the display mode
 * asks for it), the text, and the title of the post it carries.
 */
public class MessageView extends AppCompatTextView {
    public enum DisplayMode { MessageOnly, WithSender }

    private DisplayMode displayMode = DisplayMode.MessageOnly;

    public MessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public void setMessage(DsApiConversationMessage message, @Nullable DsApiConversationParticipant participant) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // MessageOnly is the default, so the name appears only if setDisplayMode(WithSender) is
        // called before setMessage.
        if (displayMode == DisplayMode.WithSender && participant != null && participant.displayName != null) {
            text.append(participant.displayName, new StyleSpan(android.graphics.Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append('\n');
        }
        text.append(message.messageText != null ? message.messageText : "");
        if (message.post != null && message.post.title != null) {
            // The line break is added only when something comes before the title, so a message
            // with neither a name nor text shows just the title.
            text.append(text.length() > 0 ? "\n" : "").append(message.post.title, new StyleSpan(android.graphics.Typeface.ITALIC), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
