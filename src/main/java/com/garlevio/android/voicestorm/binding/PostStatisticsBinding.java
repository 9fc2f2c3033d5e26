/*
 * Shows a post's statistics as four counts (impressions, clicks, reactions, shares) in a layout
 * that is visible only while a statistics object is set. setStatistics stores the object and marks
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings acts when either bit in mask 0x3 is
 * set: it converts each count to text and pushes the visibility and all four strings to the views
 * in one step. No view is found by id, because VIEWS_WITH_IDS is null and all five views come from
 * layout tags.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlevio.android.voicestorm.BindingAdapters;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.dsapi.v1.type.DsApiPostStatistics;

public class PostStatisticsBinding extends PostStatisticsBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    @NonNull
    private final LinearLayout statsLayout;
    @NonNull
    private final DsTextView impressionCountView;
    @NonNull
    private final DsTextView clickCountView;
    @NonNull
    private final DsTextView reactionCountView;
    @NonNull
    private final DsTextView shareCountView;
    /**
     * Starts with all bits set so any flag test passes until the constructor's invalidateAll sets
     * it to 0x2.
     */
    private long dirtyFlags = -1;

    public PostStatisticsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private PostStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Indices follow the layout's tags: 0 is the container, then the share, click, reaction
        // and impression counts at 1 to 4, and each tag is cleared once used.
        this.statsLayout = (LinearLayout) bindings[0];
        this.statsLayout.setTag(null);
        this.shareCountView = (DsTextView) bindings[1];
        this.shareCountView.setTag(null);
        this.clickCountView = (DsTextView) bindings[2];
        this.clickCountView.setTag(null);
        this.reactionCountView = (DsTextView) bindings[3];
        this.reactionCountView.setTag(null);
        this.impressionCountView = (DsTextView) bindings[4];
        this.impressionCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setStatistics(@Nullable DsApiPostStatistics statistics) {
        this.statistics = statistics;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 67 matches the id setVariable routes to setStatistics.
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Counts default to 0 and visibility to false, so a null statistics object still produces
        // four strings.
        long reactionCountCont = 0;
        long clickCountCont = 0;
        java.lang.String reactionCountCont1 = null;
        long impressionCountCont = 0;
        long shareCountCont = 0;
        java.lang.String clickCountCont1 = null;
        DsApiPostStatistics statistics = this.statistics;
        java.lang.String impressionCountCont1 = null;
        boolean statisticsVisibility = false;
        java.lang.String shareCountCont1 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each count is a long read directly from the statistics object's fields.
                if (statistics != null) {
                    // read statistics.reactionCount
                    reactionCountCont = statistics.reactionCount;
                    // read statistics.clickCount
                    clickCountCont = statistics.clickCount;
                    // read statistics.impressionCount
                    impressionCountCont = statistics.impressionCount;
                    // read statistics.shareCount
                    shareCountCont = statistics.shareCount;
                }


                if (statistics != null) {
                    // read (statistics) != null
                    statisticsVisibility = (statistics) != null;
                }
                // read Long.toString(statistics.reactionCount)
                reactionCountCont1 = Long.toString(reactionCountCont);
                // read Long.toString(statistics.clickCount)
                clickCountCont1 = Long.toString(clickCountCont);
                // read Long.toString(statistics.impressionCount)
                impressionCountCont1 = Long.toString(impressionCountCont);
                // read Long.toString(statistics.shareCount)
                shareCountCont1 = Long.toString(shareCountCont);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility and texts are set in the same pass, so a hidden layout still holds the
            // zero strings from the null case.
            BindingAdapters.setVisible(this.statsLayout, statisticsVisibility);
            TextViewBindingAdapter.setText(this.shareCountView, shareCountCont1);
            TextViewBindingAdapter.setText(this.clickCountView, clickCountCont1);
            TextViewBindingAdapter.setText(this.reactionCountView, reactionCountCont1);
            TextViewBindingAdapter.setText(this.impressionCountView, impressionCountCont1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable was not taken.
        if (67 == variableId) {
            setStatistics((DsApiPostStatistics) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
