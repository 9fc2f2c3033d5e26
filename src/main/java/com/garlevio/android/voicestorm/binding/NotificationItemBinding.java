/*
 * Keeps the nine views of a notification row as public final fields, so callers read each one
 * directly. A subclass finds the views and passes them to the constructor, which only stores them.
 * @NonNull is checked by tooling, not at run time.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garlevio.android.voicestorm.customviews.AwardIconView;

/**
 * A row of the notification list.
 */
public abstract class NotificationItemBinding extends PlainBinding {
    @NonNull
    public final View itemBackground;
    @NonNull
    public final View itemContent;
    @NonNull
    public final View unreadIndicator;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final AwardIconView awardView;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView actionText;

    /**
     * Four parameters are TextViews and three are plain Views, so arguments passed in the wrong
     * order compile and wire the wrong view.
     */
    protected NotificationItemBinding(Object bindingComponent, View root, int localFieldCount, View itemBackground, View itemContent, View unreadIndicator, ImageView avatarImage, AwardIconView awardView, TextView descriptionText, TextView bodyText, TextView dateText, TextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.itemBackground = itemBackground;
        this.itemContent = itemContent;
        this.unreadIndicator = unreadIndicator;
        this.avatarImage = avatarImage;
        this.awardView = awardView;
        this.descriptionText = descriptionText;
        this.bodyText = bodyText;
        this.dateText = dateText;
        this.actionText = actionText;
    }
}
