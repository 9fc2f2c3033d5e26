package com.garlevio.dsapi.v1;

import com.garlevio.dsapi.v1.type.DsApiAnswer;
import com.garlevio.dsapi.v1.type.DsApiAnswers;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiCategories;
import com.garlevio.dsapi.v1.type.DsApiCategory;
import com.garlevio.dsapi.v1.type.DsApiConversationSummaries;
import com.garlevio.dsapi.v1.type.DsApiConversationSummary;
import com.garlevio.dsapi.v1.type.DsApiCustomPages;
import com.garlevio.dsapi.v1.type.DsApiConversation;
import com.garlevio.dsapi.v1.type.DsApiConversationMessage;
import com.garlevio.dsapi.v1.type.DsApiBroadcastRecipients;
import com.garlevio.dsapi.v1.type.DsApiBroadcastDetails;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfoList;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;
import com.garlevio.dsapi.v1.type.DsApiDiscussionCommentLikes;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComments;
import com.garlevio.dsapi.v1.type.DsApiDiscussionIndividualComment;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiNewsletterOverview;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostStream;
import com.garlevio.dsapi.v1.type.DsApiPostsWithSocialComments;
import com.garlevio.dsapi.v1.type.DsApiUserShares;
import com.garlevio.dsapi.v1.type.DsApiPublicFeed;
import com.garlevio.dsapi.v1.type.DsApiSearch;
import com.garlevio.dsapi.v1.type.DsApiScheduledShares;
import com.garlevio.dsapi.v1.type.DsApiSession;
import com.garlevio.dsapi.v1.type.DsApiSuccess;
import com.garlevio.dsapi.v1.type.DsApiSurveyResults;
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers;
import com.garlevio.dsapi.v1.type.DsApiTypeAhead;
import com.garlevio.dsapi.v1.type.DsApiUnreadCount;
import com.garlevio.dsapi.v1.type.DsApiUser;
import com.garlevio.dsapi.v1.type.DsApiUserBookmarks;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationPreferences;
import com.garlevio.dsapi.v1.type.DsApiUserNotifications;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationsSummary;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API calls. Each one makes an HTTP request to DsApiSettings.baseUrl as the signed-in user
 * (DsApiSettings.userId) and blocks until the answer is in, so call them on a worker thread.
 * The response holds the parsed result, or the error: the server's code and message, or
 * DsApiError.NETWORK_ERROR / PARSE_ERROR.
 */
public final class ApiRequests {
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /** The header that names the signed-in user. */
    public static final String USER_HEADER = "X-DsApi-User";

