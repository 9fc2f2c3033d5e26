package com.garlevio.dsapi.stub;

import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.DsApiSettings;
import com.garlevio.dsapi.v1.type.DsApiAnswer;
import com.garlevio.dsapi.v1.type.DsApiAnswers;
import com.garlevio.dsapi.v1.type.DsApiBroadcastDetails;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;
import com.garlevio.dsapi.v1.type.DsApiBroadcastRecipients;
import com.garlevio.dsapi.v1.type.DsApiBroadcastStats;
import com.garlevio.dsapi.v1.type.DsApiDivision;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfoList;
import com.garlevio.dsapi.v1.type.DsApiCategories;
import com.garlevio.dsapi.v1.type.DsApiCategory;
import com.garlevio.dsapi.v1.type.DsApiCategoryOverview;
import com.garlevio.dsapi.v1.type.DsApiConversation;
import com.garlevio.dsapi.v1.type.DsApiConversationMessage;
import com.garlevio.dsapi.v1.type.DsApiConversationParticipant;
import com.garlevio.dsapi.v1.type.DsApiConversationSummaries;
import com.garlevio.dsapi.v1.type.DsApiConversationSummary;
import com.garlevio.dsapi.v1.type.DsApiCursors;
import com.garlevio.dsapi.v1.type.DsApiCustomLink;
import com.garlevio.dsapi.v1.type.DsApiCustomPage;
import com.garlevio.dsapi.v1.type.DsApiCustomPages;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;
import com.garlevio.dsapi.v1.type.DsApiDiscussionCommentLikes;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComments;
import com.garlevio.dsapi.v1.type.DsApiDiscussionIndividualComment;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiNewsletterOverview;
import com.garlevio.dsapi.v1.type.DsApiNotificationBroadcast;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostComment;
import com.garlevio.dsapi.v1.type.DsApiPostCommentChannel;
import com.garlevio.dsapi.v1.type.DsApiPostComments;
import com.garlevio.dsapi.v1.type.DsApiPostStatistics;
import com.garlevio.dsapi.v1.type.DsApiPostStream;
import com.garlevio.dsapi.v1.type.DsApiPostsWithSocialComments;
import com.garlevio.dsapi.v1.type.DsApiPublicFeed;
import com.garlevio.dsapi.v1.type.DsApiSearch;
import com.garlevio.dsapi.v1.type.DsApiScheduledShare;
import com.garlevio.dsapi.v1.type.DsApiScheduledShares;
import com.garlevio.dsapi.v1.type.DsApiSession;
import com.garlevio.dsapi.v1.type.DsApiSuccess;
import com.garlevio.dsapi.v1.type.DsApiSurveyResults;
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers;
import com.garlevio.dsapi.v1.type.DsApiTypeAhead;
import com.garlevio.dsapi.v1.type.DsApiTypeAheadResult;
import com.garlevio.dsapi.v1.type.DsApiUnreadCount;
import com.garlevio.dsapi.v1.type.DsApiUser;
import com.garlevio.dsapi.v1.type.DsApiUserBookmark;
import com.garlevio.dsapi.v1.type.DsApiUserBookmarks;
import com.garlevio.dsapi.v1.type.DsApiUserPostBookmark;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationPreference;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationPreferences;
import com.garlevio.dsapi.v1.type.DsApiUserNotifications;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationsPrioritySummary;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationsSummary;
import com.garlevio.dsapi.v1.type.DsApiUserShares;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the app's API server, which is not available here. It answers every call that
 * com.garlevio.dsapi.v1.ApiRequests makes, on loopback at a port chosen when it starts, and keeps
 * its data in memory, loaded from a JSON seed file (stubs/test/dsapi-seed.json is the one the tests
 * use). Sign-in is a stand-in too: there are no passwords, the session is the user that the
 * request names, else the seed's signedInUser.
 * Start: StubServer.start(seedFile), then pointClient() sets DsApiSettings.baseUrl and userId;
 * or run main(seedFile), which prints the base URL.
 */
public class StubServer {
    /** The seed file's shape; it is also the server's whole state. */
    public static class Data {
        public long signedInUser;
        public DsApiSettings settings;
        public List<DsApiUser> users = new ArrayList<>();
        public Map<Long, List<DsApiUserChannel>> channels = new HashMap<>();
        public List<DsApiPost> posts = new ArrayList<>();
        public List<DsApiDiscussionComment> comments = new ArrayList<>();
        /** The ids of the users who like each comment, by comment id. */
        public Map<Long, List<Long>> commentLikes = new HashMap<>();
        public List<DsApiBroadcastInfo> broadcasts = new ArrayList<>();
        /** What each broadcast's sender attached (posts, divisions, images, documents, readConfirmationRequested); the rest of its report is computed. */
        public List<DsApiBroadcastDetails> broadcastDetails = new ArrayList<>();
        /** The organisation's divisions; a broadcast to every member goes to them all. */
        public List<DsApiDivision> divisions = new ArrayList<>();
        public List<DsApiNewsletterOverview> newsletters = new ArrayList<>();
        public Map<String, Set<Long>> postViews = new HashMap<>();
        public Map<Long, List<DsApiUserNotification>> notifications = new HashMap<>();
        public Map<Long, List<DsApiUserNotificationPreference>> preferences = new HashMap<>();
        public Map<Long, List<DsApiUserBookmark>> bookmarks = new HashMap<>();
        public Map<Long, Set<String>> follows = new HashMap<>();
        public Map<String, Boolean> enabledItems = new HashMap<>();
        public List<DsApiSurveyWithAnswers> surveys = new ArrayList<>();
        public List<DsApiTypeAheadResult> directory = new ArrayList<>();
        /** Each with all its messages, newest first; unreadMessageCount is the signed-in user's. */
        public List<DsApiConversation> conversations = new ArrayList<>();
        public List<DsApiScheduledShare> shares = new ArrayList<>();
        public List<DsApiScheduledShare> scheduledShares = new ArrayList<>();
        public List<JsonObject> reactions = new ArrayList<>();
        public List<DsApiCategory> categories = new ArrayList<>();
        public long landingCategory;
        public Map<Long, Set<Long>> subscriptions = new HashMap<>();
        public Map<String, List<DsApiCustomPage>> customPages = new HashMap<>();
        public Map<Long, Set<String>> archivedConversations = new HashMap<>();
        /** What each sphere shows to people not signed in, by sphere id. */
        public Map<Long, PublicFeed> publicFeeds = new HashMap<>();
    }

