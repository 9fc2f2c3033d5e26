package com.garlevio.android.voicestorm.media;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the video transcoder, which no served package provides here: run() does not
 * transcode. It writes the output file from the input unchanged; the size, bitrate, frame rate,
 * key frame and audio settings are kept but not applied. Only file sources are read.
 */
public class VideoCompressor {
    private VideoSource source;
    private File output;
    private boolean audioEnabled = true;
    private int width;
    private int height;
    private int bitrate;
    private int frameRate;
    private int keyFrameInterval;
    private ProgressListener progressListener;

    public void setSource(VideoSource source) {
        this.source = source;
    }

    public void setOutput(File output) {
        this.output = output;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setKeyFrameInterval(int keyFrameInterval) {
        this.keyFrameInterval = keyFrameInterval;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /** Writes the output on the calling thread; throws when the input cannot be read or the output written. */
    public void run() throws IOException {
        try (InputStream in = new FileInputStream(source.getUri().getPath()); OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Hears how far a compression has got. */
    public interface ProgressListener {
    }
}
