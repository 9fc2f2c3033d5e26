/*
 * Holds a share row's author view, date text and statistics banner binding, and declares
 * setListType so each subclass decides what the list type does.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.customviews.AuthorView;
import com.garlevio.android.voicestorm.shares.ShareListType;

/**
 * A post of a share overview list.
 */
public abstract class ShareOverviewItemBinding extends PlainBinding {
    @NonNull
    public final AuthorView authorView;
    @NonNull
    public final TextView shareDate;
    /**
     * A nested binding, not a view; statistics reach the banner through its setStatistics.
     */
    @NonNull
    public final PostStatisticsBindingBase statisticsView;
    /**
     * Null until setListType stores a value; ItemShareOverviewListBinding stores it and updates no
     * view.
     */
    @Nullable
    protected ShareListType mListType;

    protected ShareOverviewItemBinding(Object bindingComponent, View root, int localFieldCount, AuthorView authorView, TextView shareDate, PostStatisticsBindingBase statisticsView) {
        super(bindingComponent, root, localFieldCount);
        this.authorView = authorView;
        this.shareDate = shareDate;
        this.statisticsView = statisticsView;
    }

    public abstract void setListType(@Nullable ShareListType listType);
}
