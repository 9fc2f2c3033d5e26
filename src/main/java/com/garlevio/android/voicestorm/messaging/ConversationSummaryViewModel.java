/*
 * Keeps the user's regular and archived conversation lists across configuration changes and loads
 * them in pages of PAGE_SIZE. Every server call goes through request, which runs it on the API
 * executor and applies the result only while a listener is set. Each failure is reported with a
 * Runnable that repeats the same call. First-page loads replace a cached list, next-page loads
 * append to it, and archive or unarchive moves a summary between the two lists before the listener
 * hears of it.
 */
package com.garlevio.android.voicestorm.messaging;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.StyledTextBuilder;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.fcm.DsApiFcmListenerService;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.UserChannelRepository;
import com.garlevio.dsapi.v1.type.DsApiConversationParticipant;
import com.garlevio.dsapi.v1.type.DsApiConversationSummaries;
import com.garlevio.dsapi.v1.type.DsApiConversationSummary;
import com.garlevio.dsapi.v1.type.DsApiSuccess;
import com.garlevio.dsapi.v1.type.DsApiUnreadCount;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's regular and archived conversations, a page of 20 at a time, and what can be done to
 * one from the list: read, archive, unarchive.
 */
public class ConversationSummaryViewModel extends ViewModel {
    private static final int PAGE_SIZE = 20;

    @Nullable
    private ConversationSummaryListener listener;
    /**
     * Null until the first page of that list loads and again after clearData; paging, archiving
     * and the push lookup all skip a null list.
     */
    private List<DsApiConversationSummary> regular;
    private List<DsApiConversationSummary> archived;
    /**
     * True while the last page came back full: a page of 20 allows one more request, and a page of
     * 19 ends paging.
     */
    private boolean regularHasMore;
    private boolean archivedHasMore;

    /** Hears the lists and their changes. */
    public interface ConversationSummaryListener {
        void onRegularListLoaded(List<DsApiConversationSummary> list);

        void onArchivedListLoaded(List<DsApiConversationSummary> list);

        void onRegularPageLoaded(List<DsApiConversationSummary> list, int pageNumber);

        void onArchivedPageLoaded(List<DsApiConversationSummary> list, int pageNumber);

        /** The conversation was archived (isArchived) or unarchived; position is its place in the list it left. */
        void onConversationStateChanged(boolean isArchived, int position, DsApiConversationSummary conversationSummary);

        void onConversationMoved(int newPosition, DsApiConversationSummary conversationSummary);

        void onConversationUpdated(int position, DsApiConversationSummary conversationSummary);

        void onConversationChanged(int position, DsApiConversationSummary conversationSummary);

        void onSearchResults(List<DsApiConversationSummary> list, String query);

        /** A call failed; retry makes it again. */
        void onRequestError(DsApiResponse response, Runnable retry);

        void onConversationsReset();
    }

    public void setListener(@Nullable ConversationSummaryListener listener) {
        this.listener = listener;
    }

    /** The names of the participants other than the user, comma-separated. */
    public static void appendParticipantNames(Context context, StyledTextBuilder names, List<DsApiConversationParticipant> participants) {
        // Participants are compared by user id, so for the user, B and C the text is "B, C"; the
        // first name gets no leading comma.
        long userId = UserChannelRepository.getInstance().getUserId();
        boolean first = true;
        for (DsApiConversationParticipant participant : participants) {
            if (participant.userId != userId) {
                names.append(first ? participant.displayName : ", " + participant.displayName);
                first = false;
            }
        }
    }

    /** The screen shows again: the lists already loaded are shown at once. */
    public void start() {
        // With no listener nothing is replayed, but the cached lists are kept.
        if (listener == null) {
            return;
        }
        if (regular != null) {
            listener.onRegularListLoaded(regular);
        }
        if (archived != null) {
            listener.onArchivedListLoaded(archived);
        }
    }

    public void clearData() {
        // With both lists dropped, loadMore returns false and getConversationPosition returns null
        // until a first page loads again.
        regular = null;
        archived = null;
    }

    public void loadRegular() {
        loadFirstPage(false);
    }

    public void loadArchived() {
        loadFirstPage(true);
    }

    /** Asks for the next page of the regular list; false when there is none. */
    public boolean loadMoreRegular() {
        return loadNextPage(false);
    }

    public boolean loadMoreArchived() {
        return loadNextPage(true);
    }

    private void loadFirstPage(boolean isArchived) {
        // A first page is offset 0 with no search query; its retry repeats the whole first-page
        // load.
        request(() -> ApiRequests.getConversations(isArchived, null, 0, PAGE_SIZE), (DsApiConversationSummaries result) -> {
            List<DsApiConversationSummary> list = new ArrayList<>(result.conversations);
            if (isArchived) {
                archived = list;
                archivedHasMore = list.size() == PAGE_SIZE;
                listener.onArchivedListLoaded(list);
            } else {
                regular = list;
                regularHasMore = list.size() == PAGE_SIZE;
                listener.onRegularListLoaded(list);
            }
        }, () -> loadFirstPage(isArchived));
    }