    /** A sphere's public feed: the ids of its public posts, its custom page key and its links. */
    public static class PublicFeed {
        public List<String> postIds = new ArrayList<>();
        public String customPageId;
        public List<DsApiCustomLink> customLinks = new ArrayList<>();
    }

    /** A call's path values, query, JSON body and the user it is made for. */
    static class Call {
        List<String> path = new ArrayList<>();
        Map<String, String> query = new HashMap<>();
        JsonObject body;
        long userId;

        long id(int index) {
            return Long.parseLong(path.get(index));
        }

        String param(String name, String otherwise) {
            return query.getOrDefault(name, otherwise);
        }

        List<String> list(String name) {
            return query.containsKey(name) ? Arrays.asList(query.get(name).split(",")) : null;
        }
    }

    static class Failure extends RuntimeException {
        final int status;
        final String code;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private interface Handler {
        Object handle(Call call) throws IOException;
    }

    private static final String PREFIX = "/api/v1/";

    public final Data data;
    private static final Gson gson = new GsonBuilder().setDateFormat(ApiRequests.DATE_FORMAT).create();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;

    public StubServer(Data data) {
        this.data = data;
        route("GET session", call -> {
            DsApiSession session = new DsApiSession();
            session.user = user(call.userId);
            session.settings = data.settings;
            session.channels = data.channels.getOrDefault(call.userId, new ArrayList<>());
            return session;
        });
        route("POST notifications/acknowledge", call -> setState(call, "Acknowledged"));
        route("POST notifications/read", call -> setState(call, "Read"));
        route("GET notifications/summary", call -> {
            Map<String, DsApiUserNotificationsPrioritySummary> byPriority = new LinkedHashMap<>();
            for (DsApiUserNotification notification : notifications(call)) {
                if ("New".equals(notification.state)) {
                    // the API names every group's priority: a notification without one counts under Normal
                    String priority = notification.priority != null ? notification.priority : DsApiEnums.UserNotificationPriorityEnum.Normal.name();
                    DsApiUserNotificationsPrioritySummary group = byPriority.computeIfAbsent(priority, key -> {
                        DsApiUserNotificationsPrioritySummary created = new DsApiUserNotificationsPrioritySummary();
                        created.priority = key;
                        created.ids = new ArrayList<>();
                        return created;
                    });
                    group.ids.add(notification.notificationIds.get(0));
                }
            }
            DsApiUserNotificationsSummary summary = new DsApiUserNotificationsSummary();
            summary.notifications = new ArrayList<>(byPriority.values());
            return summary;
        });
        route("GET notifications/{}", call -> notification(call, call.id(0)));
        route("DELETE notifications/{}", call -> {
            notification(call, call.id(0)).state = "Deleted";
            return success();
        });
        route("GET notifications", call -> {
            List<String> states = call.list("states");
            List<DsApiUserNotification> found = new ArrayList<>();
            for (DsApiUserNotification notification : notifications(call)) {
                if (!"Deleted".equals(notification.state) && (states == null || states.contains(notification.state))) {
                    found.add(notification);
                }
            }
            DsApiUserNotifications page = new DsApiUserNotifications();
            page.cursors = new DsApiCursors();
            page.notifications = page(found, notification -> notification.notificationIds.get(0), call, page.cursors);
            return page;
        });
        route("GET broadcasts/sent", call -> {
            List<DsApiBroadcastInfo> sent = new ArrayList<>();
            for (DsApiBroadcastInfo broadcast : data.broadcasts) {
                if (broadcast.senderInfo != null && broadcast.senderInfo.userId == call.userId) {
                    sent.add(broadcast);
                }
            }
            sent.sort(Comparator.comparing((DsApiBroadcastInfo broadcast) -> broadcast.sentDate).reversed());
            int offset = Math.min(sent.size(), Integer.parseInt(call.param("offset", "0")));
            DsApiBroadcastInfoList list = new DsApiBroadcastInfoList();
            list.broadcasts = new ArrayList<>(sent.subList(offset, Math.min(sent.size(), offset + Integer.parseInt(call.param("limit", "20")))));
            return list;
        });
        route("GET broadcasts/{}/recipients", call -> {
            DsApiBroadcastRecipients recipients = new DsApiBroadcastRecipients();
            recipients.users = new ArrayList<>();
            for (long userId : recipients(call.id(0), call.param("filter", ""))) {
                DsApiUserOverview user = new DsApiUserOverview();
                user.userId = userId;
                user.displayName = user(userId).displayName;
                recipients.users.add(user);
            }
            recipients.total = recipients.users.size();
            return recipients;
        });
        route("POST broadcasts", call -> {
            DsApiBroadcastInfo broadcast = new DsApiBroadcastInfo();
            broadcast.id = nextId(data.broadcasts.stream(), other -> other.id);
            broadcast.headline = string(call.body, "headline");
            broadcast.customMessage = string(call.body, "customMessage");
            broadcast.priority = DsApiEnums.UserNotificationPriorityEnum.Normal.name();
            broadcast.sentDate = new Date();
            DsApiUser sender = user(call.userId);
            broadcast.senderInfo = new DsApiUserOverview();
            broadcast.senderInfo.userId = sender.id;
            broadcast.senderInfo.displayName = sender.displayName;
            broadcast.senderInfo.profileImage = sender.profileImage;
            data.broadcasts.add(broadcast);
            DsApiBroadcastDetails attached = new DsApiBroadcastDetails();
            attached.id = broadcast.id;
            attached.divisions = data.divisions;
            data.broadcastDetails.add(attached);
            // every other member finds it in their notifications
            long lastId = nextId(data.notifications.values().stream().flatMap(List::stream), other -> Collections.max(other.notificationIds)) - 1;
            for (DsApiUser member : data.users) {
                if (member.id != sender.id) {
                    DsApiUserNotification notification = new DsApiUserNotification();
                    notification.notificationIds = new ArrayList<>(Collections.singletonList(++lastId));
                    notification.state = "New";
                    notification.priority = broadcast.priority;
                    notification.notificationType = "Article";
                    notification.createdDate = broadcast.sentDate;
                    notification.broadcast = new DsApiNotificationBroadcast();
                    notification.broadcast.broadcastId = broadcast.id;
                    notification.broadcast.applicationNotificationId = lastId;
                    notification.broadcast.headline = broadcast.headline;
                    notification.broadcast.customMessage = broadcast.customMessage;
                    data.notifications.computeIfAbsent(member.id, id -> new ArrayList<>()).add(notification);
                }
            }
            return broadcast;
        });
        route("GET newsletters/{}", call -> find(data.newsletters, newsletter -> newsletter.newsletterId.equals(call.path.get(0)), "newsletter " + call.path.get(0)));
        route("GET broadcasts/{}/details", call -> {
            DsApiBroadcastInfo broadcast = broadcast(call.id(0));
            DsApiBroadcastDetails details = data.broadcastDetails.stream().filter(d -> d.id == broadcast.id).findFirst().orElseGet(DsApiBroadcastDetails::new);
            details.id = broadcast.id;
            details.headline = broadcast.headline;
            details.customMessage = broadcast.customMessage;
            details.senderInfo = broadcast.senderInfo;
            details.sentDate = broadcast.sentDate;
            details.priority = broadcast.priority;
            details.recipients = new DsApiBroadcastRecipients();
            details.recipients.total = recipients(broadcast.id, "").size();
            details.stats = new DsApiBroadcastStats();
            details.stats.views = recipients(broadcast.id, "Viewed").size();
            details.stats.readConfirmations = recipients(broadcast.id, "Acknowledged").size();
            details.stats.uniquePostViews = recipients(broadcast.id, "ViewedPost").size();
            details.stats.uniquePostShares = recipients(broadcast.id, "SharedPost").size();
            return details;
        });
        route("GET broadcasts/{}", call -> {
            // a copy with the caller's own read and confirmation dates, from their notifications of it
            DsApiBroadcastInfo broadcast = gson.fromJson(gson.toJson(broadcast(call.id(0))), DsApiBroadcastInfo.class);
            for (DsApiUserNotification notification : notificationsOf(call, broadcast.id)) {
                broadcast.readDate = notification.groupedReadDate != null ? notification.groupedReadDate : broadcast.readDate;
                broadcast.readConfirmationDate = notification.readConfirmationDate != null ? notification.readConfirmationDate : broadcast.readConfirmationDate;
            }
            return broadcast;
        });
        route("POST broadcasts/{}/read", call -> {
            for (DsApiUserNotification notification : notificationsOf(call, broadcast(call.id(0)).id)) {
                notification.state = "New".equals(notification.state) ? "Read" : notification.state;
                notification.groupedReadDate = notification.groupedReadDate == null ? new Date() : notification.groupedReadDate;
            }
            return success();
        });
        route("POST broadcasts/{}/hide", call -> {
            for (DsApiUserNotification notification : notificationsOf(call, broadcast(call.id(0)).id)) {
                notification.state = "Deleted";
            }
            return success();
        });
        route("GET users/{}", call -> user(call.id(0)));
        route("GET users/{}/notification-preferences", call -> preferences(call.id(0)));
        route("POST users/{}/notification-preferences", call -> {
            DsApiUserNotificationPreferences preferences = preferences(call.id(0));
            for (Map.Entry<String, JsonElement> change : call.body.getAsJsonObject("preferences").entrySet()) {
                DsApiUserNotificationPreference preference = find(preferences.preferences, p -> change.getKey().equals(p.id), "preference " + change.getKey());
                preference.enabled = change.getValue().getAsBoolean();
            }
            return preferences;
        });
        route("GET users/{}/bookmarks", call -> {
            List<String> types = call.list("types");
            DsApiUserBookmarks bookmarks = new DsApiUserBookmarks();
            bookmarks.bookmarks = new ArrayList<>();
            for (DsApiUserBookmark bookmark : data.bookmarks.getOrDefault(user(call.id(0)).id, new ArrayList<>())) {
                if (types == null || types.contains(bookmark.bookmarkType)) {
                    bookmarks.bookmarks.add(bookmark);
                }
            }
            return bookmarks;
        });
        route("POST users/{}/bookmarks", call -> {
            DsApiPost post = post(string(call.body, "postId"));
            List<DsApiUserBookmark> bookmarks = data.bookmarks.computeIfAbsent(user(call.id(0)).id, id -> new ArrayList<>());
            DsApiUserBookmark bookmark = new DsApiUserBookmark();
            bookmark.bookmarkType = DsApiEnums.BookmarkTypeEnum.Post.name();
            bookmark.post = new DsApiUserPostBookmark();
            bookmark.post.postId = post.postId;
            bookmark.post.title = post.title;
            bookmark.bookmarkId = nextId(data.bookmarks.values().stream().flatMap(List::stream), other -> other.bookmarkId);
            bookmarks.add(bookmark);
            return success();
        });
        route("DELETE users/{}/bookmarks/posts/{}", call -> {
            List<DsApiUserBookmark> bookmarks = data.bookmarks.getOrDefault(call.id(0), new ArrayList<>());
            bookmarks.remove(find(bookmarks, bookmark -> bookmark.post != null && bookmark.post.postId.equals(call.path.get(1)), "bookmark of " + call.path.get(1)));
            return success();
        });
        route("DELETE users/{}/bookmarks/{}", call -> {
            List<DsApiUserBookmark> bookmarks = data.bookmarks.getOrDefault(call.id(0), new ArrayList<>());
            bookmarks.remove(find(bookmarks, bookmark -> bookmark.bookmarkId == call.id(1), "bookmark " + call.id(1)));
            return success();
        });
        route("PUT users/{}/follows/{}", call -> {
            data.follows.computeIfAbsent(user(call.id(0)).id, id -> new LinkedHashSet<>()).add(call.path.get(1));
            return success();
        });
        route("DELETE users/{}/follows/{}", call -> {
            data.follows.getOrDefault(user(call.id(0)).id, new LinkedHashSet<>()).remove(call.path.get(1));
            return success();
        });
        route("PUT items/{}/enabled", call -> enable(call.path.get(0), true));
        route("DELETE items/{}/enabled", call -> enable(call.path.get(0), false));
        route("GET posts/approved", call -> {
            long tag = Long.parseLong(call.param("postTypeTag", "0"));
            List<DsApiPost> approved = new ArrayList<>();
            for (DsApiPost post : data.posts) {
                if (post.getApprovalState() == DsApiEnums.ApprovalStateEnum.Approved && (tag <= 0 || inCategory(post, tag))) {
                    approved.add(post);
                }
            }
            int offset = Math.min(Integer.parseInt(call.param("offset", "0")), approved.size());
            int limit = Integer.parseInt(call.param("limit", "20"));
            DsApiPostsWithSocialComments page = new DsApiPostsWithSocialComments();
            page.posts = new ArrayList<>(approved.subList(offset, Math.min(approved.size(), offset + limit)));
            return page;
        });
        route("GET posts/{}", call -> post(call.path.get(0)));
        route("GET posts/{}/comments", call -> {
            post(call.path.get(0));
            // one thread: the replies of the anchor comment, else the top level; each page oldest first
            long anchorId = Long.parseLong(call.param("anchorId", "0"));
            List<DsApiDiscussionComment> found = new ArrayList<>();
            for (DsApiDiscussionComment comment : data.comments) {
                if (comment.postId.equals(call.path.get(0)) && comment.parentCommentId == anchorId) {
                    found.add(comment);
                }
            }
            DsApiDiscussionComments page = new DsApiDiscussionComments();
            page.cursors = new DsApiCursors();
            page.comments = page(found, comment -> comment.commentId, call, page.cursors);
            Collections.reverse(page.comments);
            return page;
        });
        route("POST posts/{}/comments", call -> addComment(call).comment);
        // a save without text makes no comment: it answers the parent comment as it stands now
        route("POST discussions/{}/comments", call -> call.body.has("commentText") ? addComment(call) : reloadParent(call));
        route("GET posts/{}/comments/{}/likes", call -> {
            DsApiDiscussionCommentLikes likes = new DsApiDiscussionCommentLikes();
            likes.users = new ArrayList<>();
            for (long userId : data.commentLikes.getOrDefault(comment(call).commentId, new ArrayList<>())) {
                likes.users.add(user(userId));
            }
            return likes;
        });
        route("PUT posts/{}/comments/{}", call -> {
            DsApiDiscussionComment comment = comment(call);
            comment.commentText = string(call.body, "commentText");
            comment.commentTextWithEntities = string(call.body, "commentTextWithEntities");
            return comment;
        });
        route("DELETE posts/{}/comments/{}", call -> {
            DsApiDiscussionComment comment = comment(call);
            comment.setVisibilityStatus(DsApiEnums.CommentVisibilityStatus.MemberDeleted);
            comment.commentText = null;
            comment.commentTextWithEntities = null;
            return success();
        });
        route("GET surveys/{}", call -> {
            DsApiSurveyWithAnswers survey = survey(call.id(0));
            DsApiSurveyWithAnswers copy = gson.fromJson(gson.toJson(survey), DsApiSurveyWithAnswers.class);
            copy.answers = Boolean.parseBoolean(call.param("includeAnswers", "false")) ? answers(survey, call.userId) : null;
            return copy;
        });
        route("GET surveys/{}/results", call -> {
            DsApiSurveyResults results = new DsApiSurveyResults();
            results.surveyId = call.id(0);
            results.optionCounts = new LinkedHashMap<>();
            for (DsApiAnswer answer : survey(call.id(0)).answers) {
                results.optionCounts.merge(answer.optionId, 1, Integer::sum);
            }
            return results;
        });
        route("POST surveys/{}/answers", call -> {
            DsApiSurveyWithAnswers survey = survey(call.id(0));
            for (DsApiAnswer answer : gson.fromJson(call.body.get("answers"), DsApiAnswer[].class)) {
                survey.answers.removeIf(old -> old.userId == call.userId && old.questionId == answer.questionId);
                answer.surveyId = survey.id;
                answer.userId = call.userId;
                survey.answers.add(answer);
            }
            // the posts that carry the survey show its answers
            for (DsApiPost post : data.posts) {
                if (post.survey != null && post.survey.id == survey.id) {
                    post.survey.answers = survey.answers;
                }
            }
            DsApiAnswers answers = new DsApiAnswers();
            answers.answers = answers(survey, call.userId);
            return answers;
        });
        route("DELETE surveys/{}", call -> {
            data.surveys.remove(survey(call.id(0)));
            return success();
        });
        route("GET search/typeahead", call -> {
            String query = call.param("query", "").toLowerCase();
            String type = call.param("type", null);
            List<String> scopes = call.list("scopeIds");
            List<String> excluded = call.list("excludeIds");
            int limit = Integer.parseInt(call.param("limit", "10"));
            DsApiTypeAhead typeAhead = new DsApiTypeAhead();
            typeAhead.results = new ArrayList<>();
            for (DsApiTypeAheadResult result : data.directory) {
                if (typeAhead.results.size() < limit && (type == null || type.equals(result.resultType))
                        && result.name.toLowerCase().contains(query)
                        && (scopes == null || scopes.contains(Long.toString(result.scopeId)))
                        && (excluded == null || !excluded.contains(result.id))) {
                    typeAhead.results.add(result);
                }
            }
            return typeAhead;
        });

        // the main screen: categories, the feed and search
        route("GET users/{}/categories", call -> categories(call.id(0), Boolean.parseBoolean(call.param("all", "false"))));
        route("PUT users/{}/categories/{}", call -> subscribe(call, true));
        route("DELETE users/{}/categories/{}", call -> subscribe(call, false));
        route("GET categories/{}", call -> find(data.categories, c -> c.id == call.id(0), "category " + call.id(0)));
        route("GET categories/{}/posts", call -> {
            find(data.categories, c -> c.id == call.id(0), "category " + call.id(0));
            DsApiPostStream stream = new DsApiPostStream();
            stream.posts = offsetPage(feed(post -> inCategory(post, call.id(0))), call);
            return stream;
        });
        route("GET posts", call -> {
            long categoryId = Long.parseLong(call.param("categoryId", "0"));
            List<DsApiPost> posts = feed(post -> categoryId <= 0 || inCategory(post, categoryId));
            String trending = call.param("trendingType", null);
            if (trending != null) {
                ToLongFunction<DsApiPost> count = post -> "Shared".equals(trending) ? post.statistics.shareCount : post.statistics.viewedCount;
                posts.sort(Comparator.comparingLong(count).reversed());
            }
            DsApiPostStream stream = new DsApiPostStream();
            stream.posts = offsetPage(posts, call);
            return stream;
        });
        route("GET spheres/{}/public-feed", call -> {
            PublicFeed source = data.publicFeeds.get(call.id(0));
            if (source == null) {
                throw new Failure(404, "NotFound", "no public feed of sphere " + call.id(0));
            }
            DsApiPublicFeed feed = new DsApiPublicFeed();
            feed.posts = offsetPage(feed(post -> source.postIds.contains(post.postId)), call);
            feed.customPageId = source.customPageId;
            feed.customLinks = source.customLinks;
            return feed;
        });
        route("GET custom-pages/{}", call -> {
            DsApiCustomPages pages = new DsApiCustomPages();
            pages.pages = find(new ArrayList<>(data.customPages.entrySet()), e -> e.getKey().equals(call.path.get(0)), "custom page " + call.path.get(0)).getValue();
            for (DsApiCustomPage page : pages.pages) {
                if (page.getTrendingType() != null) {
                    page.posts = feed(post -> true);
                    ToLongFunction<DsApiPost> count = post -> page.getTrendingType() == DsApiEnums.TrendingTypeEnum.Shared ? post.statistics.shareCount : post.statistics.viewedCount;
                    page.posts.sort(Comparator.comparingLong(count).reversed());
                }
            }
            return pages;
        });
        route("GET conversations", call -> {
            boolean archived = Boolean.parseBoolean(call.param("archived", "false"));
            String query = call.param("query", "").toLowerCase();
            Set<String> userArchived = data.archivedConversations.getOrDefault(call.userId, new LinkedHashSet<>());
            List<DsApiConversationSummary> matches = new ArrayList<>();
            for (DsApiConversation conversation : data.conversations) {
                boolean named = query.isEmpty();
                boolean takesPart = false;
                for (DsApiConversationParticipant participant : conversation.participants) {
                    named |= participant.userId != call.userId && contains(participant.displayName, query);
                    takesPart |= participant.userId == call.userId;
                }
                if (named && takesPart && userArchived.contains(conversation.conversationId) == archived) {
                    DsApiConversationSummary summary = new DsApiConversationSummary();
                    summary.conversationId = conversation.conversationId;
                    summary.conversationType = conversation.conversationType;
                    summary.participants = conversation.participants;
                    summary.unreadMessageCount = conversation.unreadMessageCount;
                    matches.add(summary);
                }
            }
            DsApiConversationSummaries page = new DsApiConversationSummaries();
            page.conversations = offsetPage(matches, call);
            return page;
        });
        route("POST conversations", call -> {
            DsApiConversation conversation = new DsApiConversation();
            conversation.conversationId = "c" + (data.conversations.size() + 1);
            conversation.conversationType = DsApiEnums.ConversationTypeEnum.MemberToMember.name();
            conversation.participants = new ArrayList<>();
            conversation.participants.add(participant(user(call.userId)));
            for (JsonElement name : call.body.getAsJsonArray("recipientNames")) {
                conversation.participants.add(participant(find(data.users, u -> u.displayName.equalsIgnoreCase(name.getAsString()), "user " + name.getAsString())));
            }
            DsApiConversationMessage message = new DsApiConversationMessage();
            message.conversationId = conversation.conversationId;
            message.conversationMessageId = conversation.conversationId + "-1";
            message.userId = call.userId;
            message.messageText = string(call.body, "text");
            conversation.messages = new ArrayList<>();
            conversation.messages.add(message);
            data.conversations.add(0, conversation);
            DsApiConversationSummary summary = new DsApiConversationSummary();
            summary.conversationId = conversation.conversationId;
            summary.participants = conversation.participants;
            return summary;
        });
        route("PUT conversations/{}/archived", call -> archive(call, true));
        route("DELETE conversations/{}/archived", call -> archive(call, false));
        route("GET search/posts", call -> {
            String query = call.param("query", "").toLowerCase();
            DsApiSearch search = new DsApiSearch();
            search.results = offsetPage(feed(post -> contains(post.title, query) || contains(post.content, query)), call);
            return search;
        });

        // an account connected through the networks' sign-in service (AddChannelActivity's stand-in)
        route("POST users/{}/channels", call -> {
            DsApiUserChannel channel = new DsApiUserChannel();
            channel.provider = DsApiEnums.ChannelTypeEnum.valueOf(string(call.body, "provider")).name();
            channel.status = "Connected";
            channel.userChannelId = nextId(data.channels.values().stream().flatMap(List::stream), other -> other.userChannelId);
            data.channels.computeIfAbsent(user(call.id(0)).id, id -> new ArrayList<>()).add(channel);
            return channel;
        });
        route("POST posts/{}/shares", call -> {
            DsApiPost post = post(call.path.get(0));
            data.shares.add(share(call, post, new Date()));
            post.isSharedByUser = true;
            return success();
        });
        route("POST posts/{}/scheduled-shares", call -> {
            DsApiPost post = post(call.path.get(0));
            List<Date> dates = new ArrayList<>();
            if ("Manual".equals(string(call.body, "scheduleType"))) {
                for (JsonElement element : call.body.getAsJsonArray("scheduledDates")) {
                    Date date = gson.fromJson(element, Date.class);
                    if (date.before(new Date())) {
                        throw new Failure(400, "DateInPast", "the date " + element.getAsString() + " has passed");
                    }
                    dates.add(date);
                }
            } else {
                long hour = 3600_000L;
                dates.add(new Date((System.currentTimeMillis() / hour + 1) * hour));
            }
            DsApiScheduledShares scheduled = new DsApiScheduledShares();
            scheduled.shares = new ArrayList<>();
            for (Date date : dates) {
                DsApiScheduledShare share = share(call, post, date);
                data.scheduledShares.add(share);
                scheduled.shares.add(share);
            }
            return scheduled;
        });
        route("POST posts/{}/reactions", call -> {
            DsApiPost post = post(call.path.get(0));
            if (!post.isSocialPost) {
                throw new Failure(400, "NotSocialPost", "post " + post.postId + " is not on a network");
            }
            for (DsApiUserChannel channel : channels(call)) {
                if (!channel.provider.equalsIgnoreCase(post.provider)) {
                    throw new Failure(400, "WrongNetwork", "channel " + channel.userChannelId + " is not on " + post.provider);
                }
            }
            JsonObject reaction = call.body.deepCopy();
            reaction.addProperty("postId", post.postId);
            reaction.addProperty("userId", call.userId);
            data.reactions.add(reaction);
            return success();
        });
        route("GET users/{}/shares", call -> {
            long userId = user(call.id(0)).id;
            DsApiUserShares found = new DsApiUserShares();
            found.shares = new ArrayList<>();
            found.scheduledShares = new ArrayList<>();
            Map<String, DsApiPostComments> byPost = new LinkedHashMap<>();
            Set<DsApiPost> posts = new LinkedHashSet<>();
            for (int i = data.shares.size() - 1; i >= 0; i--) {
                DsApiScheduledShare share = data.shares.get(i);
                if (share.userId == userId) {
                    DsApiPost post = post(share.postId);
                    DsApiPostComment comment = new DsApiPostComment();
                    comment.postId = share.postId;
                    comment.postUserId = userId;
                    comment.comment = share.comment;
                    comment.createdDate = share.nextShareDate;
                    comment.statistics = post.statistics;
                    comment.channels = new ArrayList<>();
                    for (long channelId : share.userChannelIds) {
                        DsApiPostCommentChannel channel = new DsApiPostCommentChannel();
                        channel.provider = find(data.channels.get(userId), c -> c.userChannelId == channelId, "channel " + channelId).provider;
                        comment.channels.add(channel);
                    }
                    byPost.computeIfAbsent(share.postId, id -> {
                        DsApiPostComments group = new DsApiPostComments();
                        group.comments = new ArrayList<>();
                        return group;
                    }).comments.add(comment);
                    posts.add(post);
                }
            }
            found.shares.addAll(byPost.values());
            for (DsApiScheduledShare share : data.scheduledShares) {
                if (share.userId == userId) {
                    found.scheduledShares.add(share);
                    posts.add(post(share.postId));
                }
            }
            found.posts = new ArrayList<>(posts);
            return found;
        });
        route("PUT scheduled-shares", call -> {
            Date date = gson.fromJson(call.body.get("nextShareDate"), Date.class);
            for (JsonElement id : call.body.getAsJsonArray("ids")) {
                DsApiScheduledShare share = scheduledShare(call, id.getAsLong());
                Date now = new Date();
                share.nextShareDate = date.after(now) ? date : now;
                if (share.nextShareDate == now) {
                    data.scheduledShares.remove(share);
                    data.shares.add(share);
                    post(share.postId).isSharedByUser = true;
                }
            }
            return success();
        });
        route("DELETE scheduled-shares/{}", call -> {
            data.scheduledShares.remove(scheduledShare(call, call.id(0)));
            return success();
        });
        route("GET conversations/unread-count", call -> unreadCount());
        route("GET conversations/{}", call -> {
            DsApiConversation found = conversation(call);
            DsApiConversation copy = messagesPage(found.messages, call);
            copy.conversationId = found.conversationId;
            copy.conversationType = found.conversationType;
            copy.participants = found.participants;
            copy.readOnly = found.readOnly;
            copy.messagesPurged = found.messagesPurged;
            copy.messagePurgeDays = found.messagePurgeDays;
            copy.unreadMessageCount = found.unreadMessageCount;
            return copy;
        });
        route("GET conversations/{}/messages", call -> {
            DsApiConversation found = conversation(call);
            String beforeId = call.param("beforeId", null);
            int start = beforeId == null ? 0 : found.messages.indexOf(find(found.messages, m -> m.conversationMessageId.equals(beforeId), "message " + beforeId)) + 1;
            return messagesPage(found.messages.subList(start, found.messages.size()), call);
        });
        route("POST conversations/{}/messages", call -> {
            DsApiConversation found = conversation(call);
            if (found.readOnly) {
                throw new Failure(403, "ReadOnly", "This conversation is read-only");
            }
            DsApiConversationMessage message = new DsApiConversationMessage();
            message.conversationId = found.conversationId;
            message.conversationMessageId = found.conversationId + "-" + (found.messages.size() + 1);
            message.userId = call.userId;
            message.messageText = string(call.body, "messageText");
            String postId = string(call.body, "postId");
            message.post = postId != null ? post(postId) : null;
            found.messages.add(0, message);
            return message;
        });
        route("POST conversations/{}/read", call -> {
            conversation(call).unreadMessageCount = 0;
            return unreadCount();
        });
    }

