package com.garlevio.android.voicestorm.viewpost;

import com.garlevio.dsapi.v1.type.DsApiImageInfo;

import java.util.List;

/**
 * The media a post shows: a video, an image, or a gallery of images.
 */
public class MediaState {
    public DsApiImageInfo image;
    public List<DsApiImageInfo> gallery;
    public DsApiImageInfo media;
    public boolean isYoutube;
    public int height;

    public MediaState() {
    }

    public MediaState(DsApiImageInfo image, List<DsApiImageInfo> gallery, DsApiImageInfo media) {
        this.image = image;
        this.gallery = gallery;
        this.media = media;
    }

    /** The width the media is shown at, in pixels. */
    public int viewport;
    private boolean fullScreen;

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean hasFixedHeight() {
        return height > 0;
    }

    public boolean hasGallery() {
        return gallery != null && !gallery.isEmpty();
    }

    public boolean hasImage() {
        return image != null && image.url != null;
    }

    public boolean isVideo() {
        return media != null;
    }

    /** A video the view plays itself, rather than a YouTube page. */
    public boolean canPlayInline() {
        return isVideo() && !isYoutube;
    }

    public boolean hasContent() {
        return hasGallery() || hasImage() || isVideo();
    }
}
