/*
 * Shows a poll's option images in a dialog: OptionDialog.show turns the images into a URL list
 * plus a start position in a fragment's arguments, and OptionImagesFragment loads the current URL
 * and steps to the next one on each tap. The position lives only in the arguments bundle, which
 * both the first load and the tap handler read.
 */
package com.garlevio.dscore.ui.components;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialogs shared by the screens.
 */
public final class DialogUtils {
    /** Shows the images of a poll's options full size, from the chosen one on. */
    public static final OptionDialog optionDialog = new OptionDialog();

    private DialogUtils() {
    }

    public static class OptionDialog {
        public static final String TAG = "DialogUtils.optionDialog";

        /**
         * selected must index into images; with images empty the first load in onCreateDialog has
         * no URL to get.
         */
        public void show(FragmentManager fragmentManager, List<DsApiImageInfo> images, int selected) {
            ArrayList<String> urls = new ArrayList<>();
            // Copies only each image's URL, which is all the dialog reads.
            for (DsApiImageInfo image : images) {
                urls.add(image.url);
            }
            Bundle args = new Bundle();
            args.putStringArrayList("urls", urls);
            args.putInt("position", selected);
            OptionImagesFragment fragment = new OptionImagesFragment();
            fragment.setArguments(args);
            fragment.show(fragmentManager, TAG);
        }
    }

    /** One option's image; a tap shows the next option's, and the last one's closes the dialog. */
    public static class OptionImagesFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // urls is read once; the click handler captures it and re-reads only the position.
            List<String> urls = requireArguments().getStringArrayList("urls");
            ImageView image = new ImageView(requireContext());
            image.setAdjustViewBounds(true);
            image.setOnClickListener(view -> {
                // With three URLs at position 1 a tap moves to 2; the next tap finds 3 not below 3
                // and dismisses.
                int next = requireArguments().getInt("position") + 1;
                if (next < urls.size()) {
                    // Writes the new position back into the arguments so the next tap and a
                    // recreated dialog both start from the image now shown.
                    requireArguments().putInt("position", next);
                    Glide.with(this).load(urls.get(next)).into(image);
                } else {
                    dismiss();
                }
            });
            // The first load uses the stored position, which after recreation is the last one
            // reached rather than the one passed to show.
            Glide.with(this).load(urls.get(requireArguments().getInt("position"))).into(image);
            // The ImageView is the dialog's whole content.
            return new AlertDialog.Builder(requireContext()).setView(image).create();
        }
    }
}