    public static StubServer start(String seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            StubServer server = new StubServer(gson.fromJson(reader, Data.class));
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            // the API sends every post with its author, statistics and address: /p/{postId} on
            // this server, the link the app's LinkRouter opens as the post
            for (DsApiPost post : server.data.posts) {
                if (post.author == null) {
                    throw new IllegalArgumentException("seed post " + post.postId + " has no author");
                }
                if (post.statistics == null) {
                    post.statistics = new DsApiPostStatistics();
                }
                if (post.cleanPermaLink == null) {
                    post.cleanPermaLink = server.baseUrl().replace(PREFIX, "/p/") + post.postId;
                }
            }
            server.http.createContext(PREFIX, server::serve);
            server.http.start();
            return server;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? args[0] : "stubs/test/dsapi-seed.json").baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    /** Points the client at this server, signed in as the seed's user. */
    public void pointClient() {
        DsApiSettings.getInstance().baseUrl = baseUrl();
        DsApiSettings.getInstance().userId = data.signedInUser;
    }

    public void stop() {
        http.stop(0);
    }

    private void route(String methodAndPattern, Handler handler) {
        routes.put(methodAndPattern, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = dispatch(exchange);
        } catch (Failure failure) {
            status = failure.status;
            answer = new DsApiError(failure.code, failure.getMessage(), status);
        } catch (RuntimeException e) {
            status = 400;
            answer = new DsApiError("BadRequest", e.toString(), status);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Object dispatch(HttpExchange exchange) throws IOException {
        String[] segments = exchange.getRequestURI().getRawPath().substring(PREFIX.length()).split("/");
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] pattern = route.getKey().split("[ /]");
            if (!pattern[0].equals(exchange.getRequestMethod()) || pattern.length - 1 != segments.length) {
                continue;
            }
            Call call = new Call();
            for (int i = 0; i < segments.length && call != null; i++) {
                String segment = URLDecoder.decode(segments[i], "UTF-8");
                if (pattern[i + 1].equals("{}")) {
                    call.path.add(segment);
                } else if (!pattern[i + 1].equals(segment)) {
                    call = null;
                }
            }
            if (call == null) {
                continue;
            }
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                call.query.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", "UTF-8"));
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            call.body = body.isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
            String header = exchange.getRequestHeaders().getFirst(ApiRequests.USER_HEADER);
            call.userId = Long.parseLong(call.param("userId", header == null || "0".equals(header) ? Long.toString(data.signedInUser) : header));
            return route.getValue().handle(call);
        }
        throw new Failure(404, "NotFound", "no call " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
    }

    private static <T> T find(List<T> list, Predicate<T> test, String what) {
        for (T element : list == null ? new ArrayList<T>() : list) {
            if (test.test(element)) {
                return element;
            }
        }
        throw new Failure(404, "NotFound", "no " + what);
    }

    /**
     * Newest first: the items after afterId closest to it, else those before beforeId, else the
     * newest; the cursors name the page's ends where more items lie beyond them.
     */
    private static <T> List<T> page(List<T> items, ToLongFunction<T> id, Call call, DsApiCursors cursors) {
        long after = Long.parseLong(call.param("afterId", "0"));
        long before = Long.parseLong(call.param("beforeId", Long.toString(Long.MAX_VALUE)));
        int limit = Integer.parseInt(call.param("limit", "20"));
        List<T> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparingLong(id).reversed());
        List<T> window = new ArrayList<>();
        for (T item : sorted) {
            if (id.applyAsLong(item) > after && id.applyAsLong(item) < before) {
                window.add(item);
            }
        }
        List<T> page = after > 0 ? window.subList(Math.max(0, window.size() - limit), window.size()) : window.subList(0, Math.min(limit, window.size()));
        if (!page.isEmpty()) {
            long newest = id.applyAsLong(page.get(0));
            long oldest = id.applyAsLong(page.get(page.size() - 1));
            cursors.afterId = id.applyAsLong(sorted.get(0)) > newest ? newest : 0;
            cursors.beforeId = id.applyAsLong(sorted.get(sorted.size() - 1)) < oldest ? oldest : 0;
        }
        return new ArrayList<>(page);
    }

