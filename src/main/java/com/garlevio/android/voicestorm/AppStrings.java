package com.garlevio.android.voicestorm;

import android.os.Bundle;

import androidx.core.util.Pair;

import com.garlevio.android.voicestorm.custompage.CustomPageData;
import com.garlevio.android.voicestorm.notification.NotificationTaskFragment;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiBroadcastDetails;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiCategory;
import com.garlevio.dsapi.v1.type.DsApiCursors;
import com.garlevio.dsapi.v1.type.DsApiCustomLink;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComments;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiSurveyResults;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationPreferences;
import com.garlevio.dsapi.v1.type.DsApiUserNotifications;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationsPrioritySummary;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationsSummary;

import edu.ohsu.now.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The app's in-memory store of posts, comments, notifications, categories and broadcasts, and the
 * hub that tells registered listeners when that data changes. Used on the main thread only.
 */
public final class AppStrings {
    /** onPostAction: the user's like of the post changed; args: the new state. */
    public static final int POST_ACTION_LIKE = 1;
    /** onPostAction: a follow changed; args: comment id, user id, followed. */
    public static final int POST_ACTION_FOLLOW = 2;
    /** onPostAction: the post's comments changed; args: the thread's anchor (parent) comment id. */
    public static final int POST_ACTION_COMMENTS = 3;
    /** onNotificationEvent: the notification changed. */
    public static final int NOTIFICATION_CHANGED = 3;

    private static final Set<DataListener> listeners = new LinkedHashSet<>();
    private static final Map<String, PostObservable> postObservables = new HashMap<>();

    // feed, categories, posts
    private static List<DsApiCategory> categories;
    private static long selectedCategoryId;
    private static boolean categoriesChanged;
    private static boolean categorySubscriptionEnabled;
    private static final Map<String, DsApiPost> postsById = new HashMap<>();
    private static List<DsApiPost> posts = new ArrayList<>();
    private static boolean postsChanged = true;
    private static boolean scheduledPostsChanged;
    private static String streamRefName;
    private static StreamEvent lastStreamEvent = new StreamEvent(null);
    private static String searchQuery;
    private static List<DsApiPost> searchResults = new ArrayList<>();
    private static final Map<String, Map<Long, CustomPageData>> customPages = new HashMap<>();
    private static final Set<String> staleCustomPages = new HashSet<>();

    // notifications
    private static List<Long> notificationIds;
    private static final Map<Long, DsApiUserNotification> notificationsById = new HashMap<>();
    private static DsApiCursors notificationCursors;
    private static int unreadNotificationCount;
    private static boolean notificationRefreshNeeded = true;
    private static boolean notificationRefreshPending;
    private static NotificationSummary notificationsState;
    private static NotificationTaskFragment.PreferencesResult preferences;

    // broadcasts
    private static final Map<Long, DsApiBroadcastInfo> broadcastInfos = new HashMap<>();
    private static final Map<Long, DsApiBroadcastDetails> broadcastDetails = new HashMap<>();
    private static final Map<Long, Long> broadcastDetailsTimes = new HashMap<>();
    private static long broadcastInfoTime;
    private static List<DsApiBroadcastInfo> managerBroadcasts;
    private static boolean surveyAnswered;

    // comments: the threads of each post, by anchor (parent) comment id, 0 for the top level
    private static final Map<String, Map<Long, CommentThread>> comments = new HashMap<>();
    private static final Set<DsApiDiscussionComment> pendingComments = new HashSet<>();

    /** A cached broadcast older than this is fetched again. */
    private static final long BROADCAST_MAX_AGE_MILLIS = 5 * 60 * 1000;

    private AppStrings() {
    }

    // region listeners

    /**
     * Hears about changes in the store. Every method does nothing unless overridden; each listener
     * picks the events it cares about by their request id or token.
     */
    public interface DataListener {
        /** A request failed, or gave a result a listener must check; extra tells what it was about. */
        default void onRequestError(DsApiResponse response, int requestId, Object extra) {
        }

        /** The cached post changed (bookmark, share). */
        default void onPostUpdated(DsApiPost post) {
        }

        default void onPostRemoved(DsApiPost post) {
        }

        default void onLiveStreamStateChanged(DsApiPost post, DsApiEnums.LiveStreamStateEnum state) {
        }