    private boolean loadNextPage(boolean isArchived) {
        List<DsApiConversationSummary> list = isArchived ? archived : regular;
        if (list == null || !(isArchived ? archivedHasMore : regularHasMore)) {
            return false;
        }
        // The offset is the count already cached: with 40 items the next request starts at 40.
        int offset = list.size();
        request(() -> ApiRequests.getConversations(isArchived, null, offset, PAGE_SIZE), (DsApiConversationSummaries result) -> {
            list.addAll(result.conversations);
            // Pages count from 1 with the first page included: offset 40 gives 40 / 20 + 1 = 3.
            int pageNumber = offset / PAGE_SIZE + 1;
            if (isArchived) {
                archivedHasMore = result.conversations.size() == PAGE_SIZE;
                // The listener gets only the new page; the cached list already holds it at the
                // end.
                listener.onArchivedPageLoaded(result.conversations, pageNumber);
            } else {
                regularHasMore = result.conversations.size() == PAGE_SIZE;
                listener.onRegularPageLoaded(result.conversations, pageNumber);
            }
        }, () -> loadNextPage(isArchived));
        // True means a request was queued, not that it succeeded.
        return true;
    }

    public void search(boolean isArchived, String query) {
        // Search results go straight to the listener and are not cached, so the two lists are left
        // as they were.
        request(() -> ApiRequests.getConversations(isArchived, query, 0, PAGE_SIZE),
                (DsApiConversationSummaries result) -> listener.onSearchResults(result.conversations, query), () -> search(isArchived, query));
    }

    /** The search was cleared or ended: the list the user had comes back. */
    public void endSearch() {
        if (listener != null) {
            listener.onConversationsReset();
        }
    }

    public void markAsRead(String conversationId, int position) {
        request(() -> ApiRequests.markConversationRead(conversationId), (DsApiUnreadCount result) -> {
            // The server's total of unread messages updates the shared count, and the local
            // summary is zeroed so its row shows no unread count.
            MessagingManager.getInstance().getUnreadCountObservable().set(result.unreadMessageCount);
            DsApiConversationSummary summary = find(conversationId);
            if (summary != null) {
                summary.unreadMessageCount = 0;
                // The position is the caller's own and is passed on unchanged; find looks in both
                // lists.
                listener.onConversationChanged(position, summary);
            }
        }, () -> markAsRead(conversationId, position));
    }

    public void archive(String conversationId, int position) {
        setArchived(conversationId, position, true);
    }

    public void unarchive(String conversationId, int position) {
        setArchived(conversationId, position, false);
    }

    private void setArchived(String conversationId, int position, boolean isArchived) {
        request(() -> ApiRequests.setConversationArchived(conversationId, isArchived), (DsApiSuccess result) -> {
            DsApiConversationSummary summary = find(conversationId);
            // Archiving moves a summary from regular to archived, and unarchiving moves it back;
            // either list may still be null if it has not loaded.
            List<DsApiConversationSummary> from = isArchived ? regular : archived;
            List<DsApiConversationSummary> to = isArchived ? archived : regular;
            if (from != null) {
                from.remove(summary);
            }
            // A found summary goes to the top of the target list; a target not yet loaded gets it
            // from its own first load.
            if (to != null && summary != null) {
                to.add(0, summary);
            }
            // The summary passed on can be null when the id was in neither cached list.
            listener.onConversationStateChanged(isArchived, position, summary);
        }, () -> setArchived(conversationId, position, isArchived));
    }

    /** The place in the regular list of the conversation a message push opened the app for, or null. */
    @Nullable
    public Integer getConversationPosition(Intent intent) {
        // Only the regular list is searched, so a conversation that is archived or not yet paged
        // in also gives null.
        if (regular == null || !DsApiFcmListenerService.isMessageIntent(intent)) {
            return null;
        }
        String conversationId = intent.getStringExtra(DsApiFcmListenerService.EXTRA_CONVERSATION_ID);
        for (int i = 0; i < regular.size(); i++) {
            if (regular.get(i).conversationId.equals(conversationId)) {
                return i;
            }
        }
        return null;
    }

    @Nullable
    private DsApiConversationSummary find(String conversationId) {
        // Searches the regular list first, then the archived one; the first matching id wins.
        for (List<DsApiConversationSummary> list : new List[] {regular, archived}) {
            if (list != null) {
                for (DsApiConversationSummary summary : list) {
                    if (summary.conversationId.equals(conversationId)) {
                        return summary;
                    }
                }
            }
        }
        return null;
    }

    private interface Call<T> {
        DsApiResponse<T> make();
    }

    private interface Result<T> {
        void apply(T result);
    }

    /** Makes the call off the main thread; the answer is applied on it while a listener is set. */
    private <T> void request(Call<T> call, Result<T> onSuccess, Runnable retry) {
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<T>() {
            @Override
            public DsApiResponse<T> buildRequest() {
                return call.make();
            }

            @Override
            protected void applyResult() {
                // A listener removed while the call ran means the result is dropped.
                if (listener != null) {
                    onSuccess.apply(response.result);
                }
            }

            @Override
            protected void onFailure() {
                // The base class's failure handling runs first; the listener hears of the error
                // only if one is still set.
                super.onFailure();
                if (listener != null) {
                    listener.onRequestError(response, retry);
                }
            }
        });
    }
}
