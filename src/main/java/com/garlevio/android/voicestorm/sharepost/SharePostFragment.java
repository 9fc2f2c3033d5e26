/*
 * Drives the share screen for one post, which either shares it to the user's selected channels or,
 * when a reaction type is given, sends a reaction such as a like or comment through the selected
 * channels. onCreateView reads the arguments, restores or computes the selected channel ids and
 * loads the user's channels into userChannelMap. It then either sends the user off to add a
 * channel or builds the selection through updateSelectedChannels, the tooltips and the row of
 * other share options. updateSelectedChannels rebuilds channelItems and then runs the share-mode
 * path (updateChannelSections, setupSuggestedTextWatchers) or the reaction path (updateReactionUi,
 * markReactionTargets). Picker results come back in onActivityResult, and submission results in
 * onShareComplete or onReactionComplete, which set the activity result and finish the activity.
 */
package com.garlevio.android.voicestorm.sharepost;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.PostUtils;
import com.garlevio.android.voicestorm.PostViewHelper;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.BaseFragment;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.FragmentCallback;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.activity.ScheduleShareDialog;
import com.garlevio.android.voicestorm.channel.BaseChannelFragment;
import com.garlevio.android.voicestorm.channel.ChannelDisplayHelper;
import com.garlevio.android.voicestorm.channel.ChannelSelectionHelper;
import com.garlevio.android.voicestorm.customviews.CategoryDialogFragment;
import com.garlevio.android.voicestorm.databinding.FragmentSharePostBinding;
import com.garlevio.android.voicestorm.databinding.ShareChannelFooterBinding;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.android.voicestorm.util.ErrorMessages;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiOtherSharingOptionConfig;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostShareCommentRules;
import com.garlevio.dsapi.v1.type.DsApiProviderReaction;
import com.garlevio.dsapi.v1.type.DsApiSuccess;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;
import com.garlevio.dsapi.v1.prefs.ShowOncePrefs;
import com.garlevio.dsapi.v1.session.SessionHelper;

import edu.ohsu.now.R;

import j.b.a.a.g_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Main fragment for presenting share UI.
 */
public class SharePostFragment extends BaseChannelFragment implements GenericDialogFragment.DialogCallback, HostActivity.HostEventListener {

    /**
     * Built from the fully qualified class name plus a suffix, which keeps it apart from tags
     * built the same way for other fragment classes.
     */
    public static final String FRAGMENT_TAG = SharePostFragment.class.getName() + ".FRAGMENT_TAG";

    /**
     * Reset to false and set again by each updateChannelSections pass, so they describe only the
     * latest selection; setupSuggestedTextWatchers and getTooltipAnchor read them afterwards.
     */
    public boolean hasTwitter = false;
    public boolean hasFacebook = false;
    public boolean hasOther = false;

    private FragmentSharePostBinding binding;
    /**
     * Looked up through AppStrings by the post id argument in onCreateView. It supplies the
     * provider, the suggested texts, the share restrictions and the comment rules used throughout
     * the fragment.
     */
    private DsApiPost post;
    /**
     * Null means a new share and non-null means reaction mode. It picks the branch in onClick and
     * updateSelectedChannels, and it changes which channels ChannelSelectionHelper returns.
     */
    private DsApiEnums.ProviderReactionTypeEnum reactionType;
    /**
     * Optional provider name from the arguments. When it is set and the user has no channel for
     * it, onCreateView skips the normal screen and starts a direct Facebook share or the
     * add-channel flow.
     */
    private String shareType;

    /**
     * The current selection. It is saved in onSaveInstanceState and restored first in
     * onCreateView, and ids with no entry in userChannelMap are kept here but get no item.
     */
    private long[] selectedChannelIds;
    /**
     * Zero until onAddChannel stores the id of a newly added channel. In onActivityResult, request
     * 3 reads zero as "nothing was added" and finishes the activity.
     */
    private long channelId;

    /**
     * Keyed by userChannelId. loadUserChannels replaces it wholesale, so it must be reloaded
     * before new ids from an add or pick can resolve.
     */
    private Map<Long, DsApiUserChannel> userChannelMap;

    /**
     * One item for each selected id found in userChannelMap, in the order of the id array;
     * updateSelectedChannels replaces the list on every call.
     */
    private List<SelectedChannelItem> channelItems;
    /**
     * Twitter, Facebook and other, in that order, created only by setupSuggestedTextWatchers. It
     * therefore stays null in reaction mode, which is why getActiveEditText checks for null.
     */
    private List<ShareDestination> destinations;
    private ShareDestination twitterDestination;
    private ShareDestination facebookDestination;
    private ShareDestination otherDestination;
    /** The watchers of the Facebook and other editors, replaced on each channel update. */
    private TextWatcher facebookWatcher;
    private TextWatcher otherWatcher;
    /**
     * Both are built only when ShowOncePrefs allows it in showTooltips, so either may still be
     * null when dismissTooltips runs.
     */
    private g_2 switchTooltip;
    private g_2 addTooltip;
    /**
     * Rebuilt at the start of updateShareOptionVisibility, before the instance canShareOn checks
     * read it.
     */
    private Map<DsApiEnums.ChannelTypeEnum, DsApiOtherSharingOptionConfig> sharingOptions;
    /**
     * Taken from the reaction whose type equals reactionType. When none matches, the text stays
     * null and the limit stays 0, and updateReactionUi reads a limit of 0 as "empty text is
     * allowed".
     */
    private String reactionText;
    private int reactionMaxLength;

    private Button shareButton;
    /**
     * Read with a default of 0 and boxed, so after onCreateView it holds 0 rather than null when
     * the argument is missing; the submit calls then send the string "0".
     */
    private Long activityId;
    /**
     * Passed unchanged to both the share and the reaction calls as the reason for the user
     * activity.
     */
    private DsApiEnums.UserActivityReasonEnum activityReason;

    public SharePostFragment() {
    }

    //region DataBinding callback methods

    private int shownChannelCount = 0;

    /**
     * Checks if any of the share modality options are visible.
     * @return True if any share modality is visible.
     */
    private boolean isAnyOptionVisible() {
        // Checks the same three switches, in the same order, that getTooltipAnchor(1) searches, so
        // when this returns true the anchor lookup finds a view.
        return binding.twitterSwitchButton.getVisibility() == View.VISIBLE
                || binding.facebookSwitchButton.getVisibility() == View.VISIBLE
                || binding.otherSwitchButton.getVisibility() == View.VISIBLE;
    }

    /**
     * One shared instance, which showTooltips posts to the share button so both tooltips close
     * after 3000 ms.
     */
    Runnable hideTooltipRunnable = () -> dismissTooltips();

    private void dismissTooltips() {
        // Null checks are needed because each tooltip exists only once showTooltips has built it.
        if (switchTooltip != null)
            switchTooltip.dismiss();
        if (addTooltip != null)
            addTooltip.dismiss();
    }

    private void onHeightAnimated(ValueAnimator animation) {
        // Called on each frame of the collapse animation from onHostTouchEvent, which runs from
        // the container's current height down to 0, for example 240 to 0 over 150 ms. Changing the
        // layout params alone does not re-measure, so requestLayout follows.
        binding.shareOptionsContainer.getLayoutParams().height = (int) animation.getAnimatedValue();
        binding.shareOptionsContainer.requestLayout();
        // The last frame yields exactly 0. At that point the container is removed from layout and
        // the keyboard is opened for the editor that was touched.
        if (binding.shareOptionsContainer.getLayoutParams().height == 0) {
            binding.shareOptionsContainer.setVisibility(View.GONE);
            getHostActivity().showKeyboard(null);
        }
    }

    private void showSwitchTooltip() {
        // Guards against showing again when showTooltips runs more than once, for example after a
        // channel is added, and posts this method a second time.
        if (!switchTooltip.isShowing()) {
            switchTooltip.show();
        }
    }

    private void showAddTooltip() {
        if (!addTooltip.isShowing()) {
            addTooltip.show();
        }
    }

