/*
 * Maps 21 child view ids to array slots in one tree walk. Fifteen of the views go to
 * BroadcastAttachmentPreviewBinding and five are kept here. Each setter stores its value and calls
 * invalidateAll, which raises a lock-guarded dirty flag and requests a rebind. executeBindings
 * then clears the flag and pushes the title, subtitle, enabled state and click listener onto the
 * views. The title can also be set by id through setVariable.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.SocialReactionsView;
import com.garlevio.android.voicestorm.viewpost.MediaState;

import edu.ohsu.now.R;

/**
 * The broadcast's attached post: title, subtitle, media, status and event date. The title and subtitle show as set; the whole preview takes the click listener and the enabled flag.
 */
public class BroadcastAttachmentPreviewBindingImpl extends BroadcastAttachmentPreviewBinding {
    /**
     * Child view id to bindings slot; the map covers slots 1 to 21 and leaves slot 0 out.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_header, 1);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_title, 2);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_divider, 3);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_footer_divider, 4);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_subtitle, 5);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_media, 6);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_media_container, 7);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_time, 8);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_date, 9);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_view_post, 10);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_footer, 11);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_caption, 12);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_count, 13);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_link, 14);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_reactions, 15);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_status, 16);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_watch_live, 17);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_event_date, 18);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_event_date_primary, 19);
        VIEWS_WITH_IDS.put(R.id.broadcast_attachment_event_date_secondary, 20);
        VIEWS_WITH_IDS.put(R.id.author_view, 21);
    }
    /**
     * Declared as TextView but filled by a DsTextView cast; the four fields below are widened in
     * the same way.
     */
    @NonNull
    public final TextView statusLabel;
    @NonNull
    public final TextView watchLiveButton;
    @NonNull
    public final View eventDateContainer;
    @NonNull
    public final TextView eventDatePrimary;
    @NonNull
    public final TextView eventDateSecondary;
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings reports pending work even before
     * invalidateAll first sets it to 1.
     */
    private long dirtyFlags = -1;

    public BroadcastAttachmentPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the highest mapped slot, 21, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, VIEWS_WITH_IDS));
    }

    /**
     * Slots 1 to 15 go to the base class in order and slots 16 to 20 to this class's fields; each
     * cast needs that view type at that id, or it throws ClassCastException.
     */
    private BroadcastAttachmentPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (DsTextView) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
                , (DsTextView) bindings[5]
                , (MediaView) bindings[6]
                , (LinearLayout) bindings[7]
                , (DsTextView) bindings[8]
                , (DsTextView) bindings[9]
                , (DsButton) bindings[10]
                , (LinearLayout) bindings[11]
                , (DsTextView) bindings[12]
                , (DsTextView) bindings[13]
                , (DsTextView) bindings[14]
                , (SocialReactionsView) bindings[15]);
        this.statusLabel = (DsTextView) bindings[16];
        this.watchLiveButton = (DsButton) bindings[17];
        this.eventDateContainer = (LinearLayout) bindings[18];
        this.eventDatePrimary = (DsTextView) bindings[19];
        this.eventDateSecondary = (DsTextView) bindings[20];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks all values dirty and schedules the first bind, so the views show the initial field
        // values.
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        this.mTitle = title;
        // Reports a change to variable id 72, the same id that setVariable routes to setTitle; the
        // other setters report nothing.
        notifyPropertyChanged(72);
        // Every setter ends in invalidateAll, so changing any one variable rewrites all four bound
        // view properties on the next pass.
        invalidateAll();
    }

    @Override
    public void setSubtitle(@Nullable CharSequence subtitle) {
        this.mSubtitle = subtitle;
        invalidateAll();
    }

    @Override
    public void setViewPost(@Nullable MediaState viewPost) {
        this.mViewPost = viewPost;
        invalidateAll();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 72 is accepted and routed through setTitle; any other id returns false, so the
        // caller knows it was not handled.
        if (variableId == 72) {
            setTitle((CharSequence) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the writes, so a setter that runs during them sets it
            // back to 1 and triggers another pass, and its change is not lost.
            dirtyFlags = 0;
        }
        // Writes happen unconditionally with no per-variable check, so a null title or subtitle
        // clears the text.
        titleText.setText(mTitle);
        subtitleText.setText(mSubtitle);
        getRoot().setEnabled(mEnabled);
        getRoot().setOnClickListener(mClickListener);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind schedules a pass instead of binding immediately.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count is 0), so a field change never asks
        // for a rebind.
        return false;
    }
}
