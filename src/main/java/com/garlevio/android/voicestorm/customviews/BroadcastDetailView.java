/*
 * The constructor inflates view_broadcast_detail into this view and looks up each child once. The
 * setters only store values in fields, so their order does not matter, but render must run after
 * them; bind sets everything and then calls render. The action and post buttons report to the
 * event listener with the card itself, and reaction taps report with the tapped view. Each text
 * part is hidden whenever its value is empty.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.PostUtils;
import com.garlevio.android.voicestorm.broadcast.ArticleBroadcast;
import com.garlevio.android.voicestorm.util.DateFormatHelper;
import com.garlevio.android.voicestorm.util.ImageLoader;
import com.garlevio.android.voicestorm.viewpost.MediaState;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiProviderReaction;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import java.util.Date;
import java.util.List;

import edu.ohsu.now.R;

/**
 * A broadcast's card: title, message, sender, date, priority, documents and one call to action
 * (acknowledge, open the post, take the survey). Setters hold the values; render shows them.
 */
public class BroadcastDetailView extends LinearLayout {

    /** What the card's taps reach. The call to action is an item click, the card's post a post click. */
    public interface BroadcastDetailListener {
        void onReactionClick(View view, DsApiEnums.ProviderReactionTypeEnum reactionType);

        void onItemClick(View view);

        void onPostClick(View view);
    }

    /**
     * Each child is found once in the constructor, so the inflated layout must contain every one
     * of these ids.
     */
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView senderView;
    private final TextView dateView;
    private final TextView priorityView;
    private final TextView contentView;
    private final DocumentsView documentsView;
    private final SocialReactionsView reactionsView;
    private final Button actionButton;
    private final Button postButton;
    private BroadcastDetailListener eventListener;
    private DocumentsView.DocumentsListener documentListener;
    private long broadcastId;
    private String title;
    private String description;
    private DsApiUserOverview sender;
    private Date sentDate;
    private DsApiEnums.UserNotificationPriorityEnum priority;
    private CharSequence content;
    /**
     * The broadcast whose getCallToAction text labels the action button; when it is null, render
     * hides the button.
     */
    private ArticleBroadcast callToAction;
    private List<DsApiDocumentInfo> documents;
    private List<DsApiProviderReaction> reactions;
    /**
     * Set by bindContent from the state's image or by showMedia; null hides the image on render.
     */
    private DsApiImageInfo media;

    public BroadcastDetailView(Context context) {
        this(context, null);
    }

