/*
 * Plays a video from its link in a dialog. show packs the link and a locale into the fragment's
 * arguments, so the dialog can be rebuilt from them. onCreateDialog reads the link back and starts
 * playback once the video is prepared.
 */
package com.garlevio.android.voicestorm.video;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;

/**
 * Plays a video in a dialog over the screen; closing the dialog stops it.
 */
public class VideoPlayerDialog extends DialogFragment {
    public static final String TAG = "VideoPlayerDialog";

    public static void show(FragmentManager fragmentManager, VideoPlayer player, Locale locale) {
        VideoPlayerDialog dialog = new VideoPlayerDialog();
        Bundle args = new Bundle();
        args.putString("url", player.url);
        args.putSerializable("locale", locale);
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        VideoView video = new VideoView(requireContext());
        dialog.setContentView(video);
        // requireArguments throws when the dialog was not created through show.
        video.setVideoURI(Uri.parse(requireArguments().getString("url")));
        // Playback starts only once the video is prepared, not as soon as the link is set.
        video.setOnPreparedListener(player -> video.start());
        // Dismissing the dialog in any way stops playback.
        dialog.setOnDismissListener(d -> video.stopPlayback());
        return dialog;
    }
}
