/*
 * Binds a post into a share-note layout. bindPost does nothing for a null post; otherwise it sets
 * the creator comment, the preview image and the title. The image goes from resolveMedia, which
 * fills a MediaState sized to the screen width, to getPostImageUrl, and then to Glide. Video
 * content also gets a play or YouTube overlay.
 */
package com.garlevio.android.voicestorm.sharepost;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garlevio.android.voicestorm.PostUtils;
import com.garlevio.android.voicestorm.PostViewHelper;
import com.garlevio.android.voicestorm.binding.ShareNoteBindingBase;
import com.garlevio.android.voicestorm.customviews.ForegroundImageView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.android.voicestorm.viewpost.MediaState;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiPost;

import edu.ohsu.now.R;

public class SharePostBinder {

    /**
     * Prefers the first gallery image over the single image, and returns null when the state has
     * neither.
     */
    private static String getPostImageUrl(MediaState state) {
        if (state.hasGallery()) {
            return state.gallery.get(0).url;
        } else if (state.hasImage()) {
            return state.image.url;
        }
        return null;
    }

    private static MediaState resolveMedia(Context context, DsApiPost post) {
        MediaState result = new MediaState();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // When fillMedia reports true, this branch reads result.media, so it relies on fillMedia
        // having filled it. An image is still resolved so the preview has something to show.
        if (PostViewHelper.fillMedia(post, dm.widthPixels, result)) {
            result.image = ApiResponseUtils.getPostImage(post, dm.widthPixels);
            if ((result.image == null) && PostViewHelper.mediaChecker.isVideoPost(post)) {
                //no image but we have a video.. so just use the video as a fake an image definition
                result.image = new DsApiImageInfo();
                result.image.mimeType = result.media.mimeType;

                if (!"application/x-mpegURL".equalsIgnoreCase(result.image.mimeType)) {
                    // Non-HLS videos pass their url in as the image url
                    result.image.url = result.media.url;
                }
            }
            // A positive media width copies the media's width and height onto the image. A zero
            // width leaves the image's own dimensions.
            if ((result.image != null) && (result.media.width > 0)) {
                result.image.width = result.media.width;
                result.image.height = result.media.height;
            }
        } else if (PostUtils.isGalleryPost(post)) {
            // Gallery images are bounded by the screen width and half the screen height; for
            // example, a 1080x2340 screen gives limits of 1080 and 1170. Image and media are
            // cleared, so getPostImageUrl falls through to the gallery.
            result.gallery = ApiResponseUtils.getGalleryImages(post.imageGallery, dm.widthPixels, context.getResources().getDisplayMetrics().heightPixels / 2);
            result.image = null;
            result.media = null;
        } else {
            result.image = ApiResponseUtils.getPostImage(post, dm.widthPixels);
            result.media = null;
        }
        return result;
    }

    private static void bindPostImage(ForegroundImageView imageView, DsApiPost post) {
        MediaState mediaState = resolveMedia(imageView.getContext(), post);
        // The view is hidden when there is no content. Only video content gets an 80x80 overlay,
        // and a YouTube video gets its own icon.
        if ((mediaState != null) && mediaState.hasContent()) {
            if (mediaState.isVideo()) {
                if (mediaState.isYoutube) {
                    imageView.setOverlay(R.drawable.ic_youtube, 80, 80);
                } else {
                    imageView.setOverlay(R.drawable.ic_play_circle, 80, 80);
                }
            }
            String postImageUrl = getPostImageUrl(mediaState);
            // Images are center-cropped, and a failed load shows the error drawable.
            RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.error_author_view);
            Glide.with(imageView.getContext()).load(postImageUrl).apply(options).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private static void bindCreatorComments(TextView view, DsApiPost post) {
        if (!TextUtils.isEmpty(post.creatorComments)) {
            view.setVisibility(View.VISIBLE);
            view.setText(post.creatorComments);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void bindPost(ShareNoteBindingBase bindingBase, DsApiPost post) {
        if (post != null) {
            bindCreatorComments(bindingBase.commentText, post);
            bindPostImage(bindingBase.postImage, post);
            bindTitle(bindingBase.postTitle, post);
        }
    }

    private static void bindTitle(TextView view, DsApiPost post) {
        String title = PostUtils.getPostTitle(post);

        // For a link post with a provider, a Facebook or LinkedIn source replaces the title with
        // the first link's title. This requires post.links to be non-empty. valueOf needs the
        // provider name to match a ChannelTypeEnum constant exactly, or it throws
        // IllegalArgumentException.
        if (PostUtils.hasProvider(post.provider) && PostView.isLinkPost(post)) {
            String name = PostUtils.getProviderName(post.provider);
            DsApiEnums.ChannelTypeEnum socialNetwork = DsApiEnums.ChannelTypeEnum.valueOf(name);

            if ((socialNetwork == DsApiEnums.ChannelTypeEnum.Facebook) || (socialNetwork == DsApiEnums.ChannelTypeEnum.LinkedIn)) {
                title = post.links.get(0).title;
            }
        }
        view.setText(title);
    }
}
