/*
 * Wires the full post card layout: forty view slots, two of which are nested bindings for an
 * included discussion header and an included share view, all passed to the base class. The card
 * binds no variables of its own. Its work is setting a fixed elevation on the action and menu
 * buttons on a full rebind, and passing invalidation, pending checks, bind passes and the
 * lifecycle owner on to the two nested bindings. A change reported for either nested binding sets
 * bit 0x1 or 0x2 here, which makes this binding report pending work.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garlevio.android.voicestorm.BindingAdapters;
import com.garlevio.android.voicestorm.customviews.CreatorView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.customviews.LinkButton;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.android.voicestorm.customviews.SocialReactionsView;
import com.garlevio.android.voicestorm.customviews.TranslateView;
import com.garlevio.android.voicestorm.feed.QuickPollView;
import com.garlevio.android.voicestorm.imagequickpoll.ImageQuickPollView;

import edu.ohsu.now.R;

public class PostViewBinding extends PostViewBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Forty slots match the count passed to mapBindings. The layout at index 3 contains the
        // two includes, whose bindings land at indices 7 and 8 and are inflated from the named
        // layout resources.
        INCLUDES = new ViewDataBinding.IncludedLayouts(40);
        INCLUDES.setIncludes(3
            , new String[] {"include_internal_discussion_header", "include_share_view"}
            , new int[] {7, 8}
            , new int[] {R.layout.include_internal_discussion_header, R.layout.include_share_view});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Id-mapped views occupy 6 and 9 to 39, while indices 0 to 5 are found by the layout's own
        // tags.
        VIEWS_WITH_IDS.put(R.id.note_view, 6);
        VIEWS_WITH_IDS.put(R.id.post_view, 9);
        VIEWS_WITH_IDS.put(R.id.post_creator_view, 10);
        VIEWS_WITH_IDS.put(R.id.post_stream_banner, 11);
        VIEWS_WITH_IDS.put(R.id.post_image_quick_poll, 12);
        VIEWS_WITH_IDS.put(R.id.post_quick_poll, 13);
        VIEWS_WITH_IDS.put(R.id.post_title_alt, 14);
        VIEWS_WITH_IDS.put(R.id.post_media_banner_container, 15);
        VIEWS_WITH_IDS.put(R.id.post_media_container, 16);
        VIEWS_WITH_IDS.put(R.id.live_stream_badge, 17);
        VIEWS_WITH_IDS.put(R.id.post_points_banner, 18);
        VIEWS_WITH_IDS.put(R.id.post_details, 19);
        VIEWS_WITH_IDS.put(R.id.livestream_scheduled_date, 20);
        VIEWS_WITH_IDS.put(R.id.livestream_scheduled_month, 21);
        VIEWS_WITH_IDS.put(R.id.livestream_scheduled_day, 22);
        VIEWS_WITH_IDS.put(R.id.post_title, 23);
        VIEWS_WITH_IDS.put(R.id.post_subtitle, 24);
        VIEWS_WITH_IDS.put(R.id.post_author, 25);
        VIEWS_WITH_IDS.put(R.id.post_body, 26);
        VIEWS_WITH_IDS.put(R.id.post_view_watch_live_button, 27);
        VIEWS_WITH_IDS.put(R.id.social_reactions_view, 28);
        VIEWS_WITH_IDS.put(R.id.post_lower_view_container, 29);
        VIEWS_WITH_IDS.put(R.id.documents_view, 30);
        VIEWS_WITH_IDS.put(R.id.post_permalink_view_count_container, 31);
        VIEWS_WITH_IDS.put(R.id.post_permalink, 32);
        VIEWS_WITH_IDS.put(R.id.post_view_translate_button, 33);
        VIEWS_WITH_IDS.put(R.id.post_categories, 34);
        VIEWS_WITH_IDS.put(R.id.post_lock, 35);
        VIEWS_WITH_IDS.put(R.id.post_publish_date, 36);
        VIEWS_WITH_IDS.put(R.id.post_view_count, 37);
        VIEWS_WITH_IDS.put(R.id.post_pinned, 38);
        VIEWS_WITH_IDS.put(R.id.menu_layout, 39);
    }
    private long dirtyFlags = -1;

    public PostViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, INCLUDES, VIEWS_WITH_IDS));
    }

    private PostViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two field ids 0 and 1 that onFieldChange
        // handles for the discussion header and share view.
        super(bindingComponent, root, 2
            , (ImageButton) bindings[4]
            , (DocumentsView) bindings[30]
            , (FrameLayout) bindings[0]
            , (DsTextView) bindings[17]
            , (LinearLayout) bindings[20]
            , (DsTextView) bindings[22]
            , (DsTextView) bindings[21]
            , (LinearLayout) bindings[39]
            , (ImageButton) bindings[5]
            , (View) bindings[6]
            , (DsTextView) bindings[25]
            , (DsTextView) bindings[26]
            , (LinearLayout) bindings[3]
            , (DsTextView) bindings[34]
            , (CreatorView) bindings[10]
            , (LinearLayout) bindings[19]
            , (DiscussionHeaderBinding) bindings[7]
            , (ImageQuickPollView) bindings[12]
            , (LinearLayout) bindings[2]
            , (ImageButton) bindings[35]
            , (LinearLayout) bindings[29]
            , (RelativeLayout) bindings[15]
            , (MediaView) bindings[16]
            , (LinkButton) bindings[32]
            , (LinearLayout) bindings[31]
            , (ImageView) bindings[38]
            , (DsTextView) bindings[18]
            , (DsTextView) bindings[36]
            , (QuickPollView) bindings[13]
            , (ShareViewBinding) bindings[8]
            , (DsTextView) bindings[11]
            , (DsTextView) bindings[24]
            , (DsTextView) bindings[23]
            , (DsTextView) bindings[14]
            , (LinearLayout) bindings[1]
            , (PostView) bindings[9]
            , (DsTextView) bindings[37]
            , (TranslateView) bindings[33]
            , (DsButton) bindings[27]
            , (SocialReactionsView) bindings[28]
            );
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.menuButton.setTag(null);
        this.discussionLayout.setTag(null);
        // Makes this binding the container of the included binding, so a rebind the child requests
        // is routed through this one.
        setContainedBinding(this.discussionHeader);
        this.innerLayout.setTag(null);
        setContainedBinding(this.shareView);
        this.outerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only the full-rebind bit 0x4, then invalidates both children so the next
                // pass rebinds the whole card.
                dirtyFlags = 0x4L;
        }
        discussionHeader.invalidateAll();
        shareView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after this binding's own flags, so pending work in either included
        // layout makes the whole card report pending.
        if (discussionHeader.hasPendingBindings()) {
            return true;
        }
        if (shareView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Elevation 20.0f is applied only when bit 0x4 is set, that is on the first pass and after
        // each invalidateAll. Bits 0x1 and 0x2 trigger no work here but are cleared with the rest.
        if ((dirtyFlags & 0x4L) != 0) {

                BindingAdapters.setElevation(this.actionButton, 20.0f);
                BindingAdapters.setElevation(this.menuButton, 20.0f);
        }
        // Both children are executed on every pass whatever bits were set, so their own dirty
        // flags decide what they redraw.
        executeBindingsOn(discussionHeader);
        executeBindingsOn(shareView);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on so lifecycle-aware data inside the included layouts follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        discussionHeader.setLifecycleOwner(lifecycleOwner);
        shareView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids other than 0 and 1 return false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDiscussionHeader((DiscussionHeaderBinding) object, fieldId);
            case 1 :
                return onChangeShareView((ShareViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDiscussionHeader(DiscussionHeaderBinding DiscussionHeader, int fieldId) {
        // Field id 0 is the data binding id for all properties, so any change to the discussion
        // header binding as a whole sets bit 0x1, while other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareView(ShareViewBinding ShareView, int fieldId) {
        // Same rule as the discussion header, recorded in bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
