/*
 * Declares the views of the broadcast report screen: sender, date, priority, recipients,
 * documents, statistics, a refreshable scroll and an included attachment preview. It also holds
 * four variables (details, fragment, date and user overview) that a subclass binds through
 * abstract setters. Views reach it only through the constructor, in parameter order. inflate
 * obtains the subclass from fragment_manager_broadcast_report.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlevio.android.voicestorm.broadcast.BroadcastDetailsFragment;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.dsapi.v1.type.DsApiBroadcastDetails;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import edu.ohsu.now.R;

import java.util.Date;

public abstract class BroadcastDetailsBinding extends ViewDataBinding {
    @NonNull
    public final DsTextView documentsLink;
    @NonNull
    public final LinearLayout senderView;
    @NonNull
    public final DsTextView dateText;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final DsTextView nameText;
    @NonNull
    public final LinearLayout statsNavigator;
    @NonNull
    public final DsTextView recipientsLabel;
    @NonNull
    public final ImageView priorityIcon;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final NestedScrollView broadcastReportScroll;
    @NonNull
    public final LinearLayout reportContainer;
    @NonNull
    public final DocumentsView documentsView;
    @NonNull
    public final LinearLayout statsSection;
    /** The included broadcast_attachment_preview, whose binding the mapper makes a BroadcastAttachmentPreviewBindingImpl. */
    @NonNull
    public final BroadcastAttachmentPreviewBindingImpl attachmentPreview;
    /**
     * The four variables below start as null, Java's default, and are annotated nullable, so their
     * setters may be given null.
     */
    @Nullable
    protected DsApiBroadcastDetails mBroadcastDetails;
    @Nullable
    protected BroadcastDetailsFragment mFragment;
    @Nullable
    protected Date mDate;
    @Nullable
    protected DsApiUserOverview mUserOverview;

    /**
     * The preview parameter comes second but is stored last; localFieldCount passes through to
     * ViewDataBinding.
     */
    protected BroadcastDetailsBinding(Object bindingComponent, View root, int localFieldCount, DsTextView documentsLink, BroadcastAttachmentPreviewBinding preview, LinearLayout senderView, DsTextView dateText, ImageView avatarView, DsTextView nameText, LinearLayout statsNavigator, DsTextView recipientsLabel, ImageView priorityIcon, SwipeRefreshLayout refreshLayout, NestedScrollView broadcastReportScroll, LinearLayout reportContainer, DocumentsView documentsView, LinearLayout statsSection) {
        super(bindingComponent, root, localFieldCount);
        this.documentsLink = documentsLink;
        this.senderView = senderView;
        this.dateText = dateText;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.statsNavigator = statsNavigator;
        this.recipientsLabel = recipientsLabel;
        this.priorityIcon = priorityIcon;
        this.refreshLayout = refreshLayout;
        this.broadcastReportScroll = broadcastReportScroll;
        this.reportContainer = reportContainer;
        this.documentsView = documentsView;
        this.statsSection = statsSection;
        // The cast requires the included binding to be a BroadcastAttachmentPreviewBindingImpl;
        // any other subclass throws ClassCastException here, during construction.
        this.attachmentPreview = (BroadcastAttachmentPreviewBindingImpl) preview;
    }

    /**
     * Each setter is abstract; how a value reaches the views is left to the subclass.
     */
    public abstract void setDate(@Nullable Date date);

    public abstract void setBroadcastDetails(@Nullable DsApiBroadcastDetails broadcastDetails);

    public abstract void setFragment(@Nullable BroadcastDetailsFragment fragment);

    public abstract void setUserOverview(@Nullable DsApiUserOverview userOverview);

    @NonNull
    public static BroadcastDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The returned binding is cast to BroadcastDetailsBinding, so the layout's binding class
        // must extend it; with a null root the view comes back detached even if attachToRoot is
        // true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_manager_broadcast_report, root, attachToRoot);
    }
}
