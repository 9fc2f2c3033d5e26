/*
 * Exposes the views of the broadcast attachment preview layout as final fields and declares five
 * values that bind into it: title, subtitle, media state, enabled flag and click listener. A
 * concrete subclass supplies the setters and the logic that carries these values to the views.
 * Callers get an instance through bind, which looks up the binding for a view already inflated
 * from R.layout.broadcast_attachment_preview and casts it to this type. The constructor is the
 * only place the final view fields are assigned, so each keeps pointing at the same view for the
 * life of the binding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.SocialReactionsView;
import com.garlevio.android.voicestorm.viewpost.MediaState;

import edu.ohsu.now.R;

public abstract class BroadcastAttachmentPreviewBinding extends ViewDataBinding {
  @NonNull
  public final DsTextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View footerView;

  @NonNull
  public final DsTextView subtitleText;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final LinearLayout mediaContainer;

  @NonNull
  public final DsTextView timeText;

  @NonNull
  public final DsTextView dateText;

  @NonNull
  public final DsButton viewPostButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final DsTextView captionText;

  @NonNull
  public final DsTextView countText;

  @NonNull
  public final DsTextView linkText;

  /** Live stream and event views, which this layout variant does not have: always null here. */
  @Nullable
  public TextView statusLabel;

  @Nullable
  public TextView watchLiveButton;

  @Nullable
  public TextView eventDatePrimary;

  @Nullable
  public TextView eventDateSecondary;

  @Nullable
  public View eventDateContainer;

  /**
   * The backing fields for the five bindable values follow. This class only reads mViewPost and
   * writes none of them; setting them is left to the abstract setters.
   */
  @Bindable
  protected CharSequence mTitle;

  @Bindable
  protected CharSequence mSubtitle;

  @Bindable
  protected MediaState mViewPost;

  @Bindable
  protected boolean mEnabled;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The view arguments must be this layout's
   * own views, because the final fields can be assigned nowhere else.
   */
  protected BroadcastAttachmentPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View headerView, DsTextView titleText, View dividerView, View footerView,
      DsTextView subtitleText, MediaView mediaView, LinearLayout mediaContainer,
      DsTextView timeText, DsTextView dateText, DsButton viewPostButton, LinearLayout footerLayout,
      DsTextView captionText, DsTextView countText, DsTextView linkText,
      SocialReactionsView reactionsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.footerView = footerView;
    this.subtitleText = subtitleText;
    this.mediaView = mediaView;
    this.mediaContainer = mediaContainer;
    this.timeText = timeText;
    this.dateText = dateText;
    this.viewPostButton = viewPostButton;
    this.footerLayout = footerLayout;
    this.captionText = captionText;
    this.countText = countText;
    this.linkText = linkText;
  }

  public abstract void setTitle(@Nullable CharSequence title);

  public abstract void setSubtitle(@Nullable CharSequence subtitle);

  public abstract void setViewPost(@Nullable MediaState viewPost);

  /**
   * Returns mViewPost exactly as stored. It is null if nothing has written it.
   */
  @Nullable
  public MediaState getViewPost() {
    return mViewPost;
  }

  public abstract void setEnabled(boolean enabled);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Uses the app-wide default binding component from DataBindingUtil, which is null unless one has
   * been set.
   */
  public static BroadcastAttachmentPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BroadcastAttachmentPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from broadcast_attachment_preview. A binding for another
    // layout would fail here with ClassCastException.
    return (BroadcastAttachmentPreviewBinding)bind(component, view, R.layout.broadcast_attachment_preview);
  }
}
