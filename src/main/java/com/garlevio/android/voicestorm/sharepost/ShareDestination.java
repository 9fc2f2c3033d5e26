package com.garlevio.android.voicestorm.sharepost;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.android.voicestorm.databinding.FragmentSharePostBinding;

import java.util.List;

import edu.ohsu.now.R;

/**
 * One network section of the share screen (Twitter, Facebook, or the others): its text, the post
 * it shares, its suggested texts behind the switch button, and which selected channels it goes to.
 */
public class ShareDestination {
    private final EditText editText;
    private final View section;
    private final View switchButton;
    private final View iconContainer;
    private final int selectionType;
    @Nullable
    private List<String> suggestions;
    private boolean suggestionsAvailable;

    private ShareDestination(EditText editText, View section, View switchButton, View iconContainer, int noteId, int selectionType, FragmentSharePostBinding binding) {
        this.editText = editText;
        this.section = section;
        this.switchButton = switchButton;
        this.iconContainer = iconContainer;
        this.selectionType = selectionType;
        // The suggestion sheet finds this destination again through its editor.
        editText.setTag(this);
        switchButton.setOnClickListener(v -> showSuggestions(binding));
        SharePostFragment fragment = binding.getFragment();
        if (fragment != null) {
            // The sections are set up again when the channels change: the note keeps its first binding.
            SharePostBinder.bindPost(DataBindingUtil.bind(section.findViewById(noteId)),
                    AppStrings.getPost(fragment.getArgs().getString("com.garlevio.android.voicestorm.PostId")));
        }
    }

    /** @param kind "TWITTER", "FACEBOOK" or "OTHER" */
    public static ShareDestination create(FragmentSharePostBinding binding, String kind) {
        switch (kind) {
            case "TWITTER":
                return new ShareDestination(binding.twitterEditText, binding.twitterSection, binding.twitterSwitchButton, binding.twitterIconContainer, R.id.twitter_share_note, 1, binding);
            case "FACEBOOK":
                return new ShareDestination(binding.facebookEditText, binding.facebookSection, binding.facebookSwitchButton, binding.facebookIconContainer, R.id.facebook_share_note, 3, binding);
            default:
                return new ShareDestination(binding.otherEditText, binding.otherSection, binding.otherSwitchButton, binding.otherIconContainer, R.id.other_share_note, 2, binding);
        }
    }

    /** The section is the one on screen. */
    public boolean isActive() {
        return section.getVisibility() == View.VISIBLE;
    }

    /** Shows the switch button while there are suggestions to switch to. */
    public void refresh() {
        boolean show = suggestionsAvailable && suggestions != null && !suggestions.isEmpty();
        switchButton.setVisibility(show ? View.VISIBLE : View.GONE);
        switchButton.setEnabled(show);
    }

    public EditText getEditText() {
        return editText;
    }

    /** The suggestions, and the text the editor starts with; null for none. */
    public void setSuggestedTexts(@Nullable List<String> suggestions, @Nullable String text) {
        this.suggestions = suggestions;
        if (text != null && editText.length() == 0) {
            editText.setText(text);
        }
        refresh();
    }

    /** Whether the switch button is offered; onShown runs when it comes into view. */
    public void setSuggestionsAvailable(boolean available, Runnable onShown) {
        boolean wasShown = switchButton.getVisibility() == View.VISIBLE;
        suggestionsAvailable = available;
        refresh();
        if (!wasShown && switchButton.getVisibility() == View.VISIBLE) {
            onShown.run();
        }
    }

    /** Some selected channel is on this destination's network. */
    public boolean isSelected() {
        return iconContainer.getVisibility() == View.VISIBLE;
    }

    /** The channel filter of SharePostFragment.getChannelsForSelection. */
    public int getSelectionType() {
        return selectionType;
    }

    public String getShareText() {
        return editText.getText().toString().trim();
    }

    private void showSuggestions(FragmentSharePostBinding binding) {
        SharePostFragment fragment = binding.getFragment();
        if (fragment != null && suggestions != null) {
            TextSuggestionsBottomSheet.show(fragment.getParentFragmentManager(), suggestions, true, true, new SuggestionCallback(editText.getId()));
        }
    }

    /** A picked suggestion replaces the text. */
    private void onSuggestion(String text, int index) {
        editText.setText(text);
        editText.setSelection(text.length());
    }

    /** Delivers a picked suggestion to the destination whose editor has this id. */
    static class SuggestionCallback extends Callback {
        public static final Creator<SuggestionCallback> CREATOR = new Creator<SuggestionCallback>() {
            @Override
            public SuggestionCallback createFromParcel(Parcel in) {
                return new SuggestionCallback(in);
            }

            @Override
            public SuggestionCallback[] newArray(int size) {
                return new SuggestionCallback[size];
            }
        };

        private final int editTextId;

        SuggestionCallback(int editTextId) {
            super("onSuggestion");
            this.editTextId = editTextId;
        }

        private SuggestionCallback(Parcel in) {
            super(in);
            editTextId = in.readInt();
        }

        @Nullable
        @Override
        protected Object findOwner(@Nullable Activity activity) {
            View editText = activity instanceof FragmentActivity ? activity.findViewById(editTextId) : null;
            return editText != null ? editText.getTag() : null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(editTextId);
        }
    }
}