    private DsApiUser user(long id) {
        return find(data.users, user -> user.id == id, "user " + id);
    }

    private List<DsApiUserNotification> notifications(Call call) {
        return data.notifications.getOrDefault(call.userId, new ArrayList<>());
    }

    /** The caller's notifications of the broadcast. */
    private List<DsApiUserNotification> notificationsOf(Call call, long broadcastId) {
        return notifications(call).stream().filter(n -> n.broadcast != null && n.broadcast.broadcastId == broadcastId).collect(Collectors.toList());
    }

    private DsApiUserNotification notification(Call call, long id) {
        return find(notifications(call), n -> n.notificationIds.contains(id) && !"Deleted".equals(n.state), "notification " + id);
    }

    private DsApiSuccess setState(Call call, String state) {
        if (call.body.has("broadcastId")) {
            for (DsApiUserNotification notification : notificationsOf(call, broadcast(call.body.get("broadcastId").getAsLong()).id)) {
                notification.state = state;
                notification.readConfirmationDate = new Date();
            }
        }
        for (JsonElement id : call.body.has("notificationIds") ? call.body.getAsJsonArray("notificationIds") : new JsonArray()) {
            DsApiUserNotification notification = notification(call, id.getAsLong());
            if ("Read".equals(state) && "Acknowledged".equals(notification.state)) {
                continue;
            }
            notification.state = state;
            if ("Acknowledged".equals(state)) {
                notification.readConfirmationDate = new Date();
            }
        }
        return success();
    }