    /**
     * Builds the result the calling activity receives. The leaderboard flag follows the session
     * setting only for immediate shares and is false for both scheduled types. The channel count
     * is the number of selected items, not the number that succeeded.
     */
    private void finishWithSuccess(DsApiEnums.ScheduleTypeEnum scheduleType, String message) {
        Intent data = new Intent();
        switch (scheduleType) {
            case Now:
                data.putExtra("BUNDLE_SHARE_SHOW_VIEW_LEADERBOARD", SessionManager.getInstance().getSettings().enableLeaderboards);
                break;
            case Auto:
            case Manual:
                data.putExtra("BUNDLE_SHARE_SHOW_VIEW_LEADERBOARD", false);
                break;
        }
        data.putExtra("BUNDLE_SHARE_SUCCESS_MESSAGE", message);
        data.putExtra("BUNDLE_SHARE_TYPE", scheduleType);
        data.putExtra("BUNDLE_SHARE_CHANNEL_COUNT", channelItems.size());
        data.putExtra("BUNDLE_SHARE_TOTAL_SUCCESS", true);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private boolean isSingleAuthRequired() {
        // True only when exactly one channel is selected and that channel needs re-authorisation;
        // isShareDisabled uses it to block sharing.
        return channelItems.size() == 1 && channelItems.get(0).channel.getStatus() == DsApiEnums.UserChannelStatusEnum.AuthRequired;
    }

    /**
     * Maps the sharing option configs by their channel type.
     */
    private static Map<DsApiEnums.ChannelTypeEnum, DsApiOtherSharingOptionConfig> toSharingOptionMap(@NonNull List<DsApiOtherSharingOptionConfig> options) {
        // Options with the same channel type overwrite each other, so the last one in the list
        // wins.
        Map<DsApiEnums.ChannelTypeEnum, DsApiOtherSharingOptionConfig> mapping = new HashMap<>(options.size());
        for (DsApiOtherSharingOptionConfig option : options) {
            mapping.put(option.getChannelType(), option);
        }
        return mapping;
    }

    @CallbackKeep
    public void onChannelIconClick(View view) {
        // The clicked view's id selects which section is shown; updateChannelIcons understands
        // only the three icon button ids.
        updateChannelIcons(view.getId());
    }

    private void updateChannelIcons(int selectedViewId) {
        // At most one of these is true. An unknown id, such as the 0 that updateChannelSections
        // passes when no channel is selected, hides all three sections and tints all icons as
        // unselected.
        boolean isTwitter = selectedViewId == R.id.twitter_icon_button;
        boolean isFacebook = selectedViewId == R.id.facebook_icon_button;
        boolean isOther = selectedViewId == R.id.other_icon_button;

        binding.twitterSection.setVisibility(isTwitter ? View.VISIBLE : View.GONE);
        binding.twitterCharCounter.setVisibility(isTwitter ? View.VISIBLE : View.GONE);
        
        binding.facebookSection.setVisibility(isFacebook ? View.VISIBLE : View.GONE);

        binding.otherSection.setVisibility(isOther ? View.VISIBLE : View.GONE);

        // The selected icon keeps its own colours, and the others get the 60 percent white tint
        // from applyDisabledTint.
        setIconDrawable(isTwitter, binding.twitterIconButton, R.drawable.channel_twitter);
        setIconDrawable(isFacebook, binding.facebookIconButton, R.drawable.channel_facebook);
        setProviderIcon(isOther, binding.otherIconButton);

        binding.setTwitterSelected(isTwitter);

        // This only ever disables the button; it is enabled again in updateSelectedChannels.
        if (isShareDisabled()) {
            shareButton.setEnabled(false);
        }
    }

    /**
     * Bind dividers and padding of the overflow and facebook icon containers.
     * @param shownCount How many of the main channels are visible
     * @param selectedViewId View id of share modality currently selected
     */
    private void updateDividers(int shownCount, int selectedViewId) {
        // With more than one icon group shown, the other icon gets a left divider and 24 dp of
        // padding on both sides. A single group gets no divider and 8 dp of left padding. For
        // example, Twitter plus LinkedIn gives a count of 2 and so a divider.
        if (shownCount > 1) {
            binding.otherIconContainer.setBackgroundResource(R.drawable.bg_left_vertical_divider);
            binding.otherIconContainer.setPadding(DimensionUtils.dpToPx(getContext(), 24), 0, DimensionUtils.dpToPx(getContext(), 24), 0);
        } else {
            binding.otherIconContainer.setBackground(null);
            binding.otherIconContainer.setPadding(DimensionUtils.dpToPx(getContext(), 8), 0, DimensionUtils.dpToPx(getContext(), 24), 0);
        }

        // the facebook icon container gets a divider when twitter is selected
        if (selectedViewId == R.id.twitter_icon_button) {
            binding.facebookIconContainer.setBackgroundResource(R.drawable.bg_left_vertical_divider);
            binding.facebookIconContainer.setPadding(DimensionUtils.dpToPx(getContext(), 24), 0, DimensionUtils.dpToPx(getContext(), 24), 0);
        } else {
            binding.facebookIconContainer.setBackground(null);
            binding.facebookIconContainer.setPadding(DimensionUtils.dpToPx(getContext(), 8), 0, DimensionUtils.dpToPx(getContext(), 24), 0);
        }
    }

    private void setProviderIcon(boolean isOtherSelected, ImageButton imageButton) {
        // Collects the distinct providers of the selected channels that are neither Twitter nor
        // Facebook, in first-seen order. Two or more give an overlapped icon, one gives a plain
        // icon, and none leaves the button as it was.
        List<String> providerList = new ArrayList<>();
        for (SelectedChannelItem channelItem : channelItems) {
            if (!ChannelDisplayHelper.isTwitter(channelItem.channel.provider) && !ChannelDisplayHelper.isFacebook(channelItem.channel.provider)) {
                if (!providerList.contains(channelItem.channel.provider)) {
                    providerList.add(channelItem.channel.provider);
                }
            }
        }
        if (!providerList.isEmpty()) {
            if (providerList.size() > 1) {
                LayerDrawable icon = buildOverlappedIcons(providerList);
                if (!isOtherSelected) {
                    icon.getDrawable(0);
                    // Mutating first gives this drawable its own state, so the tint does not
                    // spread to other drawables loaded from the same resources.
                    icon.mutate();
                    icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.white_60_percent), PorterDuff.Mode.SRC_ATOP);
                }
                imageButton.setImageDrawable(icon);
            } else {
                setIconDrawable(isOtherSelected, imageButton, ChannelDisplayHelper.getChannelIcon(getContext(), providerList.get(0), true));
            }
        }
    }

    public void onClick(View view) {
        // The share button hides the keyboard first. A new share then goes through the schedule
        // sheet, while a reaction is sent at once. Every other button hands the post to the
        // SharePostTaskFragment found in the fragment manager.
        switch (view.getId()) {
            case R.id.share_button:
                getHostActivity().hideKeyboard();
                if (reactionType == null) {
                    showScheduleDialog();
                } else {
                    submitReaction();
                }
                break;
            case R.id.share_other_options_email:
                SharePostTaskFragment.find(getFragmentManager()).shareByEmail(post);
                break;
            case R.id.share_other_options_copy_link:
                SharePostTaskFragment.find(getFragmentManager()).copyLink(post);
                break;
            case R.id.share_other_options_more:
                SharePostTaskFragment.find(getFragmentManager()).shareMore(post);
                break;
            case R.id.share_other_options_facebook:
                // The callback names a method of this fragment as a string, so renaming
                // onShareOnFacebookResult means changing this string as well.
                SharePostTaskFragment.find(getFragmentManager()).shareOnFacebook(post, createCallback("onShareOnFacebookResult"));
                break;
            case R.id.share_other_options_twitter:
                SharePostTaskFragment.find(getFragmentManager()).shareOnTwitter(post);
                break;
            case R.id.share_other_options_linked_in:
                SharePostTaskFragment.find(getFragmentManager()).shareOnLinkedIn(post);
                break;
            case R.id.share_other_options_xing:
                SharePostTaskFragment.find(getFragmentManager()).shareOnXing(post);
                break;
        }
    }

    @CallbackKeep
    public void onClickChannelList() {
        openChannelPicker();
    }

    public boolean isNewShare() {
        // True exactly when no reaction type was passed in the arguments.
        return reactionType == null;
    }

    //endregion

    //region Model data models

    public static boolean canShareLink(DsApiPost post) {
        // All three must hold: the post is not images-only, sharing is not restricted, and the
        // session setting shows share links.
        return !post.shareImagesOnly && !PostViewHelper.isSharingRestricted(post) && SessionManager.getInstance().getSettings().showPostShareLinks;
    }

    public static boolean canShareByEmail(DsApiPost post) {
        // Because && binds tighter than ||, alwaysAllowsSharing alone is enough. Otherwise the
        // post must be unrestricted, shareable, not images-only, and email sharing must be enabled
        // in the settings.
        return PostViewHelper.alwaysAllowsSharing(post) ||
                !PostViewHelper.isSharingRestricted(post) && PostUtils.isShareable(post) && !post.shareImagesOnly
                        && SessionManager.getInstance().getSettings().enableShareByEmail;
    }

    public boolean canShareOnTwitter(DsApiPost post) {
        try {
            // Besides answering, this sets the Twitter option label to the config's display name.
            // Any exception, including a null sharingOptions, is logged and read as "cannot
            // share".
            DsApiOtherSharingOptionConfig config = sharingOptions.get(DsApiEnums.ChannelTypeEnum.TwitterNative);
            if (config != null) {
                binding.twitterOptionLabel.setText(config.displayName);
            }
            boolean canShare = config != null;
            // A post with share restrictions can only narrow the answer; the &= never turns false
            // into true.
            if (ChannelSelectionHelper.hasShareRestrictions(post)) {
                canShare &= ChannelSelectionHelper.allowsChannelType(post, DsApiEnums.ChannelTypeEnum.TwitterNative.name());
            }
            return canShare;
        } catch (Exception e) {
            Log.d("SharePostTaskFragment", "TwitterNative not enabled.");
            return false;
        }
    }

    public boolean canShareOnXing(DsApiPost post) {
        // Unlike the Twitter, LinkedIn and Facebook checks, this one consults isSharingRestricted
        // and the images-only flag rather than the per-channel-type restrictions.
        DsApiOtherSharingOptionConfig config = sharingOptions.get(DsApiEnums.ChannelTypeEnum.XingNative);
        return config != null && !PostViewHelper.isSharingRestricted(post) && !post.shareImagesOnly;
    }

    public boolean canShareOnLinkedIn(DsApiPost post) {
        // A config must exist for the type, and a restricted post must also list LinkedInNative
        // among its allowed channel types.
        boolean canShare = sharingOptions.get(DsApiEnums.ChannelTypeEnum.LinkedInNative) != null;
        if (ChannelSelectionHelper.hasShareRestrictions(post)) {
            canShare &= ChannelSelectionHelper.allowsChannelType(post, DsApiEnums.ChannelTypeEnum.LinkedInNative.name());
        }
        return canShare;
    }

    public boolean canShareOnFacebookNative(DsApiPost post) {
        // Needs a config plus either the Facebook app or its SDK. For example, an images-only post
        // returns false even when everything else allows sharing, because the final
        // non-short-circuit & still gives the same result as &&.
        boolean canShare = sharingOptions.get(DsApiEnums.ChannelTypeEnum.FacebookNative) != null
                && (SharePostTaskFragment.isFacebookAppInstalled() || SharePostTaskFragment.isFacebookSdkAvailable());
        if (ChannelSelectionHelper.hasShareRestrictions(post)) {
            canShare &= ChannelSelectionHelper.allowsChannelType(post, DsApiEnums.ChannelTypeEnum.FacebookNative.name());
        }
        return !post.shareImagesOnly & canShare;
    }

    public static boolean canShareNatively(DsApiPost post) {
        // Like canShareByEmail, but gated by the native sharing setting and without the
        // images-only check.
        return PostViewHelper.alwaysAllowsSharing(post) ||
                !PostViewHelper.isSharingRestricted(post) && PostUtils.isShareable(post) && SessionManager.getInstance().getSettings().enableNativeMobileSharing;
    }

    /**
     * Apply disabled color to a given drawable.
     * @param startDrawable Drawable to tint to the disabled state color.
     * @return Tinted drawable
     */
    public Drawable applyDisabledTint(Drawable startDrawable) {
        // A null drawable passes straight through, so setIconDrawable can hand over an unresolved
        // resource.
        if (startDrawable == null) {
            return null;
        }

        // Mutating keeps the grey tint on this instance only, rather than on every icon loaded
        // from the same resource.
        startDrawable = startDrawable.mutate();
        startDrawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.white_60_percent), PorterDuff.Mode.SRC_ATOP);
        return startDrawable;
    }

    /**
     * Set the icon color based on the disabled or selected state.
     * @param isSelected True if the mode select button is selected
     * @param imageButton ImageButton for the mode selection
     * @param resId Resource id of the icon. This becomes the "selected" state.
     */
    public void setIconDrawable(boolean isSelected, ImageButton imageButton, @DrawableRes int resId) {
        // A fresh drawable is loaded on each call, so a button that was tinted earlier shows
        // untinted again once it becomes selected.
        Drawable startDrawable = ContextCompat.getDrawable(getContext(), resId);
        Drawable buttonDrawable = !isSelected ? applyDisabledTint(startDrawable) : startDrawable;
        imageButton.setImageDrawable(buttonDrawable);
    }

    //endregion

    private boolean isShareDisabled() {
        // The button is disabled when the only selected channel needs re-authorisation or when
        // nothing is selected.
        return isSingleAuthRequired() || selectedChannelIds.length < 1;
    }

    //region Navigation Callback methods

    /**
     * For a reaction, checks that the user has a channel of the post's provider.
     * Otherwise, when a share type is given, checks that the user has a channel
     * of that provider.
     *
     * @return true if a matching channel exists or no provider is required.
     */
    private boolean hasChannelForProvider() {
        // Reaction mode compares each user channel's provider, ignoring case, with the post's
        // provider after PostUtils.toChannelProvider maps it. Share-type mode compares with
        // shareType directly, so "linkedin" matches "LinkedIn". With neither, any channel set
        // passes.
        if (reactionType != null) {
            for (DsApiUserChannel channel : userChannelMap.values()) {
                if (channel.provider.equalsIgnoreCase(PostUtils.toChannelProvider(post.provider))) {
                    return true;
                }
            }
            return false;
        } else if (shareType != null) {
            for (DsApiUserChannel channel : userChannelMap.values()) {
                if (channel.provider.equalsIgnoreCase(shareType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * For a reaction, checks if a selected channel matches the post's provider.
     *
     * @return true if there's a selected provider
     */
    private boolean hasSelectedProvider() {
        // Only the selected items count here. When none matches the post's provider,
        // updateSelectedChannels shows the add-channel prompt even though channels are selected.
        if (reactionType != null) {
            for(SelectedChannelItem item : channelItems) {
                if (item.channel.provider.equalsIgnoreCase(PostUtils.toChannelProvider(post.provider))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private boolean isNativeShareEnabled() {
        // While the Facebook section is visible, this requires the setting to enable suggested
        // text on all channels and the Facebook switch to be enabled. Otherwise either the Twitter
        // switch or the other switch being enabled is enough. showTooltips uses it to decide
        // whether the switch tooltip makes sense.
        if (binding.facebookSection.getVisibility() == View.VISIBLE) {
            return SessionManager.getInstance().getSettings().getEnableSuggestedShareText() == DsApiEnums.EnableSuggestedShareTextEnum.EnabledAllChannels &&
                    binding.facebookSwitchButton.isEnabled();
        }
        return binding.twitterSwitchButton.isEnabled() || binding.otherSwitchButton.isEnabled();
    }

    private void openChannelPicker() {
        Intent updatePicker;
        // With no usable channels, the user is sent to add one (request 2). Otherwise the channel
        // picker opens with the current selection (request 1), and onActivityResult tells the two
        // apart by these codes.
        if (userChannelMap == null || userChannelMap.isEmpty()) {
            getArgs().getStringArrayList("BUNDLE_CHANNEL_TYPES");
            BundleBuilder builder = BundleBuilder.create();
            builder.putString("com.garlevio.android.voicestorm.PostId", post.postId);
            builder.putStringArrayList("BUNDLE_CHANNEL_TYPES",
                    ChannelSelectionHelper.getChannelTypes(post, reactionType != null));
            Bundle extras = builder.build();
            updatePicker = ActivityLauncher.createIntent(getContext(), ActivityLauncher.Destination.AddChannel, extras, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(updatePicker, 2);
        } else {
            BundleBuilder builder = BundleBuilder.create();
            builder.putLongArray("BUNDLE_SELECTED_CHANNEL_IDS", selectedChannelIds);
            builder.putString("com.garlevio.android.voicestorm.PostId", post.postId);
            builder.putEnum("com.garlevio.android.voicestorm.ReactionType", reactionType);
            builder.putStringArrayList("BUNDLE_CHANNEL_TYPES",
                    ChannelSelectionHelper.getChannelTypes(post, reactionType != null));
            Bundle bundle = builder.build();
            updatePicker = ActivityLauncher.createIntent(getContext(), ActivityLauncher.Destination.Channels, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(updatePicker, 1);
        }
        // Registering on the event bus lets onAddChannel receive a channel added during the picker
        // flow; onAddChannel unregisters again.
        VoiceStormApp.getInstance().getEventBus().register(this);
    }

    @CallbackKeep
    protected void onAddChannel(boolean success, String message, long addedChannelId) {
        // Stored first, so onChannelAdded selects the new channel, and even when the fragment is
        // no longer added, so onActivityResult can still see the new id. The bus is unregistered
        // after each result, so every openChannelPicker call registers again.
        this.channelId = addedChannelId;
        if (isAdded()) {
            handleAddChannel(success, message, addedChannelId);
        }
        VoiceStormApp.getInstance().getEventBus().unregister(this);
    }

    //endregion

    //region Dialog and progress handling

    private void showScheduleDialog() {
        // The item ids 1, 2 and 3 are the values onBottomSheetBuild switches on for now, auto and
        // custom, so they must stay in step with it.
        CategoryDialogFragment.Builder builder = CategoryDialogFragment.builder();
        builder.setTitle(R.string.share_post_dialog_title);
        builder.addItem(R.string.schedule_share_now, 1);
        builder.addItem(R.string.schedule_share_auto, 2);
        builder.addItem(R.string.schedule_share_custom, 3);
        builder.setCallback(createCallback("onBottomSheetBuild"));
        builder.show(getFragmentManager());
    }

    private void showProgress() {
        ((View) shareButton.getParent()).setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        GenericDialogFragment.showProgress(getActivity(), getString(R.string.progress_bar_loading), true);
    }

    private void hideProgress() {
        ((View) shareButton.getParent()).setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        GenericDialogFragment.dismissProgress(getFragmentManager());
    }

    //endregion

    //region Presentation update methods

    private void markReactionTargets() {
        // Each item is told the post's channel provider so it can mark itself as a reaction
        // target. updateFirstChannelIcon then reads those marks.
        String provider = PostUtils.toChannelProvider(post.provider);
        if (channelItems != null) {
            for (SelectedChannelItem item : channelItems) {
                item.setReactionProvider(provider);
            }
        }
        updateFirstChannelIcon();
    }

    private void updateSelectedChannels(long[] selectedChannelIds) {
        // The container is cleared and the items rebuilt from scratch. Ids with no entry in
        // userChannelMap are logged and skipped, and the footer is always added last, after the
        // items.
        binding.selectedChannelsContainer.removeAllViews();
        channelItems = new ArrayList<>();
        if (selectedChannelIds != null && selectedChannelIds.length > 0) {
            for (long selectedChannelId : selectedChannelIds) {
                DsApiUserChannel channel = userChannelMap.get(selectedChannelId);
                if (channel != null) {
                    SelectedChannelItem channelItem = new SelectedChannelItem(this, binding.selectedChannelsContainer, channel);
                    channelItems.add(channelItem);
                    binding.selectedChannelsContainer.addView(channelItem.view);
                } else {
                    Log.d("ShareViewFragment", "updateSelectedChannels: no channel");
                }
            }
        }

        ShareChannelFooterBinding footer = ShareChannelFooterBinding.inflate(LayoutInflater.from(getContext()), binding.selectedChannelsContainer, false);
        footer.setFragment(this);
        binding.selectedChannelsContainer.addView(footer.getRoot());

        // The prompt is shown in both places whenever nothing resolved, or whenever reaction mode
        // has no selected channel of the post's provider.
        if (channelItems != null && !channelItems.isEmpty() && hasSelectedProvider()) {
            binding.addChannelPrompt.setVisibility(View.GONE);
            footer.addChannelPrompt.setVisibility(View.GONE);
        } else {
            binding.addChannelPrompt.setVisibility(View.VISIBLE);
            footer.addChannelPrompt.setVisibility(View.VISIBLE);
        }

        // Stored before the mode branch because updateChannelIcons, reached through
        // updateChannelSections, calls isShareDisabled, which reads this field. The array is kept
        // as given, including ids that had no channel.
        this.selectedChannelIds = selectedChannelIds;

        if (reactionType != null) {
            binding.reactionSection.setVisibility(View.VISIBLE);
            binding.shareSection.setVisibility(View.GONE);
            updateReactionUi();
            markReactionTargets();
        } else {
            binding.shareSection.setVisibility(View.VISIBLE);
            binding.reactionSection.setVisibility(View.GONE);
            updateChannelSections();
            setupSuggestedTextWatchers();
        }

        // The enabled state is worked out again here, which undoes any earlier disabling once a
        // usable selection exists.
        if (isShareDisabled()) {
            shareButton.setEnabled(false);
        } else {
            shareButton.setEnabled(true);
        }
    }

    // shrink the share button's text size until the text fits the button.
    private void fitShareButtonText() {
        // The text is measured at the button's current size, and the size is lowered one pixel at
        // a time until the text fits the room left after the padding and the left drawable. For
        // example, a 300 px wide text in 260 px of room shrinks until it is 260 px wide or less.
        // The result is applied in pixels.
        Paint paint = new Paint();
        Rect bounds = new Rect();

        paint.setTypeface(shareButton.getTypeface());
        float textSize = shareButton.getTextSize();
        paint.setTextSize(textSize);
        String text = getString(R.string.post_share);
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Index 0 of getCompoundDrawables is the left drawable; when it is absent, only the
        // drawable padding is subtracted.
        Drawable drawable = shareButton.getCompoundDrawables()[0];
        float viewWidth;

        if (drawable != null) {
            viewWidth = shareButton.getMinWidth() - shareButton.getCompoundDrawablePadding() - drawable.getIntrinsicWidth() - drawable.getMinimumWidth();
        } else {
            viewWidth = shareButton.getMinWidth() - shareButton.getCompoundDrawablePadding();
        }

        // shrink text until it fits
        while (bounds.width() > viewWidth) {
            textSize--;
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), bounds);
        }
        shareButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void updateFirstChannelIcon() {
        // In reaction mode only the first selected target's provider icon is shown, in the other
        // slot, without a count badge. The Twitter and Facebook containers are hidden when a
        // target exists.
        for (SelectedChannelItem channelItem : channelItems) {
            if (channelItem.isReactionTarget()) {
                binding.twitterIconContainer.setVisibility(View.GONE);
                binding.facebookIconContainer.setVisibility(View.GONE);

                binding.otherIconContainer.setVisibility(View.VISIBLE);
                binding.otherIconButton.setImageResource(ChannelDisplayHelper.getChannelIcon(getContext(), channelItem.channel.provider, true));
                binding.otherChannelCount.setVisibility(View.GONE);
                break;
            }
        }
        // A count of 0 selects the no-divider layout for the other icon regardless of how many
        // channels are selected.
        updateDividers(0, R.id.other_icon_button);
    }

    private LayerDrawable buildOverlappedIcons(List<String> channelList) {
        // Only the first two providers are drawn. The loop puts the second provider in layer 0 at
        // the bottom and the first provider in layer 1 on top.
        Drawable[] overlappedIcons = new Drawable[2];
        int offset = 20;
        for (int i = 1, j = 0; i >= 0; i--, j++) {
            overlappedIcons[j] = ContextCompat.getDrawable(getContext(), ChannelDisplayHelper.getChannelIcon(getContext(), channelList.get(i), true));
        }

        LayerDrawable compositeIcon = new LayerDrawable(overlappedIcons);
        // This runs once, for layer 1, and insets its right edge by 20 px so the top icon sits
        // left of the bottom one and both stay partly visible.
        for (int i = 1; i > 0; i--) {
            compositeIcon.setLayerInset(i, 0, 0, offset * i, 0);
        }

        // Providers beyond the two drawn appear as a badge; four providers give "+2", and two give
        // no badge.
        if (channelList.size() - 2 > 0) {
            binding.otherChannelCount.setVisibility(View.VISIBLE);
            binding.otherChannelCount.setText("+" + (channelList.size() - 2));
        } else {
            binding.otherChannelCount.setVisibility(View.GONE);
        }
        return compositeIcon;
    }

    //endregion

    //region Helper methods

    public void refreshActiveDestinations() {
        // Only the destinations that report themselves active are refreshed.
        for (ShareDestination destination : destinations) {
            if (destination.isActive()) {
                destination.refresh();
            }
        }
    }

    @NonNull
    public EditText getActiveEditText() {
        // Falls back in order: first the first active destination's editor, then the reaction
        // editor when that section is visible, and last the other editor, so a non-null editor is
        // returned.
        if (destinations != null) {
            for (ShareDestination destination : destinations) {
                if (destination.isActive()) {
                    return destination.getEditText();
                }
            }
        }

        if (binding.reactionSection.getVisibility() == View.VISIBLE) {
            return binding.reactionEditText;
        }

        return binding.otherEditText;
    }

    @Override
    public boolean onHostKeyEvent(HostActivity hostActivity, int keyCode, final KeyEvent event) {
        // Key events are never consumed here, so the host handles them as usual.
        return false;
    }

    @Override
    public boolean onHostTouchEvent(HostActivity hostActivity, MotionEvent event) {
        // Only events from this fragment's own host count. A touch inside the active editor's
        // on-screen rectangle focuses it, collapses the share options over 150 ms, and removes
        // this fragment as listener, so the collapse happens once. Returning true consumes the
        // touch.
        if (getHostActivity() == hostActivity) {
            Rect rect = new Rect();
            EditText activeEditText = getActiveEditText();
            activeEditText.getGlobalVisibleRect(rect);
            if (rect.contains((int)event.getX(), (int)event.getY())) {
                activeEditText.requestFocus();

                ValueAnimator animator = new ValueAnimator().setDuration(150);
                animator.setIntValues(binding.shareOptionsContainer.getHeight(), 0);
                animator.addUpdateListener(this::onHeightAnimated);
                animator.start();
                getHostActivity().setHostEventListener(null);
                return true;
            }
        }

        return false;
    }

    private void updateShareOptionVisibility() {
        // Rebuilt first because the instance canShareOn checks read sharingOptions.
        sharingOptions = toSharingOptionMap(SessionManager.getInstance().getOtherSharingOptions());

        binding.shareOtherOptionsTwitter.setVisibility(canShareOnTwitter(post) ? View.VISIBLE : View.GONE);
        binding.shareOtherOptionsLinkedIn.setVisibility(canShareOnLinkedIn(post) ? View.VISIBLE : View.GONE);
        binding.shareOtherOptionsFacebook.setVisibility(canShareOnFacebookNative(post) ? View.VISIBLE : View.GONE);
        binding.shareOtherOptionsXing.setVisibility(canShareOnXing(post) ? View.VISIBLE : View.GONE);

        binding.shareOtherOptionsEmail.setVisibility(canShareByEmail(post) ? View.VISIBLE : View.GONE);
        binding.shareOtherOptionsCopyLink.setVisibility(canShareLink(post) ? View.VISIBLE : View.GONE);
        binding.shareOtherOptionsMore.setVisibility(canShareNatively(post) ? View.VISIBLE : View.GONE);

        // The container is shown only when at least one option row survived the checks, and only
        // then is the host told the options are visible.
        boolean isVisible = ViewUtils.hasVisibleChild(binding.shareOptionsList);
        binding.shareOptionsContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        if (isVisible) {
            host.onShareOptionsShown();
        }
    }

    private void updateReactionUi() {
        // A like has no text, so the editor shows the post title read-only. Comments and shares
        // get an editable field with the help hint.
        if (reactionType == DsApiEnums.ProviderReactionTypeEnum.Like) {
            binding.reactionEditText.setText(post != null ? post.title : null);
            binding.reactionEditText.setEnabled(false);
            binding.reactionEditText.setHint(null);
            binding.reactionEditText.setCursorVisible(false);
            binding.reactionEditText.setFocusable(false);
        } else {
            binding.reactionEditText.setHint(getString(R.string.help_text_reaction));
            binding.reactionEditText.setCursorVisible(true);
            binding.reactionEditText.setFocusable(true);
        }
        shareButton.setText(reactionText);
        // Clearing the compound drawables removes the icon set for share mode, since the reaction
        // text replaces the label.
        shareButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        binding.setTwitterSelected(ChannelDisplayHelper.isTwitter(post.provider));
        // A Twitter share reaction leaves the enabled state untouched. Otherwise the button is
        // disabled only when there is a character limit and the text is empty; for example, a
        // comment with a limit of 280 and no text disables it.
        if (!(reactionType == DsApiEnums.ProviderReactionTypeEnum.Share && ChannelDisplayHelper.isTwitter(post.provider))) {
            shareButton.setEnabled(!(reactionMaxLength != 0 && binding.reactionEditText.getText().length() == 0));
        }

        // The Twitter counter watches the reaction editor for any Twitter reaction except a like.
        if (ChannelDisplayHelper.isTwitter(post.provider) && (reactionType == null || reactionType != DsApiEnums.ProviderReactionTypeEnum.Like)) {
            binding.twitterCharCounter.attachTo(binding.reactionEditText);
            binding.twitterCharCounter.setVisibility(View.VISIBLE);
        } else {
            binding.twitterCharCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Suggested text watcher
     */
    private void setupSuggestedTextWatchers() {
        // The destinations are created again on each call. When suggested text is off or unset
        // they are all cleared; otherwise Twitter gets the short texts, and the other and Facebook
        // destinations get the full list unless the setting excludes Facebook.
        destinations = new ArrayList<>();
        twitterDestination = ShareDestination.create(binding, "TWITTER");
        destinations.add(twitterDestination);
        facebookDestination = ShareDestination.create(binding, "FACEBOOK");
        destinations.add(facebookDestination);
        otherDestination = ShareDestination.create(binding, "OTHER");
        destinations.add(otherDestination);

        DsApiEnums.EnableSuggestedShareTextEnum enableSuggestedShareText = SessionManager.getInstance().getSettings().getEnableSuggestedShareText();
        List<String> fbMessageList = PostUtils.getSuggestedShareTextList(post);
        String fbMessage = PostUtils.getSuggestedShareText(post);

        if (enableSuggestedShareText == null || enableSuggestedShareText == DsApiEnums.EnableSuggestedShareTextEnum.Disabled) {
            for (ShareDestination destination : destinations) {
                destination.setSuggestedTexts(null, null);
            }
        } else {
            if (hasTwitter) {
                twitterDestination.setSuggestedTexts(post.shortSuggestedShareTextList, post.shortSuggestedShareText);
            }
            if (hasOther) {
                otherDestination.setSuggestedTexts(fbMessageList, fbMessage);
            }
            if (enableSuggestedShareText == DsApiEnums.EnableSuggestedShareTextEnum.EnabledAllExceptFacebook) {
                facebookDestination.setSuggestedTexts(null, null);
            } else {
                if (hasFacebook) {
                    facebookDestination.setSuggestedTexts(fbMessageList, fbMessage);
                }
            }
        }

        binding.twitterCharCounter.attachTo(binding.twitterEditText);
        
        // The short suggestions can only be cycled when there is more than one.
        twitterDestination.setSuggestionsAvailable(post.shortSuggestedShareTextList.size() > 1, this::showTooltips);

        // The previous watcher is removed before a new one is added, since this method runs on
        // every channel update and the editor would otherwise gather duplicate watchers.
        binding.facebookEditText.removeTextChangedListener(facebookWatcher);
        facebookWatcher = new TextWatcher() {
            private void refresh() {
                showTooltips();
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Strips any BackgroundColorSpan from the edited text once each change is
                // complete.
                DimensionUtils.removeSpans(s, BackgroundColorSpan.class);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked again on each change. Suggestions stay available when there are several,
                // or when the text differs from the single suggestion. For example, with one
                // suggestion "Hi", an editor holding "Hi" gives false and typing one more letter
                // gives true.
                if (post.suggestedShareText != null && post.suggestedShareTextList != null && !post.suggestedShareTextList.isEmpty()) {
                    facebookDestination.setSuggestionsAvailable(
                            post.suggestedShareTextList.size() > 1
                                    || !post.suggestedShareText.equals(binding.facebookEditText.getText().toString()),
                            this::refresh
                    );
                }
            }
        };
        binding.facebookEditText.addTextChangedListener(facebookWatcher);
        // Sets the starting state before any typing, from the list size alone.
        facebookDestination.setSuggestionsAvailable(post.suggestedShareTextList.size() > 1, this::showTooltips);

        binding.otherEditText.removeTextChangedListener(otherWatcher);
        // Works the same way as the Facebook watcher, but for the other editor and destination.
        otherWatcher = new TextWatcher() {
            private void refresh() {
                showTooltips();
            }
            @Override
            public void afterTextChanged(Editable s) {
                DimensionUtils.removeSpans(s, BackgroundColorSpan.class);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (post.suggestedShareText != null && post.suggestedShareTextList != null && !post.suggestedShareTextList.isEmpty()) {
                    otherDestination.setSuggestionsAvailable(
                            post.suggestedShareTextList.size() > 1
                                    || !post.suggestedShareText.equals(binding.otherEditText.getText().toString()),
                            this::refresh
                    );
                }
            }
        };
        binding.otherEditText.addTextChangedListener(otherWatcher);
        // Sets the starting state for the other editor, like the Facebook one above.
        otherDestination.setSuggestionsAvailable(post.suggestedShareTextList.size() > 1, this::showTooltips);
    }

    /**
     * Main routine driving show/hide logic (visibility) of the channel icons
     * based on received channel data.
     */
    private void updateChannelSections() {
        // All three containers start hidden and are shown again only for providers that occur in
        // channelItems.
        binding.twitterIconContainer.setVisibility(View.GONE);
        binding.facebookIconContainer.setVisibility(View.GONE);
        binding.otherIconContainer.setVisibility(View.GONE);

        List<String> otherList = new ArrayList<>();

        int shownCount = 0;
        hasTwitter = false;
        hasFacebook = false;
        hasOther = false;

        // The section picked to start with ends up as Twitter over Facebook over other, whatever
        // order the items come in: Twitter always overwrites, Facebook overwrites anything but
        // Twitter, and other is taken only when nothing is set yet.
        int selectedViewId = 0;

        for (SelectedChannelItem channelItem : channelItems) {
            if (ChannelDisplayHelper.isTwitter(channelItem.channel.provider)) {
                binding.twitterIconButton.setImageResource(ChannelDisplayHelper.getChannelIcon(getContext(), channelItem.channel.provider, true));
                binding.twitterIconContainer.setVisibility(View.VISIBLE);

                shownCount++;
                hasTwitter = true;
                selectedViewId = R.id.twitter_icon_button;
            } else if (ChannelDisplayHelper.isFacebook(channelItem.channel.provider)) {
                // Only the first Facebook channel shows and counts; a visible container means one
                // was already handled.
                if (binding.facebookIconContainer.getVisibility() == View.GONE) {
                    if(selectedViewId != R.id.twitter_icon_button) {
                        selectedViewId = R.id.facebook_icon_button;
                    }

                    binding.facebookIconButton.setImageResource(ChannelDisplayHelper.getChannelIcon(getContext(), channelItem.channel.provider, true));
                    binding.facebookIconContainer.setVisibility(View.VISIBLE);

                    shownCount++;
                    hasFacebook = true;
                }
            } else {
                if (!otherList.contains(channelItem.channel.provider)) {
                    otherList.add(channelItem.channel.provider);
                }

                if (selectedViewId == 0) {
                    selectedViewId = R.id.other_icon_button;
                }

                // The other group adds to the count once, however many providers it holds.
                if(!hasOther) {
                    shownCount++;
                }

                hasOther = true;
            }
        }
        updateDividers(shownCount, selectedViewId);
        shownChannelCount = shownCount;

        // Several other providers get the overlapped icon and count badge. A single one gets its
        // own icon and no badge.
        if (!otherList.isEmpty()) {
            if (otherList.size() > 1) {
                LayerDrawable channelIcon = buildOverlappedIcons(otherList);
                binding.otherIconButton.setImageDrawable(channelIcon);
            } else {
                binding.otherIconButton.setImageResource(ChannelDisplayHelper.getChannelIcon(getContext(), otherList.get(0), true));
                binding.otherChannelCount.setVisibility(View.GONE);
            }
            binding.otherIconContainer.setVisibility(View.VISIBLE);
        } else {
            binding.otherIconContainer.setVisibility(View.GONE);
            binding.otherChannelCount.setVisibility(View.GONE);
        }

        // Shows the winning section and tints the icons; with no channels the id is 0 and every
        // section stays hidden.
        updateChannelIcons(selectedViewId);
    }

    @NonNull
    private List<DsApiUserChannel> getChannelsForSelection(int index) {
        // Only items whose selected flag is set are considered. The index picks a filter: 0 all, 1
        // Twitter, 2 neither Twitter nor Facebook, 3 Facebook, 4 not Twitter, 5 not Facebook;
        // anything else gives nothing. For example, selected Twitter, Facebook and LinkedIn items
        // with index 4 give Facebook and LinkedIn.
        List<DsApiUserChannel> selection = new ArrayList<>(channelItems.size());
        for (SelectedChannelItem channelItem : channelItems) {
            if (!channelItem.selected.get()) {
                continue;
            }
            boolean addToList;
            boolean isTwitter = ChannelDisplayHelper.isTwitter(channelItem.channel.provider);
            boolean isFacebook = ChannelDisplayHelper.isFacebook(channelItem.channel.provider);
            switch (index) {
                case 0:
                    addToList = true;
                    break;
                case 1:
                    addToList = isTwitter;
                    break;
                case 2:
                    addToList = !isTwitter && !isFacebook;
                    break;
                case 3:
                    addToList = isFacebook;
                    break;
                case 4:
                    addToList = !isTwitter;
                    break;
                case 5:
                    addToList = !isFacebook;
                    break;
                default:
                    addToList = false;
                    break;
            }
            if (addToList) {
                selection.add(channelItem.channel);
            }
        }
        return selection;
    }

    private void showTooltips() {
        // The switch tooltip needs a visible switch to anchor on and is shown only while
        // ShowOncePrefs reports this key as not yet shown.
        if (isAnyOptionVisible() && isNativeShareEnabled()) {
            if (ShowOncePrefs.shouldShow(getContext(), "tooltip_id_first_switch")) {
                g_2.j_2 tooltip = new g_2.j_2(getContext());
                tooltip.anchorView(getTooltipAnchor(1));
                tooltip.contentView(R.layout.tooltip_layout, R.id.tooltip_text);
                tooltip.text(R.string.tool_tip_switch_text);
                tooltip.gravity(Gravity.BOTTOM);
                tooltip.dismissOnOutsideTouch(true);
                tooltip.dismissOnInsideTouch(true);
                tooltip.modal(true);
                tooltip.animated(false);
                switchTooltip = tooltip.build();

                // Posted rather than shown at once, so it runs on a later pass of the main
                // thread's queue, after the current view work.
                binding.channelIcons.postDelayed(this::showSwitchTooltip, 0);
            }
        }

        // Posted after each tooltip branch, so both tooltips close after about three seconds
        // whether or not either was built.
        binding.shareButton.postDelayed(hideTooltipRunnable, 3000);

        // The add tooltip appears only once more than one icon group is shown, and it is posted
        // 750 ms later than the switch tooltip.
        if (shownChannelCount > 1 && ShowOncePrefs.shouldShow(getContext(), "tooltip_id_first_add")) {
            g_2.j_2 tooltip2 = new g_2.j_2(getContext());
            tooltip2.anchorView(getTooltipAnchor(2));
            tooltip2.contentView(R.layout.tooltip_layout, R.id.tooltip_text);
            tooltip2.text(R.string.tool_tip_add_sharing_text);
            tooltip2.gravity(Gravity.TOP);
            tooltip2.dismissOnOutsideTouch(true);
            tooltip2.animated(false);
            tooltip2.dismissOnInsideTouch(true);
            tooltip2.modal(true);
            addTooltip = tooltip2.build();

            binding.channelIcons.postDelayed(this::showAddTooltip, 750);
        }

        binding.shareButton.postDelayed(hideTooltipRunnable, 3000);
    }

    private View getTooltipAnchor(int index) {
        // Index 1 returns the first visible switch in Twitter, Facebook, other order. Index 2
        // returns the Facebook icon when there are more than two groups, or when two groups are
        // Twitter and Facebook, and the other icon in every remaining case. Any other index gives
        // null.
        switch (index) {
            case 1:
                if (binding.twitterSwitchButton.getVisibility() == View.VISIBLE) {
                    return binding.twitterSwitchButton;
                }
                if (binding.facebookSwitchButton.getVisibility() == View.VISIBLE) {
                    return binding.facebookSwitchButton;
                }
                if (binding.otherSwitchButton.getVisibility() == View.VISIBLE) {
                    return binding.otherSwitchButton;
                }
                return null;
            case 2:
                if (shownChannelCount <= 2) {
                    if (hasTwitter) {
                        if (hasFacebook) {
                            return binding.facebookIconButton;
                        }
                        return binding.otherIconButton;
                    }
                    return binding.otherIconButton;
                }
                return binding.facebookIconButton;
        }
        return null;
    }

    /**
     * Reloads the user channels and selects the newly added channel.
     */
    @Override
    protected void onChannelAdded() {
        // The channels are reloaded first so the new id resolves, and then the selection is
        // replaced by that single channel.
        loadUserChannels();
        updateSelectedChannels(new long[]{ channelId });
        showTooltips();
    }

    //endregion

    //region UI - boilerplate

    private void finishWithError(String message) {
        // Result code 2 is neither RESULT_OK nor RESULT_CANCELED, so the caller can tell a failed
        // share from a success or a cancel.
        Intent data = new Intent();
        data.putExtra("BUNDLE_SHARE_ERROR_MESSAGE", message);
        getActivity().setResult(2, data);
        getActivity().finish();
    }

    /**
     * Set onClick listeners and data bindings from view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSharePostBinding.inflate(inflater, container, false);
        // Gives the layout access to this fragment, so data-binding expressions can call the
        // methods marked with CallbackKeep.
        binding.setFragment(this);

        Bundle args = getArgs();
        reactionType = BaseFragment.getEnumArgument(DsApiEnums.ProviderReactionTypeEnum.class, args, "com.garlevio.android.voicestorm.ReactionType");
        activityReason = BaseFragment.getEnumArgument(DsApiEnums.UserActivityReasonEnum.class, args, "com.garlevio.android.voicestorm.Reason");
        activityId = args.getLong("com.garlevio.android.voicestorm.ActivityId", 0);
        post = AppStrings.getPost(args.getString("com.garlevio.android.voicestorm.PostId"));
        shareType = args.getString("BUNDLE_SHARE_TYPE");

        shareButton = binding.shareButton;
        shareButton.setText(R.string.post_share);
        // Deferred onto the button's queue so the measuring runs after onCreateView has returned
        // the view.
        shareButton.post(this::fitShareButtonText);

        // get Twitter character LIMIT
        if (post != null) {
            // Only the first Twitter rule sets the counter's limit; without one, the counter keeps
            // whatever limit it already had.
            for (DsApiPostShareCommentRules rule : post.shareCommentRules) {
                if (ChannelDisplayHelper.isTwitter(rule.provider)) {
                    binding.twitterCharCounter.setTwitterCharLimit(rule.shareMaxCharacterLimit);
                    break;
                }
            }
        }

        List<DsApiProviderReaction> reactions = PostUtils.getReactions(getContext(), post);
        // There is no break, so the last reaction matching reactionType wins.
        for (DsApiProviderReaction reaction : reactions) {
            if (reactionType == reaction.getReactionType()) {
                reactionText = reaction.displayText;
                reactionMaxLength = reaction.maxCharacterLimit;
            }
        }

        // restore previous channel selection (either fresh arguments or from bundle)
        if (savedInstanceState != null && savedInstanceState.containsKey("BUNDLE_SELECTED_CHANNEL_IDS")) {
            selectedChannelIds = savedInstanceState.getLongArray("BUNDLE_SELECTED_CHANNEL_IDS");
        } else {
            // Used only on a fresh start. The defaults come from the channels eligible for this
            // post, the mode and shareType.
            List<DsApiUserChannel> selectedChannels = ChannelSelectionHelper.getDefaultSelection(
                    ChannelSelectionHelper.getUserChannels(post, reactionType != null, shareType));
            selectedChannelIds = new long[selectedChannels.size()];
            int i = 0;
            for (DsApiUserChannel userChannel : selectedChannels) {
                selectedChannelIds[i++] = userChannel.userChannelId;
            }
        }

        // load up posting channels
        loadUserChannels();

        // user wants to share a specific channel provider
        if (shareType != null && (userChannelMap == null || userChannelMap.isEmpty() || !hasChannelForProvider())) {
            if (shareType.equals(DsApiEnums.ChannelTypeEnum.Facebook.name())) {
                SharePostTaskFragment.find(getFragmentManager()).shareOnFacebook(post, createCallback("onShareOnFacebookResult"));
            } else {
                BundleBuilder builder = BundleBuilder.create();
                builder.putStringArrayList("BUNDLE_CHANNEL_TYPES",
                        ChannelSelectionHelper.getChannelTypes(post, reactionType != null));
                builder.putString("BUNDLE_SHARE_TYPE", shareType);
                Bundle extras = builder.build();
                VoiceStormApp.getInstance().getEventBus().register(this);
                Intent addChannelIntent = ActivityLauncher.createIntent(getContext(), ActivityLauncher.Destination.AddChannel, extras, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(addChannelIntent, 3);
            }
        } else {
            // The normal path builds the selection, then the tooltips, which need the shown icons,
            // and then the other share options.
            updateSelectedChannels(selectedChannelIds);
            showTooltips();
            updateShareOptionVisibility();
        }

        // Lets onHostTouchEvent collapse the share options when the user taps into the editor.
        getHostActivity().setHostEventListener(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the channel picker, request 2 is adding a channel from openChannelPicker,
        // and request 3 is adding a channel for a requested share type.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    loadUserChannels();
                    if (userChannelMap == null || userChannelMap.isEmpty() || !hasChannelForProvider()) {
                        getActivity().finish();
                    }
                    // The picker returns the complete new selection, which replaces the old one.
                    long[] channels = data.getLongArrayExtra("BUNDLE_SELECTED_CHANNEL_IDS");
                    updateSelectedChannels(channels);
                    showTooltips();
                } else if (selectedChannelIds == null || selectedChannelIds.length == 0) {
                    shareButton.setEnabled(false);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    loadUserChannels();
                    if (userChannelMap == null || userChannelMap.isEmpty() || !hasChannelForProvider()) {
                        getActivity().finish();
                    } else {
                        // The ids are merged into the current selection: added ids not already
                        // present are appended, then removed ids are dropped. For example,
                        // selected [5, 7], added [9, 5] and removed [7] give [5, 9].
                        long[] channelsAdded = data.getExtras().getLongArray("BUNDLE_CHANNELS_ADDED");
                        long[] channelsRemoved = data.getExtras().getLongArray("BUNDLE_CHANNELS_REMOVED");
                        List<Long> selectedChannelList = DimensionUtils.toList(selectedChannelIds);
                        if (channelsAdded != null) {
                            for (long l : channelsAdded) {
                                if (!selectedChannelList.contains(l)) {
                                    selectedChannelList.add(l);
                                }
                            }
                        }

                        if (channelsRemoved != null && channelsRemoved.length != 0) {
                            List<Long> tempList = DimensionUtils.toList(channelsRemoved);
                            selectedChannelList.removeAll(tempList);
                        }

                        selectedChannelIds = DimensionUtils.toArray(selectedChannelList);
                        updateSelectedChannels(selectedChannelIds);
                    }
                } else if (selectedChannelIds == null || selectedChannelIds.length == 0) {
                    shareButton.setEnabled(false);
                }
                break;
            case 3:
                // channelId is still 0 only when onAddChannel never delivered a new channel, so
                // the screen closes.
                if (channelId == 0) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onDialogButtonPressed(Bundle bundle) {
        // 2563 is the id onBottomSheetBuild gives the schedule dialog. Only the positive button
        // schedules, as a manual share at the single chosen date.
        if (bundle.getInt(SharePostTaskFragment.DIALOG_ID) == 2563) {
            if (bundle.getInt(GenericDialogFragment.KEY_BUTTON) == Activity.RESULT_OK) {
                Date scheduledDateTime = ScheduleShareDialog.getSelectedDate(bundle);
                submitShare(DsApiEnums.ScheduleTypeEnum.Manual, Arrays.asList(scheduledDateTime));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated fragment restore the user's selection ahead of the default one.
        outState.putLongArray("BUNDLE_SELECTED_CHANNEL_IDS", this.selectedChannelIds);
        if (reactionType != null) {
            outState.putString("com.garlevio.android.voicestorm.ReactionType", reactionText);
        }
    }

    //endregion

    //region Share submission

    /**
     * Re-submits the share with the schedule type given by its name.
     */
    @CallbackKeep
    private void doShareAfterMucIsResolved(String shareType, List<Date> scheduledDates) {
        // The schedule type arrives as a string from onShareComplete, so this relies on its
        // toString returning the constant's name for valueOf.
        submitShare(DsApiEnums.ScheduleTypeEnum.valueOf(shareType), scheduledDates);
    }

    private void submitShare(DsApiEnums.ScheduleTypeEnum scheduleType, List<Date> scheduledTimes) {
        // One call is built for each selected destination that has at least one matching channel,
        // carrying that destination's own text. When no call is built, nothing happens and no
        // progress shows.
        List<SharePostTaskFragment.ShareCall> callList = new ArrayList<>(3);

        for (ShareDestination destination : destinations) {
            if (destination.isSelected()) {
                // The destination's selection type is the filter index that
                // getChannelsForSelection understands.
                List<DsApiUserChannel> channels = getChannelsForSelection(destination.getSelectionType());
                if (!channels.isEmpty()) {
                    SharePostTaskFragment.ShareCall item =  new SharePostTaskFragment.ShareCall(channels, destination.getShareText());
                    callList.add(item);
                }
            }
        }

        if (callList.size() > 0) {
            getHostActivity().hideKeyboard();
            SharePostTaskFragment shareTask = SharePostTaskFragment.find(getFragmentManager());
            if (shareTask != null) {
                // Progress shows only while a call is made, since onShareComplete hides it.
                showProgress();
                shareTask.submitShare(post.postId, scheduleType, activityReason, activityId != null ? Long.toString(activityId) : null,
                        createCallback("onShareComplete").withArgs(scheduleType, scheduledTimes), scheduledTimes, callList);
            }
        }
    }

    @CallbackKeep
    public void onShareComplete(DsApiEnums.ScheduleTypeEnum scheduleType, List<Date> scheduledTime, SharePostTaskFragment.ShareResult callbackData) {
        // Progress is hidden first. handleError receives a retry callback carrying the same
        // schedule type and times, and when it handles the error the method stops without setting
        // a result. Only the first call's error is checked.
        hideProgress();
        if (handleError(false, null, createCallback("doShareAfterMucIsResolved").withArgs(scheduleType.toString(), scheduledTime), callbackData.calls[0].error)) {
            return;
        }

        String message = "";

        // With no success at all, the activity finishes with the default share error, whatever the
        // schedule type.
        if (!callbackData.hasAnySuccess()) {
            finishWithError(ErrorMessages.getErrorMessage(getContext(), R.string.share_failure_error_default, callbackData.calls[0].error));
        } else {
            // Immediate shares mark the post as shared. The message is either full success or "x
            // of y" partial success, for example 2 of 3 channels.
            if (scheduleType == DsApiEnums.ScheduleTypeEnum.Now) {
                AppStrings.markPostShared(post.postId);
                if (callbackData.isFullySuccessful()) {
                    message = getString(R.string.share_success);
                } else if (callbackData.hasAnySuccess()) {
                    message = getString(R.string.share_partial_success_channel, callbackData.successCount, callbackData.totalCount);
                }
            } else if (scheduleType == DsApiEnums.ScheduleTypeEnum.Auto) {
                AppStrings.setScheduledPostsChanged(true);
                if (callbackData.isFullyScheduled()) {
                    message = getString(R.string.scheduled_confirmation_message, callbackData.getScheduleDescription());
                } else if (callbackData.hasAnyScheduled()) {
                    message = getString(R.string.schedule_partial_success_channel, callbackData.successCount, callbackData.totalCount, callbackData.getScheduleDescription());
                } else {
                    finishWithError(ErrorMessages.getErrorMessage(getContext(), R.string.schedule_failure_error_default, callbackData.calls[0].error));
                }
            } else { // SCHEDULE_TYPE_MANUAL
                AppStrings.setScheduledPostsChanged(true);
                if (callbackData.isFullyScheduled()) {
                    message = getString(R.string.scheduled_confirmation_message, callbackData.getScheduleDescription());
                } else if (callbackData.hasAnyScheduled()) {
                    message = getString(R.string.schedule_partial_success_channel, callbackData.successCount, callbackData.totalCount, callbackData.getScheduleDescription());
                } else {
                    finishWithError(ErrorMessages.getErrorMessage(getContext(), R.string.schedule_failure_error_default, callbackData.calls[0].error));
                }
            }
            // A schedule that failed has already finished with its error, leaving the message empty.
            if (!message.isEmpty()) {
                AppStrings.setPostsChanged(true);
                finishWithSuccess(scheduleType, message);
            }
        }

        // The optional callback from the arguments runs after the result has been set, on both the
        // success and the failure paths.
        Callback callback = getArgs().getParcelable("com.garlevio.android.voicestorm.Callback");
        if (callback != null) {
            callback.onResult(getActivity(), scheduleType, callbackData.isFullySuccessful());
        }
    }

    //endregion

    //region Bottom sheet and Facebook callbacks

    @CallbackKeep
    private void onBottomSheetBuild(int which) {
        // The values match the items added in showScheduleDialog. Now and Auto submit at once
        // without times, while custom opens the schedule dialog, whose result returns through
        // onDialogButtonPressed.
        switch (which) {
            case 1:
                submitShare(DsApiEnums.ScheduleTypeEnum.Now, null);
                break;
            case 2:
                submitShare(DsApiEnums.ScheduleTypeEnum.Auto, null);
                break;
            case 3:
                final Bundle extras = new Bundle();
                ScheduleShareDialog scheduleDialog = new ScheduleShareDialog();
                final int CALLBACK_ID = 2563; // checked again in onDialogButtonPressed
                extras.putInt(SharePostTaskFragment.DIALOG_ID, CALLBACK_ID);
                scheduleDialog.setArguments(extras);
                scheduleDialog.setDialogCallback(this, this);
                scheduleDialog.show(getFragmentManager(), ScheduleShareDialog.TAG);
                break;
        }
    }

    @CallbackKeep
    public void onShareOnFacebookResult(boolean shareThroughApp, String postId) {
    }

    //endregion

    //region Reactions

    /**
     * Handles the result of the reaction submission.
     * @param reactionType The type of reaction selected (ex "comment").
     * @param callResponse Current call response
     */
    @CallbackKeep
    public void onReactionComplete(final DsApiEnums.ProviderReactionTypeEnum reactionType,
                                   final DsApiResponse<DsApiSuccess> callResponse) {
        // On success the activity result carries the message and the reaction type, posts are
        // flagged as changed, and the activity finishes. On failure handleError shows the
        // formatted message with no retry callback, and the screen stays open.
        hideProgress();
        if (ApiResponseUtils.isSuccess(callResponse)) {
            String message = getString(R.string.share_reaction_success, reactionText, SharePostTaskFragment.getProviderName(post));
            Intent data = new Intent();
            data.putExtra("BUNDLE_SHARE_SUCCESS_MESSAGE", message);
            data.putExtra("BUNDLE_SHARE_REACTION_TYPE", reactionType);
            getActivity().setResult(Activity.RESULT_OK, data);

            AppStrings.setPostsChanged(true);
            getActivity().finish();
        } else {
            handleError(true, getString(R.string.share_reaction_error_default, reactionText, SharePostTaskFragment.getProviderName(post)), null, callResponse.error);
        }
    }

    private void submitReaction() {
        // Reactions go to every selected channel, with duplicates removed. When nothing remains,
        // the method returns before any progress is shown.
        List<DsApiUserChannel> channelList = getChannelsForSelection(0);
        Set<DsApiUserChannel> postToChannels = ChannelSelectionHelper.toUniqueChannels(channelList);
        if (postToChannels.isEmpty()) {
            return;
        }

        String textBodyContent = null;
        // Only comments and shares send text, trimmed; a like sends null. The switch needs a
        // non-null reactionType, which onClick guarantees by calling this only in reaction mode.
        switch (reactionType) {
            case Comment:
            case Share:
                textBodyContent = binding.reactionEditText.getText().toString().trim();
                break;
        }

        // The reaction is sent on behalf of the signed-in session's user id.
        final long userId = SessionHelper.getInstance(getActivity()).getSession().getUserId();
        showProgress();

        SharePostTaskFragment shareTask = SharePostTaskFragment.find(getFragmentManager());
        // The callback targets this fragment and names onReactionComplete, which receives the
        // reaction type and the response.
        FragmentCallback callback = FragmentCallback.create("onReactionComplete");
        callback.setTarget(this);
        shareTask.submitReaction(post.postId, reactionType, userId, new ArrayList<>(postToChannels),
                textBodyContent, activityReason,
                (activityId != null) ? Long.toString(activityId) : null,
                callback);
    }

    //endregion

    //region Lifecycle support methods

    private void loadUserChannels() {
        // A new map is built on every call. A null list leaves it empty, which callers read as "no
        // channels".
        userChannelMap = new HashMap<>();
        List<DsApiUserChannel> channels =
                ChannelSelectionHelper.getUserChannels(post, reactionType != null, null);
        if (channels != null) {
            for (DsApiUserChannel channel : channels) {
                userChannelMap.put(Long.valueOf(channel.userChannelId), channel);
            }
        }
    }

    //endregion
}