        /** Something was done on the post: one of the POST_ACTION_ values, with its details. */
        default void onPostAction(DsApiPost post, int action, Object... args) {
        }

        default void onSurveyResultsShown(DsApiPost post, DsApiSurveyResults results) {
        }

        /** The listener's data should be fetched again. */
        default void onRefreshRequested() {
        }

        default void onNotificationsLoaded(List<DsApiUserNotification> notifications, DsApiCursors cursors, int token) {
        }

        /** The notification changed (NOTIFICATION_CHANGED) or was acted on. */
        default void onNotificationEvent(DsApiUserNotification notification, int token, Bundle data) {
        }

        default void onNotificationsChanged(NotificationSummary summary, int token) {
        }

        default void onUnreadCountChanged(UnreadCount unreadCount, int requestId) {
        }

        /** A live stream event; streamStateId tells which state it reports. */
        default void onStreamEvent(StreamEvent event, int streamStateId) {
        }
    }

    /** A listener of the notification list. */
    public interface NotificationsListener extends DataListener {
    }

    /** A listener of the unread notification count. */
    public interface UnreadListener extends DataListener {
    }

    /** A listener of one post, registered on its PostObservable. */
    public interface BroadcastObserver extends DataListener {
    }

    /** The observers of one post. */
    public static class PostObservable extends android.database.Observable<BroadcastObserver> {
        public boolean isRegistered(BroadcastObserver observer) {
            synchronized (mObservers) {
                return mObservers.contains(observer);
            }
        }

        List<BroadcastObserver> getObservers() {
            synchronized (mObservers) {
                return new ArrayList<>(mObservers);
            }
        }
    }

    public static class UnreadCount {
        public int notificationCount;

        UnreadCount(int notificationCount) {
            this.notificationCount = notificationCount;
        }
    }

    /** The notifications waiting for the user, by priority, and how many there are. */
    public static class NotificationSummary {
        public int count;
        public DsApiUserNotificationsSummary summary;

        NotificationSummary(DsApiUserNotificationsSummary summary) {
            this.summary = summary;
            if (summary != null && summary.notifications != null) {
                for (DsApiUserNotificationsPrioritySummary priority : summary.notifications) {
                    count += priority.ids == null ? 0 : priority.ids.size();
                }
            }
        }
    }

    public static class StreamEvent {
        public Object data;

        StreamEvent(Object data) {
            this.data = data;
        }
    }

