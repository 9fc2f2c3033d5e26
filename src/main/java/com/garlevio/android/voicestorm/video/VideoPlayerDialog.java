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

/** Plays a post's video in a dialog. */
public class VideoPlayerDialog extends DialogFragment {
    private static final String ARG_VIDEO_URL = "VIDEO_URL";
    private static final String TAG = "VideoPlayerDialog";

    public static void show(FragmentManager fragmentManager, VideoPlayer player, Locale locale) {
        VideoPlayerDialog dialog = new VideoPlayerDialog();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_URL, player.videoUrl);
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        VideoView video = new VideoView(requireContext());
        video.setVideoURI(Uri.parse(requireArguments().getString(ARG_VIDEO_URL)));
        video.setOnPreparedListener(player -> video.start());
        dialog.setContentView(video);
        return dialog;
    }
}
