package com.garlevio.dsapi.v1;

import android.util.Log;

import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiPost;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for responses and for picking the image to show from a model's renditions.
 */
public final class ApiResponseUtils {
    private ApiResponseUtils() {
    }

    public static boolean isSuccess(DsApiResponse<?> response) {
        return response != null && response.error == null;
    }

    public static void logResponse(String tag, String method, DsApiResponse<?> response) {
        if (isSuccess(response)) {
            Log.d(tag, method + ": ok");
        } else {
            Log.w(tag, method + ": " + (response == null ? "no response" : response.error));
        }
    }

    /**
     * The post's image for the given width; null when the post has no image.
     */
    public static DsApiImageInfo getPostImage(DsApiPost post, long width) {
        return post == null ? null : getImageForWidth(post.images, width);
    }

    /**
     * The image at position, or null when the list has none there.
     */
    public static DsApiImageInfo getImageInfo(List<DsApiImageInfo> images, int position) {
        return images != null && position >= 0 && position < images.size() ? images.get(position) : null;
    }

    /**
     * The narrowest rendition at least width wide, else the widest one; null for no renditions.
     */
    public static DsApiImageInfo getImageForWidth(List<DsApiImageInfo> images, long width) {
        DsApiImageInfo best = null;
        if (images != null) {
            for (DsApiImageInfo image : images) {
                if (best == null
                        || (best.width < width ? image.width > best.width : image.width >= width && image.width < best.width)) {
                    best = image;
                }
            }
        }
        return best;
    }

    /**
     * One rendition per gallery entry, picked for the width, and for the height too when the width
     * does not tell two renditions apart.
     */
    public static List<DsApiImageInfo> getGalleryImages(List<List<DsApiImageInfo>> gallery, int width, int height) {
        if (gallery == null) {
            return null;
        }
        List<DsApiImageInfo> images = new ArrayList<>();
        for (List<DsApiImageInfo> renditions : gallery) {
            DsApiImageInfo image = getImageForWidth(renditions, width);
            if (image != null) {
                for (DsApiImageInfo other : renditions) {
                    if (other.width == image.width && other.height >= height && other.height < image.height) {
                        image = other;
                    }
                }
                images.add(image);
            }
        }
        return images;
    }
}
