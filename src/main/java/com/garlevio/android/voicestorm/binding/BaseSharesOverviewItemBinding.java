/*
 * Declares one item of a shares overview: a post title, a statistics banner, scheduled and
 * not-scheduled layouts with edit, cancel and check-box controls, and a list of shares. A share
 * status variable is left for subclasses to bind through setShareStatus.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.shares.ShareListType;

public abstract class BaseSharesOverviewItemBinding extends ViewDataBinding {
    /**
     * This is the binding of an included layout, not a view; reach its views through its own
     * fields.
     */
    @NonNull
    public final PostStatisticsBindingBase statisticsBanner;
    @NonNull
    public final LinearLayout scheduledLayout;
    @NonNull
    public final ImageButton editButton;
    @NonNull
    public final ImageButton cancelButton;
    @NonNull
    public final DsApiCheckBox checkBox;
    @NonNull
    public final LinearLayout notScheduledLayout;
    @NonNull
    public final DsTextView notSharedText;
    @NonNull
    public final DsTextView postTitle;
    @NonNull
    public final RecyclerView sharesList;
    /**
     * Nullable storage for the share status; it stays null until it is assigned.
     */
    @Nullable
    protected ShareListType mShareStatus;

    /**
     * Assigns the views in parameter order; editButton and cancelButton share a type, so swapped
     * arguments would still compile.
     */
    protected BaseSharesOverviewItemBinding(Object bindingComponent, View root, int localFieldCount, PostStatisticsBindingBase statisticsBanner, LinearLayout scheduledLayout, ImageButton editButton, ImageButton cancelButton, DsApiCheckBox checkBox, LinearLayout notScheduledLayout, DsTextView notSharedText, DsTextView postTitle, RecyclerView sharesList) {
        super(bindingComponent, root, localFieldCount);
        this.statisticsBanner = statisticsBanner;
        this.scheduledLayout = scheduledLayout;
        this.editButton = editButton;
        this.cancelButton = cancelButton;
        this.checkBox = checkBox;
        this.notScheduledLayout = notScheduledLayout;
        this.notSharedText = notSharedText;
        this.postTitle = postTitle;
        this.sharesList = sharesList;
    }

    /**
     * Abstract; null is allowed, so implementations must handle a missing status.
     */
    public abstract void setShareStatus(@Nullable ShareListType shareStatus);
}