    private static final int TIMEOUT_MILLIS = 15000;
    // Settings that sign-in returns are written into the settings singleton, not a new object.
    private static final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT)
            .registerTypeAdapter(DsApiSettings.class, (InstanceCreator<DsApiSettings>) type -> DsApiSettings.getInstance())
            .create();

    private ApiRequests() {
    }

    public static DsApiResponse<DsApiSession> getSession(long userId) {
        return call("GET", "session", null, DsApiSession.class, "userId", userId > 0 ? userId : null);
    }

    public static DsApiResponse<DsApiSuccess> acknowledgeNotifications(Long userId, List<Long> notificationIds, Long broadcastId, DsApiEnums.NotificationActionSource actionSource) {
        return call("POST", "notifications/acknowledge", body("notificationIds", notificationIds, "broadcastId", broadcastId, "actionSource", actionSource), DsApiSuccess.class, "userId", userId);
    }

    public static DsApiResponse<DsApiSuccess> markNotificationsRead(Long userId, List<Long> notificationIds) {
        return call("POST", "notifications/read", body("notificationIds", notificationIds), DsApiSuccess.class, "userId", userId);
    }

    public static DsApiResponse<DsApiSuccess> deleteNotification(Long notificationId, Long userId) {
        return call("DELETE", "notifications/" + notificationId, null, DsApiSuccess.class, "userId", userId);
    }

    public static DsApiResponse<DsApiUserNotification> getUserNotification(Long notificationId, Long userId) {
        return call("GET", "notifications/" + notificationId, null, DsApiUserNotification.class, "userId", userId);
    }

    /**
     * A page of at most pageSize notifications in the given states, newest first: those after
     * afterId, or before beforeId, or the newest when neither is given.
     */
    public static DsApiResponse<DsApiUserNotifications> getUserNotifications(Long afterId, List<DsApiEnums.UserNotificationState> states, Long beforeId, Long userId, int pageSize) {
        return call("GET", "notifications", null, DsApiUserNotifications.class,
                "afterId", afterId, "states", states, "beforeId", beforeId, "userId", userId, "limit", pageSize);
    }

    public static DsApiResponse<DsApiUserNotificationsSummary> getUserNotificationsSummary(Long userId) {
        return call("GET", "notifications/summary", null, DsApiUserNotificationsSummary.class, "userId", userId);
    }

    public static DsApiResponse<DsApiSuccess> hideBroadcast(long broadcastId, Long userId) {
        return call("POST", "broadcasts/" + broadcastId + "/hide", null, DsApiSuccess.class, "userId", userId);
    }

    public static DsApiResponse<DsApiSuccess> markBroadcastRead(long broadcastId, Long userId) {
        return call("POST", "broadcasts/" + broadcastId + "/read", null, DsApiSuccess.class, "userId", userId);
    }

    /** The broadcasts the user sent, newest first, from offset on. */
    public static DsApiResponse<DsApiBroadcastInfoList> getSentBroadcasts(int offset, int limit, Long userId) {
        return call("GET", "broadcasts/sent", null, DsApiBroadcastInfoList.class, "offset", offset, "limit", limit, "userId", userId);
    }

    /** The broadcast's recipients, or those of them who did what the filter names (Viewed, Acknowledged, ViewedPost, SharedPost). */
    public static DsApiResponse<DsApiBroadcastRecipients> getBroadcastRecipients(long broadcastId, String filter, Long userId) {
        return call("GET", "broadcasts/" + broadcastId + "/recipients", null, DsApiBroadcastRecipients.class, "filter", filter, "userId", userId);
    }

    public static DsApiResponse<DsApiBroadcastDetails> getBroadcastDetails(long broadcastId, Long userId) {
        return call("GET", "broadcasts/" + broadcastId + "/details", null, DsApiBroadcastDetails.class, "userId", userId);
    }

    public static DsApiResponse<DsApiBroadcastInfo> getBroadcast(Long broadcastId) {
        return call("GET", "broadcasts/" + broadcastId, null, DsApiBroadcastInfo.class);
    }

    /** Sends a broadcast with the headline and message to every member; answers it as sent. */
    public static DsApiResponse<DsApiBroadcastInfo> sendBroadcast(String headline, String customMessage) {
        return call("POST", "broadcasts", body("headline", headline, "customMessage", customMessage), DsApiBroadcastInfo.class);
    }

    /** A newsletter broadcast's title and content. */
    public static DsApiResponse<DsApiNewsletterOverview> getNewsletter(String newsletterId) {
        return call("GET", "newsletters/" + encode(newsletterId), null, DsApiNewsletterOverview.class);
    }

    /** The user, with the profile fields the server holds for them. */
    public static DsApiResponse<DsApiUser> getUser(long userId) {
        return call("GET", "users/" + userId, null, DsApiUser.class);
    }

    public static DsApiResponse<DsApiUserNotificationPreferences> postUserNotificationPreferences(long userId) {
        return call("GET", "users/" + userId + "/notification-preferences", null, DsApiUserNotificationPreferences.class);
    }

    /**
     * Turns each preference in the map (preference id to enabled) on or off and returns them all.
     */
    public static DsApiResponse<DsApiUserNotificationPreferences> postNotificationPreferences(long userId, Map<String, Boolean> preferences, String deviceToken, String deviceType, String timeZone, String locale, Boolean pushEnabled, Boolean emailEnabled) {
        return call("POST", "users/" + userId + "/notification-preferences", body("preferences", preferences, "deviceToken", deviceToken,
                "deviceType", deviceType, "timeZone", timeZone, "locale", locale, "pushEnabled", pushEnabled, "emailEnabled", emailEnabled),
                DsApiUserNotificationPreferences.class);
    }

    public static DsApiResponse<DsApiUserBookmarks> getUserBookmarks(long userId, List<DsApiEnums.BookmarkTypeEnum> types) {
        return call("GET", "users/" + userId + "/bookmarks", null, DsApiUserBookmarks.class, "types", types);
    }

    /** Saves the post for the user to read later. */
    public static DsApiResponse<DsApiSuccess> addPostBookmark(long userId, String postId) {
        return call("POST", "users/" + userId + "/bookmarks", body("postId", postId), DsApiSuccess.class);
    }

    public static DsApiResponse<DsApiSuccess> deletePostBookmark(long userId, String postId) {
        return call("DELETE", "users/" + userId + "/bookmarks/posts/" + encode(postId), null, DsApiSuccess.class);
    }

    public static DsApiResponse<DsApiSuccess> deleteBookmark(long userId, long bookmarkId) {
        return call("DELETE", "users/" + userId + "/bookmarks/" + bookmarkId, null, DsApiSuccess.class);
    }

    /**
     * The signed-in user's approved posts, from offset on; postTypeTag, when above 0, keeps those
     * in that category.
     */
    public static DsApiResponse<DsApiPostsWithSocialComments> getUserPostsApproved(long postTypeTag, int imageWidth, int offset, int pageSize) {
        return call("GET", "posts/approved", null, DsApiPostsWithSocialComments.class,
                "postTypeTag", postTypeTag, "imageWidth", imageWidth, "offset", offset, "limit", pageSize);
    }

    public static DsApiResponse<DsApiPost> getPost(String postId) {
        return call("GET", "posts/" + encode(postId), null, DsApiPost.class);
    }

    /**
     * A page of at most limit comments: those after afterCursor, or before beforeCursor, or
     * from anchorId on, or the newest.
     */
    public static DsApiResponse<DsApiDiscussionComments> fetchComments(String postId, Long anchorId, Long afterCursor, Long beforeCursor, int limit) {
        return call("GET", "posts/" + encode(postId) + "/comments", null, DsApiDiscussionComments.class,
                "anchorId", anchorId, "afterId", afterCursor, "beforeId", beforeCursor, "limit", limit);
    }

    public static DsApiResponse<DsApiDiscussionComment> createComment(String postId, DsApiEnums.UserActivitySourceEnum source, DsApiEnums.UserActivityReasonEnum reason, String sourceUserActivityId, String commentText, String commentTextWithEntities, Long parentCommentId, String clientRequestId) {
        return call("POST", "posts/" + encode(postId) + "/comments", body("commentText", commentText, "commentTextWithEntities", commentTextWithEntities,
                "parentCommentId", parentCommentId, "clientRequestId", clientRequestId), DsApiDiscussionComment.class, activity(source, reason, sourceUserActivityId));
    }

    public static DsApiResponse<DsApiDiscussionIndividualComment> addDiscussionComment(String discussionId, DsApiEnums.UserActivitySourceEnum source, DsApiEnums.UserActivityReasonEnum reason, String sourceUserActivityId, Long parentCommentId, String commentText) {
        return call("POST", "discussions/" + encode(discussionId) + "/comments", body("parentCommentId", parentCommentId, "commentText", commentText),
                DsApiDiscussionIndividualComment.class, activity(source, reason, sourceUserActivityId));
    }

    public static DsApiResponse<DsApiDiscussionComment> editComment(String postId, DsApiEnums.UserActivitySourceEnum source, DsApiEnums.UserActivityReasonEnum reason, String sourceUserActivityId, long commentId, String commentText, String commentTextWithEntities, String clientRequestId) {
        return call("PUT", "posts/" + encode(postId) + "/comments/" + commentId, body("commentText", commentText, "commentTextWithEntities", commentTextWithEntities,
                "clientRequestId", clientRequestId), DsApiDiscussionComment.class, activity(source, reason, sourceUserActivityId));
    }

    public static DsApiResponse<DsApiSuccess> deleteComment(String postId, DsApiEnums.UserActivitySourceEnum source, DsApiEnums.UserActivityReasonEnum reason, String sourceUserActivityId, long commentId, String clientRequestId) {
        return call("DELETE", "posts/" + encode(postId) + "/comments/" + commentId, null, DsApiSuccess.class,
                concat(activity(source, reason, sourceUserActivityId), "clientRequestId", clientRequestId));
    }

    /** The users who like the comment. */
    public static DsApiResponse<DsApiDiscussionCommentLikes> fetchCommentLikes(String postId, long commentId) {
        return call("GET", "posts/" + encode(postId) + "/comments/" + commentId + "/likes", null, DsApiDiscussionCommentLikes.class);
    }

    public static DsApiResponse<DsApiSuccess> followItem(String itemId, DsApiEnums.UserActivitySourceEnum source, DsApiEnums.UserActivityReasonEnum reason, String sourceUserActivityId, long userId, String clientRequestId) {
        return call("PUT", "users/" + userId + "/follows/" + encode(itemId), null, DsApiSuccess.class,
                concat(activity(source, reason, sourceUserActivityId), "clientRequestId", clientRequestId));
    }

    public static DsApiResponse<DsApiSuccess> unfollowItem(String itemId, DsApiEnums.UserActivitySourceEnum source, DsApiEnums.UserActivityReasonEnum reason, String sourceUserActivityId, long userId, String clientRequestId) {
        return call("DELETE", "users/" + userId + "/follows/" + encode(itemId), null, DsApiSuccess.class,
                concat(activity(source, reason, sourceUserActivityId), "clientRequestId", clientRequestId));
    }

    public static DsApiResponse<DsApiSuccess> enableItem(String itemId, DsApiEnums.UserActivitySourceEnum source, DsApiEnums.UserActivityReasonEnum reason, String sourceUserActivityId, Long userId) {
        return call("PUT", "items/" + encode(itemId) + "/enabled", null, DsApiSuccess.class, concat(activity(source, reason, sourceUserActivityId), "userId", userId));
    }

    public static DsApiResponse<DsApiSuccess> disableItem(String itemId, DsApiEnums.UserActivitySourceEnum source, DsApiEnums.UserActivityReasonEnum reason, String sourceUserActivityId, Long userId) {
        return call("DELETE", "items/" + encode(itemId) + "/enabled", null, DsApiSuccess.class, concat(activity(source, reason, sourceUserActivityId), "userId", userId));
    }

    public static DsApiResponse<DsApiSurveyWithAnswers> fetchSurveyWithAnswers(long surveyId, boolean includeAnswers, Long userId) {
        return call("GET", "surveys/" + surveyId, null, DsApiSurveyWithAnswers.class, "includeAnswers", includeAnswers, "userId", userId);
    }

    public static DsApiResponse<DsApiSurveyResults> fetchSurveyResults(long surveyId, Long userId) {
        return call("GET", "surveys/" + surveyId + "/results", null, DsApiSurveyResults.class, "userId", userId);
    }

    /**
     * Saves the user's answers, each replacing the user's earlier answer to its question, and
     * returns all the user's answers to the survey.
     */
    public static DsApiResponse<DsApiAnswers> postSurveyAnswers(long surveyId, long userId, List<DsApiAnswer> answers) {
        return call("POST", "surveys/" + surveyId + "/answers", body("answers", answers), DsApiAnswers.class, "userId", userId);
    }

    public static DsApiResponse<DsApiSuccess> deleteSurvey(long surveyId, Long userId) {
        return call("DELETE", "surveys/" + surveyId, null, DsApiSuccess.class, "userId", userId);
    }

    /**
     * Up to limit names of the requested type that match the query.
     */
    public static DsApiResponse<DsApiTypeAhead> searchTypeAhead(String query, DsApiEnums.SearchRequestType requestType, int limit, boolean includeImages, boolean includeInactive, boolean includeExternal, List<Long> excludeIds, boolean matchAnyWord, int imageSize, Boolean followedFirst) {
        return searchTypeAheadScoped(null, query, requestType, limit, includeImages, includeInactive, includeExternal, excludeIds, matchAnyWord, imageSize, followedFirst);
    }

    /**
     * As searchTypeAhead, within the given scopes (all when scopeIds is null).
     */
    public static DsApiResponse<DsApiTypeAhead> searchTypeAheadScoped(List<Long> scopeIds, String query, DsApiEnums.SearchRequestType requestType, int limit, boolean includeImages, boolean includeInactive, boolean includeExternal, List<Long> excludeIds, boolean matchAnyWord, int imageSize, Boolean followedFirst) {
        return call("GET", "search/typeahead", null, DsApiTypeAhead.class, "scopeIds", scopeIds, "query", query, "type", requestType, "limit", limit,
                "includeImages", includeImages, "includeInactive", includeInactive, "includeExternal", includeExternal, "excludeIds", excludeIds,
                "matchAnyWord", matchAnyWord, "imageSize", imageSize, "followedFirst", followedFirst);
    }

    /** The categories the user can follow, with the landing category and whether following is open. */
    public static DsApiResponse<DsApiCategories> getCategories(long userId) {
        return call("GET", "users/" + userId + "/categories", null, DsApiCategories.class);
    }

    /** Every category the user can see, each with whether the user follows it. */
    public static DsApiResponse<DsApiCategories> getAllCategories(long userId) {
        return call("GET", "users/" + userId + "/categories", null, DsApiCategories.class, "all", true);
    }

    public static DsApiResponse<DsApiCategory> getCategory(long categoryId) {
        return call("GET", "categories/" + categoryId, null, DsApiCategory.class);
    }

    /** Follows (subscribe) or stops following the category; answers the user's categories. */
    public static DsApiResponse<DsApiCategories> setCategorySubscription(long userId, long categoryId, boolean subscribe) {
        return call(subscribe ? "PUT" : "DELETE", "users/" + userId + "/categories/" + categoryId, null, DsApiCategories.class);
    }

    /** A page of the category's posts, newest first, from offset. */
    public static DsApiResponse<DsApiPostStream> getStreamPosts(long categoryId, int imageWidth, boolean includeHidden, int offset, int limit) {
        return call("GET", "categories/" + categoryId + "/posts", null, DsApiPostStream.class,
                "imageWidth", imageWidth, "includeHidden", includeHidden, "offset", offset, "limit", limit);
    }

    /** A page of the posts whose title or text holds the query. */
    public static DsApiResponse<DsApiSearch> searchPosts(String query, int offset, int limit) {
        return call("GET", "search/posts", null, DsApiSearch.class, "query", query, "offset", offset, "limit", limit);
    }

    /** The modules of the custom page shown in the dedicated area named by key. */
    public static DsApiResponse<DsApiCustomPages> getCustomPages(String key) {
        return call("GET", "custom-pages/" + encode(key), null, DsApiCustomPages.class);
    }

    /** A page of the user's regular or archived conversations; with a query, those whose participants' names hold it. */
    public static DsApiResponse<DsApiConversationSummaries> getConversations(boolean archived, String query, int offset, int limit) {
        return call("GET", "conversations", null, DsApiConversationSummaries.class, "archived", archived, "query", query, "offset", offset, "limit", limit);
    }

    /** Starts a conversation with the people of these names and its first message. */
    public static DsApiResponse<DsApiConversationSummary> startConversation(List<String> recipientNames, String text) {
        return call("POST", "conversations", body("recipientNames", recipientNames, "text", text), DsApiConversationSummary.class);
    }

    public static DsApiResponse<DsApiSuccess> setConversationArchived(String conversationId, boolean archived) {
        return call(archived ? "PUT" : "DELETE", "conversations/" + encode(conversationId) + "/archived", null, DsApiSuccess.class);
    }

    /** The sphere's public posts, custom page and links, for people not signed in. */
    public static DsApiResponse<DsApiPublicFeed> getPublicFeed(long sphereId, int imageWidth, boolean includeHidden, Integer offset, Integer limit) {
        return call("GET", "spheres/" + sphereId + "/public-feed", null, DsApiPublicFeed.class,
                "imageWidth", imageWidth, "includeHidden", includeHidden, "offset", offset, "limit", limit);
    }

    /** A page of the trending (by type), recommended or category's posts. */
    public static DsApiResponse<DsApiPostStream> getPosts(DsApiEnums.TrendingTypeEnum trendingType, boolean recommended, long categoryId, int offset, int limit) {
        return call("GET", "posts", null, DsApiPostStream.class, "trendingType", trendingType, "recommended", recommended ? true : null,
                "categoryId", categoryId > 0 ? categoryId : null, "offset", offset, "limit", limit);
    }

    /** Connects the user's account on the network (a ChannelTypeEnum name) as a channel; answers the channel. */
    public static DsApiResponse<DsApiUserChannel> addChannel(long userId, String provider) {
        return call("POST", "users/" + userId + "/channels", body("provider", provider), DsApiUserChannel.class);
    }

    /** Shares the post now to the channels, with the text. */
    public static DsApiResponse<DsApiSuccess> sharePost(String postId, List<Long> userChannelIds, String comment, DsApiEnums.UserActivityReasonEnum reason, String sourceUserActivityId) {
        return call("POST", "posts/" + encode(postId) + "/shares", body("userChannelIds", userChannelIds, "comment", comment), DsApiSuccess.class,
                activity(DsApiEnums.UserActivitySourceEnum.Android, reason, sourceUserActivityId));
    }

    /**
     * Schedules the share: at the server's best time (Auto) or at the dates given (Manual).
     * Returns the shares scheduled.
     */
    public static DsApiResponse<DsApiScheduledShares> scheduleShare(String postId, List<Long> userChannelIds, String comment, DsApiEnums.ScheduleTypeEnum scheduleType, List<Date> scheduledDates, DsApiEnums.UserActivityReasonEnum reason, String sourceUserActivityId) {
        return call("POST", "posts/" + encode(postId) + "/scheduled-shares", body("userChannelIds", userChannelIds, "comment", comment, "scheduleType", scheduleType,
                "scheduledDates", scheduledDates), DsApiScheduledShares.class, activity(DsApiEnums.UserActivitySourceEnum.Android, reason, sourceUserActivityId));
    }

    /** Likes, comments on or shares a social post on its network, through the user's channels. */
    public static DsApiResponse<DsApiSuccess> postReaction(String postId, DsApiEnums.ProviderReactionTypeEnum reactionType, long userId, List<Long> userChannelIds, String text, DsApiEnums.UserActivityReasonEnum reason, String sourceUserActivityId) {
        return call("POST", "posts/" + encode(postId) + "/reactions", body("reactionType", reactionType, "userChannelIds", userChannelIds, "text", text), DsApiSuccess.class,
                concat(activity(DsApiEnums.UserActivitySourceEnum.Android, reason, sourceUserActivityId), "userId", userId));
    }

    /** The conversation with its participants and newest limit messages. */
    public static DsApiResponse<DsApiConversation> getConversation(String conversationId, int limit) {
        return call("GET", "conversations/" + encode(conversationId), null, DsApiConversation.class, "limit", limit);
    }

    /** A page of at most limit messages older than beforeMessageId, newest first. */
    public static DsApiResponse<DsApiConversation> getConversationMessages(String conversationId, String beforeMessageId, int limit) {
        return call("GET", "conversations/" + encode(conversationId) + "/messages", null, DsApiConversation.class,
                "beforeId", beforeMessageId, "limit", limit);
    }

    public static DsApiResponse<DsApiConversationMessage> sendConversationMessage(String conversationId, String messageText, String postId) {
        return call("POST", "conversations/" + encode(conversationId) + "/messages", body("messageText", messageText, "postId", postId),
                DsApiConversationMessage.class);
    }

    /** The count of the user's messages not read yet, in all conversations. */
    public static DsApiResponse<DsApiUnreadCount> getUnreadCount() {
        return call("GET", "conversations/unread-count", null, DsApiUnreadCount.class);
    }

    /** Marks the conversation read; the answer is the count of messages still unread. */
    public static DsApiResponse<DsApiUnreadCount> markConversationRead(String conversationId) {
        return call("POST", "conversations/" + encode(conversationId) + "/read", null, DsApiUnreadCount.class);
    }

    /** Shares the post now to the channels, with the text. */
    /**
     * Schedules the share: at the server's best time (Auto) or at the dates given (Manual).
     * Returns the shares scheduled.
     */
    /** Likes, comments on or shares a social post on its network, through the user's channels. */
    /** The user's shares, done and scheduled, with the posts they are of. */
    public static DsApiResponse<DsApiUserShares> getUserShares(long userId) {
        return call("GET", "users/" + userId + "/shares", null, DsApiUserShares.class);
    }

    /** Moves the scheduled shares to the date; a date already reached shares them now. */
    public static DsApiResponse<DsApiSuccess> rescheduleShares(List<Long> scheduledShareIds, Date nextShareDate) {
        return call("PUT", "scheduled-shares", body("ids", scheduledShareIds, "nextShareDate", nextShareDate), DsApiSuccess.class);
    }

    public static DsApiResponse<DsApiSuccess> deleteScheduledShare(long scheduledShareId) {
        return call("DELETE", "scheduled-shares/" + scheduledShareId, null, DsApiSuccess.class);
    }

    private static Object[] activity(DsApiEnums.UserActivitySourceEnum source, DsApiEnums.UserActivityReasonEnum reason, String sourceUserActivityId) {
        return new Object[] {"source", source, "reason", reason, "sourceUserActivityId", sourceUserActivityId};
    }

    private static Object[] concat(Object[] first, Object... more) {
        Object[] all = new Object[first.length + more.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }

    private static Map<String, Object> body(Object... namesAndValues) {
        Map<String, Object> body = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                body.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        return body;
    }

    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Query parameters come as name, value pairs; a null value is left out, a list is sent
     * comma-separated.
     */
    private static <T> DsApiResponse<T> call(String method, String path, Object body, Class<T> type, Object... query) {
        StringBuilder url = new StringBuilder(String.valueOf(DsApiSettings.getInstance().baseUrl));
        if (url.charAt(url.length() - 1) != '/') {
            url.append('/');
        }
        url.append(path);
        char separator = '?';
        for (int i = 0; i < query.length; i += 2) {
            Object value = query[i + 1];
            if (value != null) {
                if (value instanceof Collection) {
                    StringBuilder joined = new StringBuilder();
                    for (Object element : (Collection<?>) value) {
                        joined.append(joined.length() > 0 ? "," : "").append(element);
                    }
                    value = joined;
                }
                url.append(separator).append(query[i]).append('=').append(encode(value));
                separator = '&';
            }
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty(USER_HEADER, Long.toString(DsApiSettings.getInstance().userId));
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            String text = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (status >= 400) {
                DsApiError error = null;
                try {
                    error = gson.fromJson(text, DsApiError.class);
                } catch (JsonParseException notJson) {
                    // the body is kept as the message below
                }
                if (error == null || error.code == null) {
                    error = new DsApiError("Http" + status, text, status);
                }
                error.httpStatus = status;
                return DsApiResponse.failure(error);
            }
            T result = gson.fromJson(text, type);
            if (result == null) {
                return DsApiResponse.failure(new DsApiError(DsApiError.PARSE_ERROR, "empty answer to " + path, status));
            }
            return new DsApiResponse<>(result);
        } catch (JsonParseException e) {
            return DsApiResponse.failure(new DsApiError(DsApiError.PARSE_ERROR, e.getMessage(), 0));
        } catch (IOException e) {
            return DsApiResponse.failure(new DsApiError(DsApiError.NETWORK_ERROR, e.toString(), 0));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
