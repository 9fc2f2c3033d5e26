/*
 * Holds the views of the share-post layout as final fields, one for each view the constructor
 * receives, plus two bound values: a SharePostFragment and whether Twitter is selected. The static
 * inflate builds the layout through DataBindingUtil, which returns the concrete binding whose
 * constructor fills these fields. The Facebook, Twitter and other channels each have a section, an
 * icon container with its icon button, a switch button and an edit text. Callers reach every view
 * directly through the fields.
 */
package com.garlevio.android.voicestorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.garlevio.android.voicestorm.binding.PlainBinding;
import com.garlevio.android.voicestorm.customviews.TwitterCharProgressView;
import com.garlevio.android.voicestorm.sharepost.SharePostFragment;

import edu.ohsu.now.R;

/**
 * The share screen: the channels chosen, their texts and the share options.
 */
public abstract class FragmentSharePostBinding extends PlainBinding {
    /**
     * The fields up to twitterSwitchButton are typed only as View, so code using them gets View
     * methods and must cast for more. The later groups carry their widget types: EditText,
     * ImageButton, TextView, Button, LinearLayout and TwitterCharProgressView.
     */
    @NonNull
    public final View addChannelPrompt;
    @NonNull
    public final View channelIcons;
    @NonNull
    public final View facebookIconContainer;
    @NonNull
    public final View facebookSection;
    @NonNull
    public final View facebookSwitchButton;
    @NonNull
    public final View otherIconContainer;
    @NonNull
    public final View otherSection;
    @NonNull
    public final View otherSwitchButton;
    @NonNull
    public final View progressBar;
    @NonNull
    public final View reactionSection;
    @NonNull
    public final View shareOptionsContainer;
    @NonNull
    public final View shareOtherOptionsCopyLink;
    @NonNull
    public final View shareOtherOptionsEmail;
    @NonNull
    public final View shareOtherOptionsFacebook;
    @NonNull
    public final View shareOtherOptionsLinkedIn;
    @NonNull
    public final View shareOtherOptionsMore;
    @NonNull
    public final View shareOtherOptionsTwitter;
    @NonNull
    public final View shareOtherOptionsXing;
    @NonNull
    public final View shareSection;
    @NonNull
    public final View twitterIconContainer;
    @NonNull
    public final View twitterSection;
    @NonNull
    public final View twitterSwitchButton;
    /**
     * One text input per channel, plus reactionEditText, which belongs to reactionSection rather
     * than to any of the three channel groups.
     */
    @NonNull
    public final EditText facebookEditText;
    @NonNull
    public final EditText otherEditText;
    @NonNull
    public final EditText reactionEditText;
    @NonNull
    public final EditText twitterEditText;
    @NonNull
    public final ImageButton facebookIconButton;
    @NonNull
    public final ImageButton otherIconButton;
    @NonNull
    public final ImageButton twitterIconButton;
    @NonNull
    public final TextView otherChannelCount;
    @NonNull
    public final TextView twitterOptionLabel;
    @NonNull
    public final Button shareButton;
    @NonNull
    public final LinearLayout selectedChannelsContainer;
    @NonNull
    public final LinearLayout shareOptionsList;
    @NonNull
    public final TwitterCharProgressView twitterCharCounter;
    /**
     * Nothing in this class assigns it, so it stays null unless the concrete setFragment stores a
     * fragment; getFragment reads it back.
     */
    @Nullable
    protected SharePostFragment mFragment;
    /**
     * Also assigned only outside this class; it is false by Java default until then.
     */
    protected boolean mTwitterSelected;

    /**
     * Takes every view in the order the fields are declared and stores each one once.
     * bindingComponent, root and localFieldCount go to PlainBinding first, since Java needs the
     * super call before fields are assigned.
     */
    protected FragmentSharePostBinding(Object bindingComponent, View root, int localFieldCount, View addChannelPrompt, View channelIcons, View facebookIconContainer, View facebookSection, View facebookSwitchButton, View otherIconContainer, View otherSection, View otherSwitchButton, View progressBar, View reactionSection, View shareOptionsContainer, View shareOtherOptionsCopyLink, View shareOtherOptionsEmail, View shareOtherOptionsFacebook, View shareOtherOptionsLinkedIn, View shareOtherOptionsMore, View shareOtherOptionsTwitter, View shareOtherOptionsXing, View shareSection, View twitterIconContainer, View twitterSection, View twitterSwitchButton, EditText facebookEditText, EditText otherEditText, EditText reactionEditText, EditText twitterEditText, ImageButton facebookIconButton, ImageButton otherIconButton, ImageButton twitterIconButton, TextView otherChannelCount, TextView twitterOptionLabel, Button shareButton, LinearLayout selectedChannelsContainer, LinearLayout shareOptionsList, TwitterCharProgressView twitterCharCounter) {
        super(bindingComponent, root, localFieldCount);
        this.addChannelPrompt = addChannelPrompt;
        this.channelIcons = channelIcons;
        this.facebookIconContainer = facebookIconContainer;
        this.facebookSection = facebookSection;
        this.facebookSwitchButton = facebookSwitchButton;
        this.otherIconContainer = otherIconContainer;
        this.otherSection = otherSection;
        this.otherSwitchButton = otherSwitchButton;
        this.progressBar = progressBar;
        this.reactionSection = reactionSection;
        this.shareOptionsContainer = shareOptionsContainer;
        this.shareOtherOptionsCopyLink = shareOtherOptionsCopyLink;
        this.shareOtherOptionsEmail = shareOtherOptionsEmail;
        this.shareOtherOptionsFacebook = shareOtherOptionsFacebook;
        this.shareOtherOptionsLinkedIn = shareOtherOptionsLinkedIn;
        this.shareOtherOptionsMore = shareOtherOptionsMore;
        this.shareOtherOptionsTwitter = shareOtherOptionsTwitter;
        this.shareOtherOptionsXing = shareOtherOptionsXing;
        this.shareSection = shareSection;
        this.twitterIconContainer = twitterIconContainer;
        this.twitterSection = twitterSection;
        this.twitterSwitchButton = twitterSwitchButton;
        this.facebookEditText = facebookEditText;
        this.otherEditText = otherEditText;
        this.reactionEditText = reactionEditText;
        this.twitterEditText = twitterEditText;
        this.facebookIconButton = facebookIconButton;
        this.otherIconButton = otherIconButton;
        this.twitterIconButton = twitterIconButton;
        this.otherChannelCount = otherChannelCount;
        this.twitterOptionLabel = twitterOptionLabel;
        this.shareButton = shareButton;
        this.selectedChannelsContainer = selectedChannelsContainer;
        this.shareOptionsList = shareOptionsList;
        this.twitterCharCounter = twitterCharCounter;
    }

    /**
     * Returns the stored fragment as it is, with no check; null when none has been bound.
     */
    @Nullable
    public SharePostFragment getFragment() {
        return mFragment;
    }

    /**
     * Abstract: the concrete binding decides how the fragment is stored and applied to the views.
     */
    public abstract void setFragment(@Nullable SharePostFragment fragment);

    /**
     * Abstract, like setFragment; how the flag reaches mTwitterSelected and the views is up to the
     * concrete binding.
     */
    public abstract void setTwitterSelected(boolean twitterSelected);

    /**
     * Inflates R.layout.fragment_share_post. As with LayoutInflater, attachToRoot true adds the
     * new views to root, while false only uses root for layout parameters.
     */
    @NonNull
    public static FragmentSharePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_share_post, root, attachToRoot);
    }
}