    public BroadcastDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_broadcast_detail, this, true);
        imageView = findViewById(R.id.broadcast_image);
        titleView = findViewById(R.id.broadcast_title);
        descriptionView = findViewById(R.id.broadcast_description);
        senderView = findViewById(R.id.broadcast_sender);
        dateView = findViewById(R.id.broadcast_date);
        priorityView = findViewById(R.id.broadcast_priority);
        contentView = findViewById(R.id.broadcast_content);
        documentsView = findViewById(R.id.broadcast_documents);
        reactionsView = findViewById(R.id.broadcast_reactions);
        actionButton = findViewById(R.id.broadcast_call_to_action);
        postButton = findViewById(R.id.broadcast_view_post);
        // The listeners read eventListener at tap time, so setEventListener works whether it is
        // called before or after this.
        actionButton.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onItemClick(this);
            }
        });
        postButton.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onPostClick(this);
            }
        });
    }

    /** Fills every part from the broadcast and shows it. */
    public void bind(ArticleBroadcast broadcast, MediaState state) {
        DsApiBroadcastInfo info = broadcast.getBroadcastInfo();
        setBroadcastId(info.id);
        // Passing null content empties the content line, so it is hidden on render; the media
        // comes from the state's image, if any.
        bindContent(state, null, null, broadcast);
        setSenderInfo(info.senderInfo);
        setSentDate(info.sentDate);
        setBroadcastPriority(info.getPriority());
        setBroadcastTitle(broadcast.getTitle());
        setBroadcastDescription(broadcast.getDescription());
        setCallToActionButton(broadcast);
        setDocumentsView(info.documents);
        // Only post broadcasts have reactions; every other broadcast passes null.
        setReactions(broadcast instanceof ArticleBroadcast.PostArticleBroadcast ? PostUtils.getReactions(getContext(), ((ArticleBroadcast.PostArticleBroadcast) broadcast).getPost()) : null);
        // Re-enabling here makes a button disabled for an earlier broadcast usable again on this
        // one.
        setAcknowledgeEnabled(true);
        // The post's own button only where the call to action does something else: confirm or share.
        postButton.setVisibility(broadcast instanceof ArticleBroadcast.PostArticleBroadcast
                && (broadcast.requiresAcknowledgement() || ((ArticleBroadcast.PostArticleBroadcast) broadcast).isShareAction()) ? VISIBLE : GONE);
        // Runs last, so every value set above is shown.
        render();
    }

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }

    /**
     * Stores the content and takes the media from the state's image, where a null state clears the
     * media. Both take effect on the next render.
     */
    public void bindContent(@Nullable MediaState state, @Nullable CharSequence content, @Nullable String linkUrl, @Nullable ArticleBroadcast broadcast) {
        this.content = content;
        media = state != null ? state.image : null;
    }

    /**
     * Replaces any media from bindContent; null hides the image on the next render.
     */
    public void showMedia(@Nullable DsApiImageInfo image) {
        media = image;
    }

    /** The reactions the card's post offers on its network. */
    public void setReactions(@Nullable List<DsApiProviderReaction> reactions) {
        this.reactions = reactions;
    }

    public void setSenderInfo(@Nullable DsApiUserOverview sender) {
        this.sender = sender;
    }

    public void setSentDate(@Nullable Date sentDate) {
        this.sentDate = sentDate;
    }

    public void setBroadcastPriority(@Nullable DsApiEnums.UserNotificationPriorityEnum priority) {
        this.priority = priority;
    }

    public void setBroadcastTitle(@Nullable String title) {
        this.title = title;
    }

    public void setBroadcastDescription(@Nullable String description) {
        this.description = description;
    }

    public void setCallToActionButton(@Nullable ArticleBroadcast broadcast) {
        callToAction = broadcast;
    }

    public void setDocumentsView(@Nullable List<DsApiDocumentInfo> documents) {
        this.documents = documents;
    }

    public void setEventListener(@Nullable BroadcastDetailListener listener) {
        eventListener = listener;
    }

    public void setDocumentEventListener(@Nullable DocumentsView.DocumentsListener listener) {
        documentListener = listener;
    }

    /**
     * Unlike the other setters, this acts on the button at once and does not wait for render.
     */
    public void setAcknowledgeEnabled(boolean enabled) {
        actionButton.setEnabled(enabled);
    }

    public void render() {
        // With media present, the image is made visible and loaded from media.url.
        imageView.setVisibility(media == null ? GONE : VISIBLE);
        if (media != null) {
            ImageLoader.load(imageView, media.url);
        }
        show(titleView, title);
        show(descriptionView, description);
        show(contentView, content);
        show(senderView, sender != null ? sender.displayName : null);
        show(dateView, sentDate != null ? DateFormatHelper.formatDate(getContext(), sentDate.getTime()) : null);
        show(priorityView, priority != null ? priority.name() : null);
        // A missing call to action gives null text, so show hides the button; show accepts a
        // Button because Button extends TextView.
        String action = callToAction != null ? callToAction.getCallToAction() : null;
        show(actionButton, action);
        // The document listener is handed over on each render, so it must be set before render to
        // take effect.
        documentsView.setEventListener(documentListener);
        // A null list leaves documentsView's earlier documents in place, but the visibility line
        // below hides them.
        if (documents != null) {
            documentsView.setDocuments(documents);
        }
        // Both a null list and an empty list hide the documents view.
        documentsView.setVisibility(documents == null || documents.isEmpty() ? GONE : VISIBLE);
        // Reaction taps go on with the tapped view, not the card, and the listener is looked up at
        // tap time.
        reactionsView.bind(reactions, (view, type) -> {
            if (eventListener != null) {
                eventListener.onReactionClick(view, type);
            }
        });
    }

    /**
     * Null or empty text hides the view; any other text shows it.
     */
    private static void show(TextView view, @Nullable CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
