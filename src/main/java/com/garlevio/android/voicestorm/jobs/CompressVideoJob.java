/*
 * Re-encodes a video source into an output file at a fixed size and bitrate, with audio dropped,
 * and reports the outcome to a subclass through onCompressed or onCompressFailed. The queue job is
 * tagged with the video id at priority 10. compress() calls the compressor's run() directly, and a
 * progress listener set beforehand is handed to the compressor.
 */
package com.garlevio.android.voicestorm.jobs;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.media.MediaScanner;
import com.garlevio.android.voicestorm.media.VideoCompressor;
import com.garlevio.android.voicestorm.media.VideoSource;
import com.garlevio.android.voicestorm.submit.BaseJob;
import com.garlevio.android.voicestorm.util.DateFormatHelper;

import com.birbit.android.jobqueue.Params;

import java.io.File;

public abstract class CompressVideoJob extends BaseJob {
    private final int width;
    private final int height;
    private int bitrate;
    private VideoSource source;
    private File file;

    /**
     * Optional; it is only picked up if set before compress() builds the compressor.
     */
    private VideoCompressor.ProgressListener progressListener;

    public CompressVideoJob(String videoId, VideoSource source, File output, int width, int height, int bitrate) {
        super(createJobConfig(videoId, 10));
        this.source = source;
        this.file = output;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    private static Params createJobConfig(String videoId, int priority) {
        Params config = new Params(priority);
        config.addTags(videoId);
        return config;
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        Log.d("CompressVideoJob", "onCancel: cancelReason: "+ cancelReason+", throwable: "+ throwable);
    }

    public void compress() {
        VideoCompressor task = new VideoCompressor();
        task.setSource(source);
        task.setOutput(file);
        task.setAudioEnabled(false);
        task.setSize(width, height);
        task.setBitrate(bitrate);
        task.setFrameRate(30);
        task.setKeyFrameInterval(5);
        if (null != progressListener)
            task.setProgressListener(progressListener);
        try {
            long start = System.currentTimeMillis();
            task.run();
            // A non-empty output is passed to MediaScanner and an empty one is deleted;
            // onCompressed is called afterwards in both cases, and also when no file exists at
            // all.
            if (file.exists()) {
                if (0 < file.length())
                    MediaScanner.scan(VideoSource.fromFile(file));
                else
                    file.delete();
            }
            Log.d("CompressVideoJob", "onRun: compression completed successfully in " + DateFormatHelper.formatDuration(System.currentTimeMillis() - start));
            onCompressed(source.getUri(), file);
        } catch (Throwable th) {
            Log.e("CompressVideoJob", "onRun: compression failed for video: " + source, th);
            file.delete();
            file = null;
            onCompressFailed(th.getMessage());
        }
    }

    public void setProgressListener(VideoCompressor.ProgressListener listener) {
        progressListener = listener;
    }

    public abstract void onCompressed(Uri input, File output);

    public abstract void onCompressFailed(String message);

}