    private DsApiBroadcastInfo broadcast(long id) {
        return find(data.broadcasts, broadcast -> broadcast.id == id, "broadcast " + id);
    }

    /** The ids of the users the broadcast's notifications reached that the recipients filter takes in, each once. */
    private List<Long> recipients(long broadcastId, String filter) {
        DsApiBroadcastInfo broadcast = broadcast(broadcastId);
        String postId = broadcast.posts == null || broadcast.posts.isEmpty() ? null : broadcast.posts.get(0).postId;
        List<Long> users = new ArrayList<>();
        for (Map.Entry<Long, List<DsApiUserNotification>> inbox : data.notifications.entrySet()) {
            long userId = inbox.getKey();
            for (DsApiUserNotification notification : inbox.getValue()) {
                boolean matches = notification.broadcast != null && notification.broadcast.broadcastId == broadcastId && (filter.isEmpty()
                        || "Viewed".equals(filter) && !"New".equals(notification.state)
                        || "Acknowledged".equals(filter) && "Acknowledged".equals(notification.state)
                        || "ViewedPost".equals(filter) && data.postViews.getOrDefault(postId, new HashSet<>()).contains(userId)
                        || "SharedPost".equals(filter) && data.shares.stream().anyMatch(s -> s.userId == userId && s.postId.equals(postId)));
                if (matches && !users.contains(userId)) {
                    users.add(userId);
                }
            }
        }
        return users;
    }

