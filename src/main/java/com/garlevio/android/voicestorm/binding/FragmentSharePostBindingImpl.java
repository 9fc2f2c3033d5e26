/*
 * Maps a share screen's root and thirty-five id'd views into its superclass and wires their click
 * listeners to whichever fragment it is given. mapBindings fills thirty-six slots, the private
 * constructor casts each to the type its superclass argument expects, and setFragment, reached
 * through setVariable with id 30, installs or clears the listeners. The twitter-selected flag is
 * only stored. No rebind is requested, so listeners change only when setFragment is called.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garlevio.android.voicestorm.customviews.TwitterCharProgressView;
import com.garlevio.android.voicestorm.databinding.FragmentSharePostBinding;
import com.garlevio.android.voicestorm.sharepost.SharePostFragment;

import edu.ohsu.now.R;

public class FragmentSharePostBindingImpl extends FragmentSharePostBinding {
    /**
     * The number for each id is both its slot in the bindings array and its position among the
     * superclass constructor's view arguments, so an id added or renumbered here must match there.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.share_post_add_channel_prompt, 1);
        VIEWS_WITH_IDS.put(R.id.share_post_channel_icons, 2);
        VIEWS_WITH_IDS.put(R.id.share_post_facebook_icon_container, 3);
        VIEWS_WITH_IDS.put(R.id.share_post_facebook_section, 4);
        VIEWS_WITH_IDS.put(R.id.share_post_facebook_switch_button, 5);
        VIEWS_WITH_IDS.put(R.id.share_post_other_icon_container, 6);
        VIEWS_WITH_IDS.put(R.id.share_post_other_section, 7);
        VIEWS_WITH_IDS.put(R.id.share_post_other_switch_button, 8);
        VIEWS_WITH_IDS.put(R.id.share_post_progress_bar, 9);
        VIEWS_WITH_IDS.put(R.id.share_post_reaction_section, 10);
        VIEWS_WITH_IDS.put(R.id.share_post_share_options_container, 11);
        VIEWS_WITH_IDS.put(R.id.share_other_options_copy_link, 12);
        VIEWS_WITH_IDS.put(R.id.share_other_options_email, 13);
        VIEWS_WITH_IDS.put(R.id.share_other_options_facebook, 14);
        VIEWS_WITH_IDS.put(R.id.share_other_options_linked_in, 15);
        VIEWS_WITH_IDS.put(R.id.share_other_options_more, 16);
        VIEWS_WITH_IDS.put(R.id.share_other_options_twitter, 17);
        VIEWS_WITH_IDS.put(R.id.share_other_options_xing, 18);
        VIEWS_WITH_IDS.put(R.id.share_post_share_section, 19);
        VIEWS_WITH_IDS.put(R.id.share_post_twitter_icon_container, 20);
        VIEWS_WITH_IDS.put(R.id.share_post_twitter_section, 21);
        VIEWS_WITH_IDS.put(R.id.share_post_twitter_switch_button, 22);
        VIEWS_WITH_IDS.put(R.id.share_post_facebook_edit_text, 23);
        VIEWS_WITH_IDS.put(R.id.share_post_other_edit_text, 24);
        VIEWS_WITH_IDS.put(R.id.share_post_reaction_edit_text, 25);
        VIEWS_WITH_IDS.put(R.id.share_post_twitter_edit_text, 26);
        VIEWS_WITH_IDS.put(R.id.facebook_icon_button, 27);
        VIEWS_WITH_IDS.put(R.id.other_icon_button, 28);
        VIEWS_WITH_IDS.put(R.id.twitter_icon_button, 29);
        VIEWS_WITH_IDS.put(R.id.share_post_other_channel_count, 30);
        VIEWS_WITH_IDS.put(R.id.share_post_twitter_option_label, 31);
        VIEWS_WITH_IDS.put(R.id.share_button, 32);
        VIEWS_WITH_IDS.put(R.id.share_post_selected_channels_container, 33);
        VIEWS_WITH_IDS.put(R.id.share_post_share_options_list, 34);
        VIEWS_WITH_IDS.put(R.id.share_post_twitter_char_counter, 35);
    }

    public FragmentSharePostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-six slots: root at 0 and the ids at 1 to 35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, null, VIEWS_WITH_IDS));
    }

    private FragmentSharePostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 22 are passed as plain View, 23 to 26 as EditText, 27 to 29 as ImageButton,
        // and the rest as their own widget types; a layout with another type at these ids fails
        // the cast.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[7]
                , (View) bindings[8]
                , (View) bindings[9]
                , (View) bindings[10]
                , (View) bindings[11]
                , (View) bindings[12]
                , (View) bindings[13]
                , (View) bindings[14]
                , (View) bindings[15]
                , (View) bindings[16]
                , (View) bindings[17]
                , (View) bindings[18]
                , (View) bindings[19]
                , (View) bindings[20]
                , (View) bindings[21]
                , (View) bindings[22]
                , (EditText) bindings[23]
                , (EditText) bindings[24]
                , (EditText) bindings[25]
                , (EditText) bindings[26]
                , (ImageButton) bindings[27]
                , (ImageButton) bindings[28]
                , (ImageButton) bindings[29]
                , (TextView) bindings[30]
                , (TextView) bindings[31]
                , (Button) bindings[32]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[34]
                , (TwitterCharProgressView) bindings[35]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    /** The layout's click handlers, which go to the fragment. */
    @Override
    public void setFragment(@Nullable SharePostFragment fragment) {
        this.mFragment = fragment;
        // Bound to this fragment instance; a null fragment yields a null listener, so every view
        // below is cleared rather than left pointing at an earlier fragment.
        View.OnClickListener onClick = fragment == null ? null : fragment::onClick;
        // Eight views share one handler, the share button plus seven other-option entries, so the
        // fragment's onClick has to tell them apart by the view it receives.
        for (View view : new View[] {shareButton, shareOtherOptionsEmail, shareOtherOptionsCopyLink, shareOtherOptionsMore,
                shareOtherOptionsFacebook, shareOtherOptionsTwitter, shareOtherOptionsLinkedIn, shareOtherOptionsXing}) {
            view.setOnClickListener(onClick);
        }
        // The three channel icon buttons share a second handler, onChannelIconClick.
        View.OnClickListener onIconClick = fragment == null ? null : fragment::onChannelIconClick;
        twitterIconButton.setOnClickListener(onIconClick);
        facebookIconButton.setOnClickListener(onIconClick);
        otherIconButton.setOnClickListener(onIconClick);
        // The prompt drops the clicked view and calls onClickChannelList with no arguments; the
        // lambda keeps a reference to this fragment.
        addChannelPrompt.setOnClickListener(fragment == null ? null : view -> fragment.onClickChannelList());
        // Uses the same id 30 that setVariable routes here.
        notifyPropertyChanged(30);
    }

    @Override
    public void setTwitterSelected(boolean twitterSelected) {
        // Stored with no property-change notice and no rebind.
        this.mTwitterSelected = twitterSelected;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 30) {
            setFragment((SharePostFragment) variable);
            return true;
        }
        // Ids other than 30 return false, so the runtime knows this binding does not take them.
        return false;
    }
}
