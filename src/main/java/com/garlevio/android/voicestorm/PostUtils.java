package com.garlevio.android.voicestorm;

import android.content.Context;

import androidx.annotation.Nullable;

import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostShareCommentRules;
import com.garlevio.dsapi.v1.type.DsApiProviderReaction;

import java.util.ArrayList;
import java.util.List;

import edu.ohsu.now.R;

/**
 * What a post offers: its title, its network, its suggested share texts and reactions.
 */
public final class PostUtils {

    private PostUtils() {
    }

    public static String getPostTitle(DsApiPost post) {
        return post.title;
    }

    public static boolean isGalleryPost(DsApiPost post) {
        return post.imageGallery != null && !post.imageGallery.isEmpty();
    }

    public static boolean isShareable(DsApiPost post) {
        return post.sharable;
    }

    /** True when the provider is a social network (a ChannelTypeEnum name, in any case). */
    public static boolean hasProvider(@Nullable String provider) {
        return getProviderName(provider) != null;
    }

    /** The ChannelTypeEnum name of the provider; null for a provider that is no network. */
    @Nullable
    public static String getProviderName(@Nullable String provider) {
        for (DsApiEnums.ChannelTypeEnum type : DsApiEnums.ChannelTypeEnum.values()) {
            if (type.name().equalsIgnoreCase(provider)) {
                return type.name();
            }
        }
        return null;
    }

    /** The channel provider a post of this provider is reacted to on; null for none. */
    @Nullable
    public static String toChannelProvider(@Nullable String postProvider) {
        return getProviderName(postProvider);
    }

    public static List<String> getSuggestedShareTextList(DsApiPost post) {
        return post.suggestedShareTextList;
    }

    public static String getSuggestedShareText(DsApiPost post) {
        return post.suggestedShareText;
    }

    /**
     * The reactions a social post offers on its network: like, comment and share, the two with
     * text limited as the post's rules for that network say (0 for no limit). None for other posts.
     */
    public static List<DsApiProviderReaction> getReactions(Context context, @Nullable DsApiPost post) {
        List<DsApiProviderReaction> reactions = new ArrayList<>();
        if (post == null || !post.isSocialPost || !hasProvider(post.provider)) {
            return reactions;
        }
        int limit = 0;
        if (post.shareCommentRules != null) {
            for (DsApiPostShareCommentRules rule : post.shareCommentRules) {
                if (post.provider.equalsIgnoreCase(rule.provider)) {
                    limit = rule.shareMaxCharacterLimit;
                }
            }
        }
        reactions.add(reaction(context.getString(R.string.reaction_like), DsApiEnums.ProviderReactionTypeEnum.Like, 0));
        reactions.add(reaction(context.getString(R.string.reaction_comment), DsApiEnums.ProviderReactionTypeEnum.Comment, limit));
        reactions.add(reaction(context.getString(R.string.reaction_share), DsApiEnums.ProviderReactionTypeEnum.Share, limit));
        return reactions;
    }

    private static DsApiProviderReaction reaction(String text, DsApiEnums.ProviderReactionTypeEnum type, int limit) {
        DsApiProviderReaction reaction = new DsApiProviderReaction();
        reaction.displayText = text;
        reaction.reactionType = type.name();
        reaction.maxCharacterLimit = limit;
        return reaction;
    }

    /** The post's body as HTML. */
    public static String getContentHtml(DsApiPost post) {
        return post.content;
    }

    /** The plain text shown when the post has no HTML body: the creator's comments. */
    @Nullable
    public static CharSequence getBodyText(DsApiPost post) {
        return post.creatorComments;
    }

    /** The banner over a live stream post: live now, or upcoming. None for other posts. */
    @Nullable
    public static CharSequence getStreamBannerText(Context context, DsApiPost post) {
        if (!post.isLiveStream) {
            return null;
        }
        return context.getString(post.getLiveStreamState() == DsApiEnums.LiveStreamStateEnum.Running
                ? R.string.post_stream_live : R.string.post_stream_upcoming);
    }

    /** The badge of a live stream that is live now. */
    @Nullable
    public static CharSequence getLiveBadgeText(Context context, DsApiPost post) {
        return post.isLiveStream && post.getLiveStreamState() == DsApiEnums.LiveStreamStateEnum.Running
                ? context.getString(R.string.post_live_badge) : null;
    }

    /** The title, or a stand-in for a post that has none. */
    public static CharSequence getTitle(Context context, DsApiPost post) {
        return post.title != null && !post.title.isEmpty() ? post.title : context.getString(R.string.post_untitled);
    }
}