    private DsApiUserNotificationPreferences preferences(long userId) {
        DsApiUserNotificationPreferences preferences = new DsApiUserNotificationPreferences();
        preferences.preferences = data.preferences.computeIfAbsent(user(userId).id, id -> new ArrayList<>());
        return preferences;
    }

    private DsApiSuccess enable(String itemId, boolean enabled) {
        data.enabledItems.put(itemId, enabled);
        return success();
    }

    private static boolean inCategory(DsApiPost post, long categoryId) {
        for (DsApiCategoryOverview category : post.categories == null ? new ArrayList<DsApiCategoryOverview>() : post.categories) {
            if (category.id == categoryId) {
                return true;
            }
        }
        return false;
    }

    private DsApiPost post(String postId) {
        return find(data.posts, post -> post.postId.equals(postId), "post " + postId);
    }

    private DsApiDiscussionComment comment(Call call) {
        return find(data.comments, c -> c.postId.equals(call.path.get(0)) && c.commentId == call.id(1), "comment " + call.path.get(1));
    }

    private DsApiDiscussionIndividualComment addComment(Call call) {
        DsApiDiscussionIndividualComment added = new DsApiDiscussionIndividualComment();
        DsApiDiscussionComment comment = new DsApiDiscussionComment();
        comment.postId = post(call.path.get(0)).postId;
        comment.commentText = string(call.body, "commentText");
        comment.commentTextWithEntities = string(call.body, "commentTextWithEntities");
        added.parentComment = parent(comment.postId, call.body.has("parentCommentId") ? call.body.get("parentCommentId").getAsLong() : 0);
        if (added.parentComment != null) {
            comment.parentCommentId = added.parentComment.commentId;
        }
        comment.commentId = nextId(data.comments.stream(), other -> other.commentId);
        comment.setVisibilityStatus(DsApiEnums.CommentVisibilityStatus.Visible);
        data.comments.add(comment);
        added.comment = comment;
        return added;
    }

