/*
 * Shows text suggestions in a bottom sheet. Each row can send its text back through a parcelable
 * Callback, and can have a copy button. show() packs the suggestions, the two flags and the
 * callback into fragment arguments. onCreateView reads them back under the same keys and inflates
 * one row per non-empty suggestion. Every row action and the close button dismiss the sheet with
 * state loss allowed.
 */
package com.garlevio.android.voicestorm.sharepost;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.android.voicestorm.binding.SuggestionRowBinding;
import com.garlevio.android.voicestorm.binding.SuggestionsSheetBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import edu.ohsu.now.R;

import java.util.ArrayList;
import java.util.List;

public class TextSuggestionsBottomSheet extends BottomSheetDialogFragment {

    public static final String TAG = TextSuggestionsBottomSheet.class.getName() + ".FRAGMENT_TAG";

    /**
     * Hands the callback the host activity, the text and its index in the full argument list.
     * dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss would throw after
     * the activity's state has been saved.
     */
    private void onSuggestionClicked(Callback callback, String text, int number, View view) {
        callback.onResult(getActivity(), text, number);
        dismissAllowingStateLoss();
    }

    private void onCopyClicked(String text, View view) {
        // Copies the text through SharePostTaskFragment's helper, then confirms with a short toast
        // before closing.
        SharePostTaskFragment.copyText(getContext(), text);
        Toast.makeText(getContext(), R.string.copy_text_suggestion_toast, Toast.LENGTH_SHORT).show();
        dismissAllowingStateLoss();
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    public static void show(FragmentManager fragmentManager, List<String> suggestions, boolean enableReplaceMessage, boolean enableCopyToClipboard, @Nullable Callback callback) {
        BundleBuilder builder = BundleBuilder.create();
        // A Bundle stores an ArrayList, so the list is copied into one; a null list would throw
        // here.
        builder.putStringArrayList("BUNDLE_TEXT_SUGGESTIONS", new ArrayList<>(suggestions));
        builder.putBoolean("BUNDLE_REPLACE_MESSAGE", enableReplaceMessage);
        builder.putBoolean("BUNDLE_COPY_TO_CLIPBOARD", enableCopyToClipboard);
        // The callback may be null, in which case no row becomes tappable. These keys must match
        // the ones read in onCreateView.
        builder.putParcelable("com.garlevio.android.voicestorm.Callback", callback);
        Bundle bundle = builder.build();

        TextSuggestionsBottomSheet fragment = new TextSuggestionsBottomSheet();
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, TAG);
    }

    protected void addSuggestionRow(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean enableReplaceMessage,
            boolean enableCopyToClipboard, @NonNull String suggestion, int suggestionNumber, @Nullable Callback callback) {
        // attachToParent is true, so each row is added to the container right away and stays in
        // list order.
        SuggestionRowBinding suggestionRowBinding = SuggestionRowBinding.inflate(inflater, parent, true);
        suggestionRowBinding.suggestionText.setText(suggestion);

        // Tap-to-replace needs both the flag and a callback. Otherwise the text is black and its
        // click handling is removed.
        if (enableReplaceMessage && (callback != null)) {
            suggestionRowBinding.suggestionText.setTextColor(VoiceStormApp.getAccentColor());
            suggestionRowBinding.suggestionText.setOnClickListener(view -> onSuggestionClicked(callback, suggestion, suggestionNumber, view));
        } else {
            suggestionRowBinding.suggestionText.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            suggestionRowBinding.suggestionText.setOnClickListener(null);
            suggestionRowBinding.suggestionText.setClickable(false);
        }

        if (enableCopyToClipboard) {
            suggestionRowBinding.copyButton.setVisibility(View.VISIBLE);
            suggestionRowBinding.copyButton.setOnClickListener(v -> onCopyClicked(suggestion, v));
        } else {
            suggestionRowBinding.copyButton.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // With no arguments, or with a null or empty suggestion list, no view is returned.
        if (arguments == null) {
            return null;
        }

        SuggestionsSheetBinding suggestionsSheetBinding = SuggestionsSheetBinding.inflate(inflater, container, false);
        suggestionsSheetBinding.closeButton.setOnClickListener(this::onCloseClicked);
        List<String> tagSuggestions = arguments.getStringArrayList("BUNDLE_TEXT_SUGGESTIONS");

        if ((tagSuggestions == null) || tagSuggestions.isEmpty()) {
            return null;
        }

        boolean enableReplaceMessage = arguments.getBoolean("BUNDLE_REPLACE_MESSAGE");
        boolean enableCopyToClipboard = arguments.getBoolean("BUNDLE_COPY_TO_CLIPBOARD");
        Callback callback = arguments.getParcelable("com.garlevio.android.voicestorm.Callback");

        // The index i counts skipped empty entries, so ["", "Hi"] gives "Hi" the number 1.
        for (int i = 0; i < tagSuggestions.size(); i++) {
            String suggestion = tagSuggestions.get(i);

            if (!TextUtils.isEmpty(suggestion)) {
                addSuggestionRow(inflater, suggestionsSheetBinding.suggestionsContainer, enableReplaceMessage, enableCopyToClipboard, suggestion, i, callback);
            }
        }

        // Once the dialog appears, the material design_bottom_sheet container is put in
        // STATE_EXPANDED, so the sheet opens fully rather than at its peek height.
        getDialog().setOnShowListener((dv) -> {
            BottomSheetDialog dialog = (BottomSheetDialog) dv;
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return suggestionsSheetBinding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("TextSuggestionsBottomFragment", "onDetach: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TextSuggestionsBottomFragment", "onResume: ");
    }
}
