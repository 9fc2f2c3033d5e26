/*
 * Drives a shares overview card. The share status decides which of the scheduled, not-scheduled
 * and not-shared views are shown, and an included statistics banner is bound as a child.
 * setShareStatus stores the status, sets bit 0x2 and schedules a rebind. executeBindings takes and
 * clears the flags under the lock, updates visibility when bit 0x2 or 0x4 is set, applies the
 * check box dimension only on 0x4, and always runs the banner's bindings. Invalidation, pending
 * checks and the lifecycle owner are passed on to the banner, so the card and its child stay in
 * step.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import edu.ohsu.now.R;

public class SharesOverviewItemBinding extends BaseSharesOverviewItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in total. Slot 1, the inner LinearLayout, holds one include of
        // include_statistics_banner, whose binding is stored in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"include_statistics_banner"},
            new int[] {6},
            new int[] {R.layout.include_statistics_banner});
        // Id-mapped views take slots 7 to 10. Slots 0 to 5 are found through layout tags, and slot
        // 6 is the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shares_overview_item_title, 7);
        sViewsWithIds.put(R.id.shares_overview_list_recycler, 8);
        sViewsWithIds.put(R.id.shares_overview_item_schedule_time, 9);
        sViewsWithIds.put(R.id.shares_overview_item_schedule_edit, 10);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public SharesOverviewItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SharesOverviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes room for the banner binding as local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (PostStatisticsBindingBase) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[9]
            , (com.garlevio.android.voicestorm.customviews.DsApiCheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[2]
            , (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // Makes this binding the banner's container, so rebind requests from the banner are routed
        // through this binding.
        setContainedBinding(this.statisticsBanner);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scheduledLayout.setTag(null);
        this.checkBox.setTag(null);
        this.notScheduledLayout.setTag(null);
        this.notSharedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidation. It forces the visibility updates and the one-off
                // dimension call in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The banner is invalidated too, so a full refresh also reaches its views.
        statisticsBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass on the banner counts as pending for the card, so a caller waiting on
        // hasPendingBindings also waits for the child.
        if (statisticsBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 65, the share status, is accepted. Other ids return false, and a value of the
        // wrong type for 65 fails the cast.
        if (65 == variableId) {
            setShareStatus((com.garlevio.android.voicestorm.shares.ShareListType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareStatus(@Nullable com.garlevio.android.voicestorm.shares.ShareListType ShareStatus) {
        this.mShareStatus = ShareStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 65, then schedules the rebind that applies the new
        // status.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The banner gets the same owner, so both bindings observe with one lifecycle.
        statisticsBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the banner binding, and the cast relies on that.
                return onChildFieldChanged((PostStatisticsBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChildFieldChanged(PostStatisticsBindingBase binding, int fieldId) {
        switch (fieldId) {
            // Field id 0 on the banner sets bit 0x1 and is reported as handled. No card view
            // depends on 0x1 alone, but the scheduled pass still runs executeBindingsOn for the
            // banner.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garlevio.android.voicestorm.shares.ShareListType shareStatus = mShareStatus;
        boolean shareStatusBoolean = false;
        boolean shareStatusBooleanInverse = false;
        boolean shareStatusBoolean1 = false;

        // the share status decides which of the schedule and status views are shown
        if ((dirtyFlags & 0x6L) != 0) {
                // Worked cases for scheduledLayout, notScheduledLayout and notSharedText:
                // SCHEDULED yields true, false, true; SHARED yields false, true, false; null
                // yields false, true, true, because null differs from both constants.
                shareStatusBoolean = (shareStatus) != (com.garlevio.android.voicestorm.shares.ShareListType.SCHEDULED);
                shareStatusBooleanInverse = (shareStatus) != (com.garlevio.android.voicestorm.shares.ShareListType.SHARED);
                shareStatusBoolean1 = (shareStatus) == (com.garlevio.android.voicestorm.shares.ShareListType.SCHEDULED);
        }
        // The 0x6 mask covers a new status (0x2) and a full invalidation (0x4). A banner-only
        // change (0x1) skips these calls.
        if ((dirtyFlags & 0x6L) != 0) {
            com.garlevio.android.voicestorm.BindingAdapters.setVisible(this.scheduledLayout, shareStatusBoolean1);
            com.garlevio.android.voicestorm.BindingAdapters.setVisible(this.notScheduledLayout, shareStatusBoolean);
            com.garlevio.android.voicestorm.BindingAdapters.setVisible(this.notSharedText, shareStatusBooleanInverse);
        }
        // Runs only on a full invalidation, including the first pass started by the constructor,
        // because no other path sets 0x4.
        if ((dirtyFlags & 0x4L) != 0) {
            com.garlevio.android.voicestorm.BindingAdapters.setDimension(this.checkBox, (float) 40.0);
        }
        // Runs the banner's pending bindings on every pass, after the card's own views have been
        // updated.
        executeBindingsOn(statisticsBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
