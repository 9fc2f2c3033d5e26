/*
 * Each test runs against a fresh StubServer loaded from the seed file, so writes made by one test
 * (a new comment, a changed preference, notifications marked read) never reach the next. The
 * client's settings singleton is shared by every test and is pointed at each new server before the
 * test runs. Requests go out through the client's static methods and singletons. The tests then
 * check either the parsed model objects or the error on the returned response.
 */
package com.garlevio.dsapi.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlevio.dsapi.stub.StubServer;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComments;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationPreferences;
import com.garlevio.dsapi.v1.type.DsApiUserNotifications;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

/**
 * The client against the stand-in server: results parsed into the models, server errors as
 * DsApiError, cursor paging, and an unreachable server.
 */
public class ApiRequestsTest {
    /**
     * Replaced before every test and stopped after it; its data is the seed as loaded, plus the
     * writes of the running test only.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Binds loopback port 0, so the system picks a free port and parallel or leftover servers
        // never clash.
        server = StubServer.start("stubs/test/dsapi-seed.json");
        // Must follow start, because the base URL it writes holds the port just bound; it also
        // undoes the closed-port URL that the network-error test leaves in the settings.
        server.pointClient();
    }

    @After
    public void stopServer() {
        // Stops with no delay, so the next test's server starts on a new port right away.
        server.stop();
    }

    @Test
    public void signInAndResultsAreParsedIntoTheModels() {
        // Read before signing in, so the check further down can show the settings the server
        // returns do not replace the client's base URL.
        String baseUrl = DsApiSettings.getInstance().baseUrl;
        assertTrue(ApiResponseUtils.isSuccess(SessionManager.getInstance().signIn()));
        assertEquals("Ada Lane", UserChannelRepository.getInstance().getUser().displayName);
        assertEquals(1L, UserChannelRepository.getInstance().getUserId());
        // the server's settings land in the settings singleton, the client's own stay
        DsApiSettings settings = SessionManager.getInstance().getSettings();
        assertTrue(settings.enableMessages);
        assertEquals(DsApiEnums.EnableSuggestedShareTextEnum.EnabledAllExceptFacebook, settings.getEnableSuggestedShareText());
        assertEquals(baseUrl, settings.baseUrl);
        // The seed marks channel 12 as needing a new sign-in; the stub refuses shares and
        // reactions through such a channel with 403 ChannelAuthRequired.
        assertEquals(DsApiEnums.UserChannelStatusEnum.AuthRequired,
                UserChannelRepository.getInstance().getChannelsByIds(Collections.singletonList(12L)).get(0).getStatus());

        DsApiBroadcastInfo broadcast = ApiRequests.getBroadcast(10L).result;
        assertEquals(DsApiEnums.UserNotificationPriorityEnum.Urgent, broadcast.getPriority());
        // The stub writes dates with ApiRequests.DATE_FORMAT, so this checks the client reads that
        // text back to the same instant.
        assertEquals(1770314400000L, broadcast.sentDate.getTime());
        assertEquals(2L, broadcast.senderInfo.userId);
    }

    @Test
    public void writesAreSentAndTheServersAnswerParsed() {
        DsApiDiscussionComment reply = ApiRequests.createComment("p1", DsApiEnums.UserActivitySourceEnum.Android,
                DsApiEnums.UserActivityReasonEnum.Organic, null, "Which days?", null, 2L, null).result;
        // The stub gives a new comment the highest comment id on any post plus one, so 6 means the
        // seed's highest is 5.
        assertEquals(6L, reply.commentId);
        // Parent 2 exists on p1; a parent id not found on that post would come back as a 404
        // NotFound error instead.
        assertEquals(2L, reply.parentCommentId);
        assertEquals("Which days?", reply.commentText);

        ApiRequests.postNotificationPreferences(1L, Collections.singletonMap("DigestEmail", true), null, null, null, null, null, null);
        // The stub changes the stored preference list in place, so this read sees the change just
        // sent.
        DsApiUserNotificationPreferences loaded = ApiRequests.postUserNotificationPreferences(1L).result;
        assertTrue(loaded.preferences.get(2).enabled);
    }

    @Test
    public void aServerErrorBecomesADsApiError() {
        DsApiResponse<DsApiBroadcastInfo> missing = ApiRequests.getBroadcast(999L);
        assertFalse(ApiResponseUtils.isSuccess(missing));
        assertNull(missing.result);
        // The stub's lookup throws 404 NotFound with the message "no broadcast 999", which it
        // sends back as a DsApiError with that status.
        assertEquals("NotFound", missing.error.code);
        assertEquals(404, missing.error.httpStatus);
        assertTrue(missing.error.message.contains("broadcast 999"));

        DsApiResponse<?> unknownPreference = ApiRequests.postNotificationPreferences(1L,
                Collections.singletonMap("NoSuchPreference", true), null, null, null, null, null, null);
        // With only the unknown key in the map, the failing lookup leaves every stored preference
        // unchanged.
        assertEquals("NotFound", unknownPreference.error.code);
    }

    @Test
    public void pagesFollowTheCursors() {
        // the top level of p1 (comments 1, 2 and 4; 3 is a reply to 2), each page oldest first
        DsApiDiscussionComments newest = ApiRequests.fetchComments("p1", null, null, null, 2).result;
        assertEquals(Arrays.asList(2L, 4L), Arrays.asList(newest.comments.get(0).commentId, newest.comments.get(1).commentId));
        assertEquals(2L, newest.cursors.beforeId);
        // Traced through the stub: top level sorted newest first is [4, 2, 1], and limit 2 takes
        // [4, 2], reversed to [2, 4]. Nothing is newer than 4, so afterId is 0. Comment 1 is older
        // than 2, so beforeId is 2.
        assertEquals(0L, newest.cursors.afterId);

        DsApiDiscussionComments older = ApiRequests.fetchComments("p1", null, null, newest.cursors.beforeId, 2).result;
        assertEquals(1, older.comments.size());
        assertEquals(1L, older.comments.get(0).commentId);
        // With beforeId 2 the window is [1]; nothing lies older, so beforeId is 0, while 4 is
        // newer, so afterId is 1.
        assertEquals(0L, older.cursors.beforeId);
        assertEquals(1L, older.cursors.afterId);
        // With comment 2 as the anchor only its reply, 3, comes back.
        assertEquals(3L, ApiRequests.fetchComments("p1", 2L, null, null, 2).result.comments.get(0).commentId);

        // read notifications leave the New list; the list filter goes with the request
        ApiRequests.markNotificationsRead(null, Collections.singletonList(102L));
        DsApiUserNotifications unread = ApiRequests.getUserNotifications(null,
                Collections.singletonList(DsApiEnums.UserNotificationState.New), null, null, 1).result;
        // Limit 1 returns the New notification whose first id is highest.
        assertEquals(Long.valueOf(105L), unread.notifications.get(0).notificationIds.get(0));
        // beforeId equal to the page's only id means older New notifications lie beyond it.
        assertEquals(105L, unread.cursors.beforeId);
    }

    @Test
    public void anUnreachableServerIsANetworkError() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a port number on which nothing
        // listens.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        DsApiSettings.getInstance().baseUrl = "http://127.0.0.1:" + closedPort + "/api/v1/";
        DsApiResponse<DsApiBroadcastInfo> response = ApiRequests.getBroadcast(10L);
        assertNull(response.result);
        // A refused connection comes back as a response carrying the network error code rather
        // than as an exception.
        assertEquals(DsApiError.NETWORK_ERROR, response.error.code);
    }
}