    public static void addListener(DataListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(DataListener listener) {
        listeners.remove(listener);
    }

    /** Never null: made on first use. */
    public static PostObservable getPostObservable(String postId) {
        PostObservable observable = postObservables.get(postId);
        if (observable == null) {
            observable = new PostObservable();
            postObservables.put(postId, observable);
        }
        return observable;
    }

    public static void unregisterObserver(BroadcastObserver observer) {
        for (PostObservable observable : postObservables.values()) {
            if (observable.isRegistered(observer)) {
                observable.unregisterObserver(observer);
            }
        }
    }

    private interface Event {
        void send(DataListener listener);
    }

    private static void notifyListeners(Event event) {
        for (DataListener listener : new ArrayList<>(listeners)) {
            event.send(listener);
        }
    }

    /** Tells the listeners and the post's own observers. */
    private static void notifyPostListeners(String postId, Event event) {
        Set<DataListener> all = new LinkedHashSet<>(listeners);
        PostObservable observable = postObservables.get(postId);
        if (observable != null) {
            all.addAll(observable.getObservers());
        }
        for (DataListener listener : all) {
            event.send(listener);
        }
    }

    private static void notifyPostAction(String postId, int action, Object... args) {
        DsApiPost post = getPost(postId);
        if (post != null) {
            notifyPostListeners(postId, listener -> listener.onPostAction(post, action, args));
        }
    }

    private static void notifyPostUpdated(DsApiPost post) {
        if (post != null) {
            notifyPostListeners(post.postId, listener -> listener.onPostUpdated(post));
        }
    }

    // endregion

    // region feed, categories and posts

    public static long getSelectedCategoryId() {
        return selectedCategoryId;
    }

    /** Returns true when another category was picked, so the feed must be fetched again. */
    public static boolean selectCategory(long id) {
        boolean changed = id != selectedCategoryId;
        selectedCategoryId = id;
        return changed;
    }

    public static String getSelectedCategoryName() {
        DsApiCategory category = findCategory(selectedCategoryId);
        return category == null ? null : category.name;
    }

    public static int getSelectedCategoryPosition() {
        return getCategoryPosition(selectedCategoryId);
    }

    /** The category's place in the list; 0 when it is not there. */
    public static int getCategoryPosition(long categoryId) {
        DsApiCategory category = findCategory(categoryId);
        return category == null ? 0 : categories.indexOf(category);
    }

    private static DsApiCategory findCategory(long categoryId) {
        if (categories != null) {
            for (DsApiCategory category : categories) {
                if (category.id == categoryId) {
                    return category;
                }
            }
        }
        return null;
    }

    public static List<DsApiCategory> getCategories() {
        return categories;
    }

    /** Replaces the categories; the landing page's category is selected when the selected one is gone. */
    public static void setCategories(List<DsApiCategory> categories, long landingPageDefaultCategory) {
        AppStrings.categories = new ArrayList<>(categories);
        categoriesChanged = false;
        if (findCategory(selectedCategoryId) == null) {
            selectCategory(landingPageDefaultCategory);
        }
    }

    public static void addCategory(DsApiCategory category, long landingPageCategory) {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        if (findCategory(category.id) == null) {
            categories.add(category);
        }
        if (findCategory(selectedCategoryId) == null) {
            selectCategory(landingPageCategory);
        }
    }

    public static void setCategoriesChanged(boolean changed) {
        categoriesChanged = changed;
    }

    public static boolean shouldFetchCategories() {
        return categories == null || categoriesChanged;
    }

    public static void setCategorySubscriptionEnabled(boolean enabled) {
        categorySubscriptionEnabled = enabled;
    }

    public static boolean isCategorySubscriptionEnabled() {
        return categorySubscriptionEnabled;
    }

    /** True when the categories are known and the user follows none of them. */
    public static boolean hasNoSubscriptions() {
        if (categories == null) {
            return false;
        }
        for (DsApiCategory category : categories) {
            if (category.isSubscribed) {
                return false;
            }
        }
        return true;
    }

    /** 1: the feed shows the categories the user subscribed to; 0: all of them. */
    public static int getFeedType() {
        return categorySubscriptionEnabled ? 1 : 0;
    }

    /** The first page of the feed: replaces the feed's posts. */
    public static void setPosts(List<DsApiPost> posts) {
        AppStrings.posts = new ArrayList<>();
        appendPosts(posts);
        postsChanged = false;
    }

    /** Adds a further page to the feed; returns the posts that were not in it yet. */
    public static List<DsApiPost> appendPosts(List<DsApiPost> page) {
        List<DsApiPost> added = addNew(posts, page);
        storePosts(added);
        return added;
    }

    private static List<DsApiPost> addNew(List<DsApiPost> list, List<DsApiPost> page) {
        Set<String> ids = new HashSet<>();
        for (DsApiPost post : list) {
            ids.add(post.postId);
        }
        List<DsApiPost> added = new ArrayList<>();
        for (DsApiPost post : page) {
            if (ids.add(post.postId)) {
                added.add(post);
            }
        }
        list.addAll(added);
        return added;
    }

    public static List<DsApiPost> getPosts() {
        return posts;
    }

    public static void clearPosts() {
        posts = new ArrayList<>();
        postsChanged = true;
    }

    public static DsApiPost getPost(String postId) {
        return postsById.get(postId);
    }

    /** Caches the post unless one with its id is cached already. */
    public static void putPost(DsApiPost post) {
        if (!postsById.containsKey(post.postId)) {
            postsById.put(post.postId, post);
        }
    }

    /** Caches the posts, so getPost finds them. */
    public static void storePosts(List<DsApiPost> posts) {
        for (DsApiPost post : posts) {
            postsById.put(post.postId, post);
        }
    }

    public static void setPostBookmarked(String postId, boolean bookmarked) {
        DsApiPost post = getPost(postId);
        if (post != null) {
            post.isBookmarkedByUser = bookmarked;
            notifyPostUpdated(post);
        }
    }

    public static void markPostShared(String postId) {
        DsApiPost post = getPost(postId);
        if (post != null) {
            post.isSharedByUser = true;
            notifyPostUpdated(post);
        }
    }

    /** True: the cached feed is out of date and is fetched again. */
    public static void setPostsChanged(boolean changed) {
        postsChanged = changed;
    }

    public static boolean isPostsChanged() {
        return postsChanged;
    }

    public static void setScheduledPostsChanged(boolean changed) {
        scheduledPostsChanged = changed;
    }

    /** Returns true when the name changed. */
    public static boolean setStreamRefName(String name) {
        boolean changed = !Objects.equals(streamRefName, name);
        streamRefName = name;
        return changed;
    }

    /** Keeps the stream's event; the feed is fetched again to show it. */
    public static void handleStreamEvent(Object data) {
        lastStreamEvent = new StreamEvent(data);
        postsChanged = true;
    }

    public static StreamEvent getLastStreamEvent() {
        return lastStreamEvent;
    }

    public static void setSearchQuery(String query) {
        searchQuery = query;
    }

    public static String getSearchQuery() {
        return searchQuery;
    }

    public static void setSearchResults(List<DsApiPost> results) {
        searchResults = new ArrayList<>();
        appendSearchResults(results);
    }

    public static List<DsApiPost> getSearchResults() {
        return searchResults;
    }

    /** Returns the results that were not shown yet. */
    public static List<DsApiPost> appendSearchResults(List<DsApiPost> page) {
        List<DsApiPost> added = addNew(searchResults, page);
        storePosts(added);
        return added;
    }

    public static String getDedicatedAreaKey(DsApiEnums.DedicatedAreaEnum area) {
        return area.name();
    }

    /** The quick links of the community, from the session's settings. */
    public static List<DsApiCustomLink> getQuickLinks() {
        return SessionManager.getInstance().getSettings().quickLinks;
    }

    public static boolean areQuickLinksHidden() {
        List<DsApiCustomLink> quickLinks = getQuickLinks();
        return quickLinks == null || quickLinks.isEmpty();
    }

    /** The custom page loaded for the dedicated area's key, or null. */
    public static Map<Long, CustomPageData> getCustomPages(String key) {
        return customPages.get(key);
    }

    public static void setCustomPages(String key, Map<Long, CustomPageData> pages) {
        customPages.put(key, pages);
        staleCustomPages.remove(key);
    }

    /** True until the key's page is loaded, and again once it is marked stale. */
    public static boolean needsCustomPageLoad(String key) {
        return !customPages.containsKey(key) || staleCustomPages.contains(key);
    }

    public static void setCustomPagesStale(String key) {
        staleCustomPages.add(key);
    }

    /** The title a post's full view shows: the selected category's name, else the app's. */
    public static String getFeedTitle() {
        String name = getSelectedCategoryName();
        return name != null ? name : VoiceStormApp.getAppContext().getString(R.string.app_name);
    }

    public static boolean isHomeEnabled() {
        return true;
    }

    // endregion

    // region notifications

    public static void initNotificationCache() {
        if (notificationIds == null) {
            notificationIds = new ArrayList<>();
        }
    }

    /** The ids in the order shown; null until the cache is made. */
    public static List<Long> getNotificationIds() {
        return notificationIds;
    }

    public static DsApiUserNotification getNotification(Long id) {
        return notificationsById.get(id);
    }

    /** The notification's id: the first of its grouped ids. */
    public static Long getNotificationId(DsApiUserNotification notification) {
        return notification.notificationIds == null || notification.notificationIds.isEmpty() ? null : notification.notificationIds.get(0);
    }

    /** Caches the notification and returns its id. */
    public static Long putNotification(DsApiUserNotification notification) {
        Long id = getNotificationId(notification);
        notificationsById.put(id, notification);
        return id;
    }

    /** Its place in the list shown, -1 when it is not shown. */
    public static int getNotificationPosition(DsApiUserNotification notification) {
        return notificationIds == null ? -1 : notificationIds.indexOf(getNotificationId(notification));
    }

    /** The first page: replaces the list. */
    public static void setNotifications(List<DsApiUserNotification> notifications) {
        notificationIds = new ArrayList<>();
        notificationsById.clear();
        addNotifications(notifications);
    }

    /** A further page: added at the end, less those already shown. */
    public static void addNotifications(List<DsApiUserNotification> notifications) {
        initNotificationCache();
        for (DsApiUserNotification notification : notifications) {
            Long id = putNotification(notification);
            if (!notificationIds.contains(id)) {
                notificationIds.add(id);
            }
        }
    }

    /** A fetched first page: replaces the list, then listeners get it under token. */
    public static void setNotifications(DsApiResponse<DsApiUserNotifications> response, int token) {
        setNotifications(response.result.notifications);
        setNotificationCursors(response.result.cursors);
        notifyListeners(listener -> listener.onNotificationsLoaded(response.result.notifications, response.result.cursors, token));
    }

    /** A fetched further page: added to the list, then listeners get it under token. */
    public static void appendNotifications(DsApiResponse<DsApiUserNotifications> response, int token) {
        addNotifications(response.result.notifications);
        setNotificationCursors(response.result.cursors);
        notifyListeners(listener -> listener.onNotificationsLoaded(response.result.notifications, response.result.cursors, token));
    }

    /**
     * Hands a notification request's response to the listeners; key tells which notification. A
     * fetched notification is cached, and its listeners hear that it changed.
     */
    public static void onNotificationResult(DsApiResponse response, int requestId, Object key) {
        if (ApiResponseUtils.isSuccess(response) && response.result instanceof DsApiUserNotification) {
            DsApiUserNotification notification = (DsApiUserNotification) response.result;
            putNotification(notification);
            notifyListeners(listener -> listener.onNotificationEvent(notification, NOTIFICATION_CHANGED, null));
            return;
        }
        notifyListeners(listener -> listener.onRequestError(response, requestId, key));
    }

    /** True for a notification of a type the app can show. */
    public static boolean isNotificationValid(DsApiUserNotification notification) {
        return notification != null && notification.getNotificationType() != null;
    }

    public static void applyNotificationsRead(DsApiUserNotification notification) {
        notification.state = DsApiEnums.UserNotificationState.Read.name();
        notifyListeners(listener -> listener.onNotificationEvent(notification, NOTIFICATION_CHANGED, null));
    }

    public static void onAcknowledgeApplied(DsApiUserNotification notification) {
        notification.state = DsApiEnums.UserNotificationState.Acknowledged.name();
        notifyListeners(listener -> listener.onNotificationEvent(notification, NOTIFICATION_CHANGED, null));
    }

    /** Keeps the summary; listeners get it and the new unread count. */
    public static void updateNotificationsSummary(DsApiResponse<DsApiUserNotificationsSummary> response) {
        saveNotificationsState(new NotificationSummary(response.result));
        setUnreadNotificationCount(notificationsState.count);
        notifyListeners(listener -> listener.onNotificationsChanged(notificationsState, 0));
    }

    public static void setNotificationCursors(DsApiCursors cursors) {
        notificationCursors = cursors;
    }

    public static DsApiCursors getNotificationCursors() {
        return notificationCursors;
    }

    public static void setUnreadNotificationCount(int count) {
        unreadNotificationCount = count;
        notifyListeners(listener -> listener.onUnreadCountChanged(new UnreadCount(count), 0));
    }

    public static int getUnreadNotificationCount() {
        return unreadNotificationCount;
    }

    /** True: the notification list is fetched again when shown. */
    public static boolean isNotificationRefreshNeeded() {
        return notificationRefreshNeeded;
    }

    public static void setNotificationRefreshNeeded(boolean needed) {
        notificationRefreshNeeded = needed;
    }

    /** True: the notification summary is fetched again when the feed loads. */
    public static boolean isNotificationRefreshPending() {
        return notificationRefreshPending;
    }

    public static void setNotificationRefreshPending(boolean pending) {
        notificationRefreshPending = pending;
    }

    public static void clearNotificationSummary() {
        notificationsState = null;
    }

    /** Null until a summary is fetched. */
    public static NotificationSummary getNotificationsState() {
        return notificationsState;
    }

    public static void saveNotificationsState(NotificationSummary state) {
        notificationsState = state;
    }

    /** True until the user's notification preferences are stored. */
    public static boolean shouldFetchPreferences() {
        return preferences == null;
    }

    public static void storePreferences(NotificationTaskFragment.PreferencesResult result) {
        preferences = result;
    }

    /** The stored preferences, as the server gave them. */
    public static DsApiUserNotificationPreferences getPreferences() {
        return preferences.response.result;
    }

    // endregion

    // region broadcasts

    public static void putBroadcastInfo(DsApiBroadcastInfo info) {
        broadcastInfos.put(info.id, info);
        broadcastInfoTime = System.currentTimeMillis();
    }

    public static DsApiBroadcastInfo getBroadcastInfo(Long broadcastId) {
        return broadcastInfos.get(broadcastId);
    }

    /** True when the broadcasts were cached too long ago. */
    public static boolean isBroadcastCacheStale() {
        return System.currentTimeMillis() - broadcastInfoTime > BROADCAST_MAX_AGE_MILLIS;
    }

    /** True when the broadcast's details are not cached or were cached too long ago. */
    public static boolean isBroadcastStale(long broadcastId) {
        Long time = broadcastDetailsTimes.get(broadcastId);
        return time == null || System.currentTimeMillis() - time > BROADCAST_MAX_AGE_MILLIS;
    }

    public static void putBroadcastDetails(DsApiBroadcastDetails details) {
        broadcastDetails.put(details.id, details);
        broadcastDetailsTimes.put(details.id, System.currentTimeMillis());
    }

    public static DsApiBroadcastDetails getBroadcastDetails(long broadcastId) {
        return broadcastDetails.get(broadcastId);
    }

    public static void setSurveyAnswered(boolean answered) {
        surveyAnswered = answered;
    }

    public static boolean shouldRefreshManagerBroadcasts() {
        return managerBroadcasts == null;
    }

    public static List<DsApiBroadcastInfo> getManagerBroadcasts() {
        return managerBroadcasts;
    }

    public static void setManagerBroadcasts(List<DsApiBroadcastInfo> broadcasts) {
        managerBroadcasts = new ArrayList<>(broadcasts);
    }

    public static void appendManagerBroadcasts(List<DsApiBroadcastInfo> broadcasts) {
        if (managerBroadcasts == null) {
            managerBroadcasts = new ArrayList<>();
        }
        managerBroadcasts.addAll(broadcasts);
    }

    /** Forgets the manager's broadcasts, so that the list fetches them again. */
    public static void clearManagerBroadcasts() {
        managerBroadcasts = null;
    }

    // endregion

    // region comments, follows and likes

    /** The comments under one anchor comment (0: the post's top level), and the cursors to page them. */
    private static class CommentThread {
        final List<DsApiDiscussionComment> comments = new ArrayList<>();
        DsApiCursors cursors;
    }

    private static CommentThread getThread(String postId, long anchorId) {
        Map<Long, CommentThread> threads = comments.get(postId);
        if (threads == null) {
            threads = new LinkedHashMap<>();
            comments.put(postId, threads);
        }
        CommentThread thread = threads.get(anchorId);
        if (thread == null) {
            thread = new CommentThread();
            threads.put(anchorId, thread);
        }
        return thread;
    }

    /** The cached comments under one anchor comment (0: the post's top level), oldest first. */
    public static List<DsApiDiscussionComment> getComments(String postId, long anchorId) {
        return getThread(postId, anchorId).comments;
    }

    /** The cursors that page the thread; null before its first page. */
    public static DsApiCursors getCommentCursors(String postId, long anchorId) {
        return getThread(postId, anchorId).cursors;
    }

    public static boolean isPendingComment(DsApiDiscussionComment comment) {
        return pendingComments.contains(comment);
    }

    /** The first page of a thread: replaces it. */
    public static void setComments(String postId, long anchorId, DsApiDiscussionComments result, DsApiCursors cursors) {
        CommentThread thread = getThread(postId, anchorId);
        thread.comments.clear();
        thread.comments.addAll(result.comments);
        thread.cursors = cursors;
        notifyPostAction(postId, POST_ACTION_COMMENTS, anchorId);
    }

    public static void appendComments(String postId, Long anchorId, List<DsApiDiscussionComment> page, DsApiCursors cursors) {
        CommentThread thread = getThread(postId, anchorId);
        thread.comments.addAll(page);
        thread.cursors = cursors;
        notifyPostAction(postId, POST_ACTION_COMMENTS, anchorId);
    }

    public static void prependComments(String postId, Long anchorId, List<DsApiDiscussionComment> page, DsApiCursors cursors) {
        CommentThread thread = getThread(postId, anchorId);
        thread.comments.addAll(0, page);
        thread.cursors = cursors;
        notifyPostAction(postId, POST_ACTION_COMMENTS, anchorId);
    }

    /** A comment request failed: listeners get the response under feedId, with the thread or comment id. */
    public static void onCommentResult(int feedId, String postId, long key, DsApiResponse response) {
        notifyPostListeners(postId, listener -> listener.onRequestError(response, feedId, key));
    }

    /** The cached comment with that id in the parent's thread; null when there is none. */
    public static DsApiDiscussionComment findComment(String postId, long parentCommentId, long commentId) {
        for (DsApiDiscussionComment comment : getComments(postId, parentCommentId)) {
            if (comment.commentId == commentId) {
                return comment;
            }
        }
        return null;
    }

    /** Takes a cached comment out of its thread; null does nothing. */
    public static void removeComment(DsApiDiscussionComment comment) {
        if (comment != null && getComments(comment.postId, comment.parentCommentId).remove(comment)) {
            notifyPostAction(comment.postId, POST_ACTION_COMMENTS, comment.parentCommentId);
        }
    }

    /** Puts the server's copy of a comment in place of the cached one with its id, if there is one. */
    public static void updateComment(String postId, DsApiDiscussionComment comment) {
        if (comment == null) {
            return;
        }
        List<DsApiDiscussionComment> thread = getComments(postId, comment.parentCommentId);
        for (int i = 0; i < thread.size(); i++) {
            if (thread.get(i).commentId == comment.commentId) {
                thread.set(i, comment);
                notifyPostAction(postId, POST_ACTION_COMMENTS, comment.parentCommentId);
                return;
            }
        }
    }

    /**
     * Adds a comment at the end of the parent's thread (0: the top level). A pending comment is
     * one shown before the server has saved it; a saved comment takes the place of the first
     * pending one made under the same parent.
     */
    public static void addComment(String postId, long parentCommentId, DsApiDiscussionComment comment, boolean pending) {
        List<DsApiDiscussionComment> thread = getComments(postId, parentCommentId);
        Pair<Integer, DsApiDiscussionComment> replaced = pending ? null : findPendingComment(postId, parentCommentId, comment.parentCommentId);
        if (replaced != null) {
            pendingComments.remove(replaced.second);
            thread.set(replaced.first, comment);
        } else {
            thread.add(comment);
        }
        if (pending) {
            pendingComments.add(comment);
        }
        notifyPostAction(postId, POST_ACTION_COMMENTS, parentCommentId);
    }

    /**
     * The pending comment in the thread of serverParentId that was made under requestedParentId,
     * with its place in the thread; null when there is none.
     */
    public static Pair<Integer, DsApiDiscussionComment> findPendingComment(String postId, long serverParentId, Long requestedParentId) {
        List<DsApiDiscussionComment> thread = getComments(postId, serverParentId);
        for (int i = 0; i < thread.size(); i++) {
            DsApiDiscussionComment comment = thread.get(i);
            if (pendingComments.contains(comment) && requestedParentId != null && comment.parentCommentId == requestedParentId) {
                return Pair.create(i, comment);
            }
        }
        return null;
    }

    /** The pending comment has been saved: it stays where it is, no longer pending. */
    public static void replacePendingComment(Pair<Integer, DsApiDiscussionComment> pendingComment) {
        pendingComments.remove(pendingComment.second);
        notifyPostAction(pendingComment.second.postId, POST_ACTION_COMMENTS, pendingComment.second.parentCommentId);
    }

    /** A discussion request failed: listeners get the response under groupId, with the comment id. */
    public static void onDiscussionRequestFailed(int groupId, String itemId, long commentId, DsApiResponse response) {
        notifyPostListeners(itemId, listener -> listener.onRequestError(response, groupId, commentId));
    }

    /** Tells the listeners that the user now follows, or no longer follows, the item's discussion (commentId 0) or a comment's thread. */
    public static void updateFollowState(String itemId, long commentId, long userId, boolean subscribe) {
        notifyPostAction(itemId, POST_ACTION_FOLLOW, commentId, userId, subscribe);
    }

    /** A like or unlike failed: listeners get the response under requestId, with the cached post. */
    public static void onItemRequestFailed(int requestId, String itemId, DsApiResponse response) {
        DsApiPost post = getPost(itemId);
        notifyPostListeners(itemId, listener -> listener.onRequestError(response, requestId, post));
    }

    /** Records the user's like of the post. */
    public static void updateItemState(String itemId, boolean enable) {
        DsApiPost post = getPost(itemId);
        if (post != null) {
            post.isLikedByUser = enable;
            notifyPostAction(itemId, POST_ACTION_LIKE, enable);
        }
    }

    // endregion
}