    /** The comment with that id, null for 0 (the top level). */
    private DsApiDiscussionComment parent(String postId, long parentId) {
        return parentId == 0 ? null : find(data.comments, c -> c.postId.equals(postId) && c.commentId == parentId, "comment " + parentId);
    }

    private DsApiDiscussionIndividualComment reloadParent(Call call) {
        DsApiDiscussionIndividualComment reloaded = new DsApiDiscussionIndividualComment();
        String postId = post(call.path.get(0)).postId;
        reloaded.comment = parent(postId, call.body.has("parentCommentId") ? call.body.get("parentCommentId").getAsLong() : 0);
        reloaded.parentComment = reloaded.comment == null ? null : parent(postId, reloaded.comment.parentCommentId);
        return reloaded;
    }

    /** The conversation, if the user takes part in it. */
    private DsApiConversation conversation(Call call) {
        DsApiConversation found = find(data.conversations, c -> c.conversationId.equals(call.path.get(0)), "conversation " + call.path.get(0));
        find(found.participants, (DsApiConversationParticipant p) -> p.userId == call.userId, "conversation " + found.conversationId + " for user " + call.userId);
        return found;
    }

    private static DsApiConversation messagesPage(List<DsApiConversationMessage> messages, Call call) {
        int limit = Integer.parseInt(call.param("limit", "20"));
        DsApiConversation page = new DsApiConversation();
        page.messages = new ArrayList<>(messages.subList(0, Math.min(limit, messages.size())));
        page.hasMoreMessages = messages.size() > limit;
        return page;
    }

