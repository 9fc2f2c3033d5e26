package com.garlevio.android.voicestorm;

import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;

/**
 * Tells poll posts apart: a post with a survey is a quick poll; an image post with one is an image
 * poll, whose options are its images.
 */
public final class PollUtils {
    private PollUtils() {
    }

    public static boolean isQuickPoll(DsApiPost post) {
        return post.survey != null;
    }

    public static boolean isImagePoll(DsApiPost post) {
        return post.survey != null && post.getPostType() == DsApiEnums.ArticleTypeEnum.Image
                && post.images != null && !post.images.isEmpty();
    }
}
