/*
 * Binds a broadcast report screen: four variables (broadcast details, a fragment, a date and a
 * user overview) and an included attachment preview layout are turned into text, visibility, an
 * icon and listeners on the views. Each setter stores its value, sets its own bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the view groups whose inputs changed. Bit 0x20 stands for a full refresh from
 * invalidateAll, so every group runs on the first pass. Clicks on the documents link and the stats
 * navigator come back through handleClick and are forwarded to the fragment.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.BindingAdapters;
import com.garlevio.android.voicestorm.broadcast.BroadcastDetailsFragment;
import com.garlevio.android.voicestorm.generated.callback.BindingClickListener;

/**
 * Implements BindingClickHandler so the two BindingClickListener instances can call back into
 * handleClick with their source id.
 */
public class FragmentManagerBroadcastReportBinding extends BroadcastDetailsBinding implements BindingClickListener.BindingClickHandler {

    /**
     * Describes one included layout: the view at binding slot 1 hosts the attachment preview
     * layout, whose binding is stored at slot 10 of the 17-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to slots 11 to 16, so mapBindings can
     * find them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1,
                new String[]{"broadcast_attachment_preview"},
                new int[]{10},
                new int[]{edu.ohsu.now.R.layout.broadcast_attachment_preview});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(edu.ohsu.now.R.id.broadcast_report_scroll, 11);
        sViewsWithIds.put(edu.ohsu.now.R.id.broadcast_creator_container, 12);
        sViewsWithIds.put(edu.ohsu.now.R.id.broadcast_creator_image, 13);
        sViewsWithIds.put(edu.ohsu.now.R.id.documents_view, 14);
        sViewsWithIds.put(edu.ohsu.now.R.id.broadcast_stats, 15);
        sViewsWithIds.put(edu.ohsu.now.R.id.stats_navigator, 16);
    }
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView headlineView;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView messageView;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20. The
     * bits are 0x1 for a preview change, 0x2 details, 0x4 fragment, 0x8 date, 0x10 user and 0x20
     * everything.
     */
    private long mDirtyFlags = -1L;

    public FragmentManagerBroadcastReportBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 17-entry array indexed by the slots
        // above, which the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentManagerBroadcastReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; its single slot, id 0, is the attachment
        // preview handled in onFieldChange. Each cast must match the view type at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
                , (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[8]
                , (com.garlevio.android.voicestorm.binding.BroadcastAttachmentPreviewBinding) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[7]
                , (android.widget.ImageView) bindings[13]
                , (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[9]
                , (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (androidx.core.widget.NestedScrollView) bindings[11]
                , (android.widget.LinearLayout) bindings[15]
                , (com.garlevio.android.voicestorm.customviews.DocumentsView) bindings[14]
                , (android.widget.LinearLayout) bindings[16]
        );
        // Clearing the tags that mapBindings used to locate these views leaves them with no
        // binding markers afterwards.
        this.documentsLink.setTag(null);
        // Links the included preview binding to this one as its containing binding.
        setContainedBinding(this.attachmentPreview);
        this.dateText.setTag(null);
        this.nameText.setTag(null);
        this.statsNavigator.setTag(null);
        this.recipientsLabel.setTag(null);
        this.priorityIcon.setTag(null);
        this.refreshLayout.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.headlineView = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[5];
        this.headlineView.setTag(null);
        this.messageView = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[6];
        this.messageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickListener(this, 1);
        mCallback4 = new BindingClickListener(this, 2);
        // Schedules the first full bind; the views show no bound data until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any pending bits are replaced by the single
                // full-refresh bit, which every view group in executeBindings tests for.
                mDirtyFlags = 0x20L;
        }
        // The included preview keeps its own flags, so it has to be invalidated separately to
        // redraw as well.
        attachmentPreview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included preview counts as pending work for this binding too.
        if (attachmentPreview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Example: id 76 with a DsApiUserOverview calls setUserOverview and returns true; an
        // unknown id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (19 == variableId) {
            setBroadcastDetails((com.garlevio.dsapi.v1.type.DsApiBroadcastDetails) variable);
        }
        else if (30 == variableId) {
            setFragment((com.garlevio.android.voicestorm.broadcast.BroadcastDetailsFragment) variable);
        }
        else if (18 == variableId) {
            setDate((java.util.Date) variable);
        }
        else if (76 == variableId) {
            setUserOverview((com.garlevio.dsapi.v1.type.DsApiUserOverview) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private boolean onChangeAttachmentPreview(com.garlevio.android.voicestorm.binding.BroadcastAttachmentPreviewBinding AttachmentPreview, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 so hasPendingBindings reports work; any other field id from the
                    // preview returns false and marks nothing.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; every other id returns false.
                return onChangeAttachmentPreview((com.garlevio.android.voicestorm.binding.BroadcastAttachmentPreviewBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        attachmentPreview.setLifecycleOwner(lifecycleOwner);
    }

    // source 1: documents link, source 2: stats navigator
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {

        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garlevio.dsapi.v1.type.DsApiBroadcastDetails broadcastDetails = mBroadcastDetails;
                boolean fragmentJavaLangObjectNull = false;
                com.garlevio.android.voicestorm.broadcast.BroadcastDetailsFragment fragment = mFragment;

                // With no fragment set, the click is ignored; broadcastDetails may be null and is
                // passed on unchanged.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.bindDocuments(broadcastDetails);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean fragmentJavaLangObjectNull = false;
                com.garlevio.android.voicestorm.broadcast.BroadcastDetailsFragment fragment = mFragment;

                // The same null check applies: without a fragment, a tap on the stats navigator
                // does nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.openRecipientStats();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a setter running during this pass
        // marks its bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.garlevio.dsapi.v1.type.DsApiBroadcastDetails broadcastDetails = mBroadcastDetails;
        java.util.List<com.garlevio.dsapi.v1.type.DsApiDivision> recipientsDivisions = null;
        java.lang.String customMessage = null;
        com.garlevio.dsapi.v1.type.DsApiBroadcastRecipients recipients = null;
        boolean recipientsDivisionsJavaLangObjectNull = false;
        java.lang.String headline = null;
        java.lang.String fragmentBuildRecipientsTextRecipientsDivisionsRecipientsOrgHierarchyManagerDisplayNameRecipientsOrgHierarchyType = null;
        com.garlevio.android.voicestorm.broadcast.BroadcastDetailsFragment fragment = mFragment;
        java.util.Date date = mDate;
        java.lang.String fragmentFormatTextCustomMessage = null;
        java.lang.String recipientsOrgHierarchyManagerDisplayName = null;
        boolean recipientsOrgHierarchyManagerJavaLangObjectNull = false;
        com.garlevio.dsapi.v1.type.DsApiEnums.OrganizationalSearchTypeEnum recipientsGetOrgHierarchyType = null;
        com.garlevio.dsapi.v1.type.DsApiEnums.UserNotificationPriorityEnum broadcastDetailsGetPriority = null;
        java.lang.String fragmentFormatTextHeadline = null;
        com.garlevio.dsapi.v1.type.DsApiUserOverview user = mUserOverview;
        java.lang.String userDisplayName = null;
        java.lang.CharSequence fragmentFormatDateDate = null;
        boolean dateJavaLangObjectNull = false;
        boolean hasSpecificRecipients = false;

        // 0x26 covers details, fragment or full refresh, the inputs of the recipients text. For
        // example, setFragment alone gives 0x4, which passes this test but fails the 0x22 tests
        // inside.
        if ((dirtyFlags & 0x26L) != 0) {

            if (broadcastDetails != null) {
                recipientsDivisions = broadcastDetails.divisions;
                recipients = broadcastDetails.recipients;
            }

            // Headline, message and priority depend only on the details, so a change to the
            // fragment alone skips them.
            if ((dirtyFlags & 0x22L) != 0) {
                if (broadcastDetails != null) {
                    customMessage = broadcastDetails.customMessage;
                    headline = broadcastDetails.headline;
                    broadcastDetailsGetPriority = broadcastDetails.getPriority();
                }
            }

            recipientsDivisionsJavaLangObjectNull = (recipientsDivisions) != (null);

            com.garlevio.dsapi.v1.type.DsApiUserOverview recipientsOrgHierarchyManager = null;
            if (recipients != null) {
                recipientsOrgHierarchyManager = recipients.orgHierarchyManager;
                recipientsGetOrgHierarchyType = recipients.getOrgHierarchyType();
            }

            recipientsOrgHierarchyManagerJavaLangObjectNull = (recipientsOrgHierarchyManager) != (null);
            if ((dirtyFlags & 0x22L) != 0) {
                // recipients are specific when divisions or a hierarchy manager are set
                if (recipientsOrgHierarchyManagerJavaLangObjectNull) {
                    hasSpecificRecipients = true;
                } else {
                    hasSpecificRecipients = recipientsDivisionsJavaLangObjectNull;
                }
            }

            if (recipientsOrgHierarchyManager != null) {
                recipientsOrgHierarchyManagerDisplayName = recipientsOrgHierarchyManager.displayName;
            }

            // Without a fragment the recipients text stays null, and the label's text is later set
            // to null.
            if (fragment != null) {
                fragmentBuildRecipientsTextRecipientsDivisionsRecipientsOrgHierarchyManagerDisplayNameRecipientsOrgHierarchyType = fragment.buildRecipientsText(recipientsDivisions, recipientsOrgHierarchyManagerDisplayName, recipientsGetOrgHierarchyType);
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            dateJavaLangObjectNull = (date) != (null);
            // formatDate is called even for a null date. The date view is then hidden through
            // setVisible.
            fragmentFormatDateDate = BroadcastDetailsFragment.formatDate(date);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if (user != null) {
                userDisplayName = user.displayName;
            }
        }

        if ((dirtyFlags & 0x22L) != 0) {
            fragmentFormatTextCustomMessage = BroadcastDetailsFragment.formatText(customMessage);
            fragmentFormatTextHeadline = BroadcastDetailsFragment.formatText(headline);
        }

            // Listeners are attached only on a full refresh, because the two callbacks never
            // change.
            if ((dirtyFlags & 0x20L) != 0) {
                this.documentsLink.setOnClickListener(mCallback3);
                this.statsNavigator.setOnClickListener(mCallback4);
            }
            if ((dirtyFlags & 0x28L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, fragmentFormatDateDate);
                BindingAdapters.setVisible(this.dateText, dateJavaLangObjectNull);
            }
            if ((dirtyFlags & 0x30L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userDisplayName);
                BindingAdapters.setTextOrHide(this.nameText, userDisplayName);
            }
            if ((dirtyFlags & 0x22L) != 0) {
                // hasSpecificRecipients is true when a hierarchy manager is set, and otherwise
                // only when divisions is non-null. For example, no manager and an empty but
                // non-null division list still shows the label.
                BindingAdapters.setVisible(this.recipientsLabel, hasSpecificRecipients);
                BroadcastDetailsFragment.bindPriorityIcon(this.priorityIcon, broadcastDetailsGetPriority);
                BroadcastDetailsFragment.setHtmlText(this.headlineView, fragmentFormatTextHeadline);
                BindingAdapters.setTextOrHide(this.headlineView, fragmentFormatTextHeadline);
                BroadcastDetailsFragment.setHtmlText(this.messageView, fragmentFormatTextCustomMessage);
                BindingAdapters.setTextOrHide(this.messageView, fragmentFormatTextCustomMessage);
            }
        if ((dirtyFlags & 0x26L) != 0) {
            // Tested against 0x26 rather than 0x22 because the text also depends on the fragment.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipientsLabel, fragmentBuildRecipientsTextRecipientsDivisionsRecipientsOrgHierarchyManagerDisplayNameRecipientsOrgHierarchyType);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // A null fragment passes null here, which removes the refresh listener.
            this.refreshLayout.setOnRefreshListener(fragment);
        }
        // Runs any pending bindings of the included preview within this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(attachmentPreview);
    }
    @Override
    public void setDate(@Nullable java.util.Date Date) {
        // Each setter follows one order: store the value, set its dirty bit under the lock, notify
        // observers of the property id, then request a rebind. For the date this means bit 0x8 and
        // id 18.
        this.mDate = Date;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setBroadcastDetails(@Nullable com.garlevio.dsapi.v1.type.DsApiBroadcastDetails BroadcastDetails) {
        // Bit 0x2 drives the text, priority icon, recipients label and recipients text groups.
        this.mBroadcastDetails = BroadcastDetails;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.garlevio.android.voicestorm.broadcast.BroadcastDetailsFragment Fragment) {
        // Bit 0x4 affects only the recipients text and the refresh listener.
        this.mFragment = Fragment;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setUserOverview(@Nullable com.garlevio.dsapi.v1.type.DsApiUserOverview UserOverview) {
        // Bit 0x10 affects only the name text.
        this.mUserOverview = UserOverview;
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
}
