/*
 * Holds a scheduled post row's title, date, edit button and the two containers for share channel
 * icons and share statistics. The subclass supplies these once through the constructor as final
 * fields.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsTextView;

public abstract class ScheduledPostBindingBase extends ViewDataBinding {
    @NonNull
    public final DsTextView postTitle;
    @NonNull
    public final DsTextView scheduledDate;
    @NonNull
    public final Button scheduledEdit;
    @NonNull
    public final LinearLayout shareChannelIcons;
    @NonNull
    public final LinearLayout shareStats;

    /**
     * postTitle and scheduledDate are both DsTextViews, and the last two parameters are both
     * LinearLayouts, so swapped arguments compile.
     */
    protected ScheduledPostBindingBase(Object bindingComponent, View root, int localFieldCount, DsTextView postTitle, DsTextView scheduledDate, Button scheduledEdit, LinearLayout shareChannelIcons, LinearLayout shareStats) {
        super(bindingComponent, root, localFieldCount);
        this.postTitle = postTitle;
        this.scheduledDate = scheduledDate;
        this.scheduledEdit = scheduledEdit;
        this.shareChannelIcons = shareChannelIcons;
        this.shareStats = shareStats;
    }
}
