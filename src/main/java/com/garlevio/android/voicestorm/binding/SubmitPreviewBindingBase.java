/*
 * Abstract data binding for the submit preview layout. The constructor receives each view of the
 * layout in one fixed order and keeps it in a public final field, so callers reach views directly
 * rather than by id lookup. The single bound variable, a nullable SubmitPreviewViewModel, is left
 * to the concrete subclass through setViewModel. Views never change after construction; only the
 * view model can.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.CreatorView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.customviews.LinkButton;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.android.voicestorm.submit.viewmodel.SubmitPreviewViewModel;

public abstract class SubmitPreviewBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageButton firstIconButton;
    @NonNull
    public final DocumentsView documentsView;
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final ImageButton secondIconButton;
    @NonNull
    public final DsTextView postAuthor;
    @NonNull
    public final DsTextView postBody;
    @NonNull
    public final CreatorView postCreatorView;
    @NonNull
    public final LinearLayout postDetails;
    @NonNull
    public final LinearLayout iconButtonContainer;
    @NonNull
    public final LinearLayout postLowerViewContainer;
    @NonNull
    public final RelativeLayout postMediaBannerContainer;
    /**
     * Named as a container but typed as the custom MediaView, so it is used through that class
     * rather than as a plain layout.
     */
    @NonNull
    public final MediaView postMediaContainer;
    @NonNull
    public final LinkButton postPermalink;
    @NonNull
    public final LinearLayout postPermalinkViewCountContainer;
    @NonNull
    public final DsTextView postPointsBanner;
    @NonNull
    public final DsTextView postSubtitle;
    @NonNull
    public final DsTextView postTitle;
    @NonNull
    public final DsTextView postTitleAlt;
    @NonNull
    public final LinearLayout postUpperViewContainer;
    /**
     * previewCheckBox and sharedCheckBox are both DsApiCheckBox, so a caller can swap them by
     * mistake without a type error.
     */
    @NonNull
    public final DsApiCheckBox previewCheckBox;
    @NonNull
    public final DsTextView submitBroadcastText;
    /**
     * This field, shareableLabel and the two label fields further down are plain TextViews; every
     * other text field here is a DsTextView.
     */
    @NonNull
    public final TextView previewNoteText;
    @NonNull
    public final ConstraintLayout previewOptionContainer;
    @NonNull
    public final TextView shareableLabel;
    @NonNull
    public final DsTextView statusText;
    /**
     * Typed only as View, so anything beyond View methods needs a cast by the caller.
     */
    @NonNull
    public final View submitPreviewLayer;
    @NonNull
    public final LinearLayout optionsLayout;
    /**
     * A PostView kept alongside the separate post* view fields; this class sets up no link between
     * them.
     */
    @NonNull
    public final PostView submitPreviewPostView;
    @NonNull
    public final TextView previewVisibleLabel;
    @NonNull
    public final TextView previewAllowedLabel;
    @NonNull
    public final DsApiCheckBox sharedCheckBox;
    @NonNull
    public final ConstraintLayout broadcastOptionContainer;
    @NonNull
    public final DsTextView submitShareableText;
    /**
     * Starts null; this class neither assigns nor reads it, so its value depends entirely on the
     * subclass's setViewModel.
     */
    @Nullable
    protected SubmitPreviewViewModel viewModel;

    /**
     * Argument order must match the subclass's call exactly. Many parameters share a type
     * (DsTextView, LinearLayout, TextView, ImageButton), so swapped arguments still compile and
     * wire the wrong view to a field.
     */
    protected SubmitPreviewBindingBase(Object bindingComponent, View root, int localFieldCount, ImageButton firstIconButton, DocumentsView documentsView, LinearLayout menuLayout, ImageButton secondIconButton, DsTextView postAuthor, DsTextView postBody, CreatorView postCreatorView, LinearLayout postDetails, LinearLayout iconButtonContainer, LinearLayout postLowerViewContainer, RelativeLayout postMediaBannerContainer, MediaView postMediaContainer, LinkButton postPermalink, LinearLayout postPermalinkViewCountContainer, DsTextView postPointsBanner, DsTextView postSubtitle, DsTextView postTitle, DsTextView postTitleAlt, LinearLayout postUpperViewContainer, DsApiCheckBox previewCheckBox, DsTextView submitBroadcastText, TextView previewNoteText, ConstraintLayout previewOptionContainer, TextView shareableLabel, DsTextView statusText, View submitPreviewLayer, LinearLayout optionsLayout, PostView submitPreviewPostView, TextView previewVisibleLabel, TextView previewAllowedLabel, DsApiCheckBox sharedCheckBox, ConstraintLayout broadcastOptionContainer, DsTextView submitShareableText) {
        // Must come first in the constructor; ViewDataBinding keeps the component and root and
        // sizes its observed-field tracking from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.firstIconButton = firstIconButton;
        this.documentsView = documentsView;
        this.menuLayout = menuLayout;
        this.secondIconButton = secondIconButton;
        this.postAuthor = postAuthor;
        this.postBody = postBody;
        this.postCreatorView = postCreatorView;
        this.postDetails = postDetails;
        this.iconButtonContainer = iconButtonContainer;
        this.postLowerViewContainer = postLowerViewContainer;
        this.postMediaBannerContainer = postMediaBannerContainer;
        this.postMediaContainer = postMediaContainer;
        this.postPermalink = postPermalink;
        this.postPermalinkViewCountContainer = postPermalinkViewCountContainer;
        this.postPointsBanner = postPointsBanner;
        this.postSubtitle = postSubtitle;
        this.postTitle = postTitle;
        this.postTitleAlt = postTitleAlt;
        this.postUpperViewContainer = postUpperViewContainer;
        this.previewCheckBox = previewCheckBox;
        this.submitBroadcastText = submitBroadcastText;
        this.previewNoteText = previewNoteText;
        this.previewOptionContainer = previewOptionContainer;
        this.shareableLabel = shareableLabel;
        this.statusText = statusText;
        this.submitPreviewLayer = submitPreviewLayer;
        this.optionsLayout = optionsLayout;
        this.submitPreviewPostView = submitPreviewPostView;
        this.previewVisibleLabel = previewVisibleLabel;
        this.previewAllowedLabel = previewAllowedLabel;
        this.sharedCheckBox = sharedCheckBox;
        this.broadcastOptionContainer = broadcastOptionContainer;
        this.submitShareableText = submitShareableText;
    }

    /**
     * Declared here so code holding the base type can bind a view model without knowing the
     * concrete subclass; null is accepted.
     */
    public abstract void setViewModel(@Nullable SubmitPreviewViewModel viewModel);
}