    /** The call's channels, which must be the user's and signed in. */
    private List<DsApiUserChannel> channels(Call call) {
        List<DsApiUserChannel> channels = new ArrayList<>();
        for (JsonElement id : call.body.getAsJsonArray("userChannelIds")) {
            DsApiUserChannel channel = find(data.channels.get(call.userId), c -> c.userChannelId == id.getAsLong(), "channel " + id);
            if (channel.getStatus() == DsApiEnums.UserChannelStatusEnum.AuthRequired) {
                throw new Failure(403, "ChannelAuthRequired", "channel " + id + " needs signing in again");
            }
            channels.add(channel);
        }
        return channels;
    }

    private DsApiScheduledShare share(Call call, DsApiPost post, Date date) {
        DsApiScheduledShare share = new DsApiScheduledShare();
        share.id = data.shares.size() + data.scheduledShares.size() + 1;
        share.userId = call.userId;
        share.postId = post.postId;
        share.comment = string(call.body, "comment");
        share.nextShareDate = date;
        share.userChannelIds = new ArrayList<>();
        for (DsApiUserChannel channel : channels(call)) {
            share.userChannelIds.add(channel.userChannelId);
        }
        return share;
    }

    /** The conversation, if the user takes part in it. */
    /** The comment with that id, null for 0 (the top level). */
    /** The user's scheduled share. */
    private DsApiScheduledShare scheduledShare(Call call, long id) {
        return find(data.scheduledShares, share -> share.id == id && share.userId == call.userId, "scheduled share " + id);
    }

    /** The comment with that id, null for 0 (the top level). */
    /** The conversation, if the user takes part in it. */
    private DsApiSurveyWithAnswers survey(long id) {
        DsApiSurveyWithAnswers survey = find(data.surveys, s -> s.id == id, "survey " + id);
        if (survey.answers == null) {
            survey.answers = new ArrayList<>();
        }
        return survey;
    }

    private static List<DsApiAnswer> answers(DsApiSurveyWithAnswers survey, long userId) {
        List<DsApiAnswer> answers = new ArrayList<>();
        for (DsApiAnswer answer : survey.answers) {
            if (answer.userId == userId) {
                answers.add(answer);
            }
        }
        return answers;
    }

    private static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static DsApiSuccess success() {
        DsApiSuccess success = new DsApiSuccess();
        success.success = true;
        return success;
    }

    /** The approved posts that pass the test, newest first. */
    private List<DsApiPost> feed(Predicate<DsApiPost> test) {
        List<DsApiPost> posts = new ArrayList<>();
        for (DsApiPost post : data.posts) {
            if (post.getApprovalState() == DsApiEnums.ApprovalStateEnum.Approved && test.test(post)) {
                posts.add(post);
            }
        }
        posts.sort(Comparator.comparing((DsApiPost post) -> post.publishDate, Comparator.nullsLast(Comparator.reverseOrder())));
        return posts;
    }

    /** At most limit items from offset. */
    private static <T> List<T> offsetPage(List<T> items, Call call) {
        int offset = Math.min(Integer.parseInt(call.param("offset", "0")), items.size());
        int limit = Integer.parseInt(call.param("limit", "20"));
        return new ArrayList<>(items.subList(offset, Math.min(items.size(), offset + limit)));
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase().contains(query);
    }

    /**
     * The categories the user follows, or all of them, each with the user's subscription; the
     * forced ones are always followed.
     */
    private DsApiCategories categories(long userId, boolean all) {
        Set<Long> followed = data.subscriptions.getOrDefault(user(userId).id, new LinkedHashSet<>());
        DsApiCategories categories = new DsApiCategories();
        categories.categories = new ArrayList<>();
        for (DsApiCategory category : data.categories) {
            category.isSubscribed = category.isForced || followed.contains(category.id);
            if ((all || category.isSubscribed) && !category.isHidden) {
                categories.categories.add(category);
            }
        }
        categories.landingPageDefaultCategory = data.landingCategory;
        categories.enableCategorySubscription = true;
        return categories;
    }

    private DsApiCategories subscribe(Call call, boolean subscribe) {
        DsApiCategory category = find(data.categories, c -> c.id == call.id(1), "category " + call.id(1));
        Set<Long> followed = data.subscriptions.computeIfAbsent(user(call.id(0)).id, id -> new LinkedHashSet<>());
        if (subscribe) {
            followed.add(category.id);
        } else {
            followed.remove(category.id);
        }
        return categories(call.id(0), false);
    }

    private DsApiSuccess archive(Call call, boolean archived) {
        Set<String> userArchived = data.archivedConversations.computeIfAbsent(call.userId, id -> new LinkedHashSet<>());
        String id = conversation(call).conversationId;
        if (archived) {
            userArchived.add(id);
        } else {
            userArchived.remove(id);
        }
        return success();
    }

    /** The id after the highest of the items' ids (1 when there are none). */
    private static <T> long nextId(Stream<T> items, ToLongFunction<T> id) {
        return items.mapToLong(id).max().orElse(0) + 1;
    }

    private DsApiUnreadCount unreadCount() {
        DsApiUnreadCount unread = new DsApiUnreadCount();
        for (DsApiConversation conversation : data.conversations) {
            unread.unreadMessageCount += conversation.unreadMessageCount;
        }
        return unread;
    }

    private static DsApiConversationParticipant participant(DsApiUser user) {
        DsApiConversationParticipant participant = new DsApiConversationParticipant();
        participant.userId = user.id;
        participant.displayName = user.displayName;
        return participant;
    }
}
