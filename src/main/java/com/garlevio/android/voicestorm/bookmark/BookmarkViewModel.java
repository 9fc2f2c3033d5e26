/*
 * Holds the loaded bookmark list and runs the bookmark load and delete requests on the app's API
 * executor. Each request reports success and failure to the same BookmarkCallback method with the
 * raw response, so the listener checks for success itself. setListener has to be called before a
 * request completes. The fragment stores the fetched list with setBookmarks, maps swipe positions
 * to ids with getBookmarkId and drops entries with removeBookmark.
 */
package com.garlevio.android.voicestorm.bookmark;

import androidx.lifecycle.ViewModel;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.messaging.GroupedList;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.UserChannelRepository;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiSuccess;
import com.garlevio.dsapi.v1.type.DsApiUserBookmark;
import com.garlevio.dsapi.v1.type.DsApiUserBookmarks;

import java.util.Arrays;
import java.util.List;

public class BookmarkViewModel extends ViewModel {

	/**
	 * This view model's own list, so each screen keeps the list its adapter shows.
	 */
	private GroupedList<List<DsApiUserBookmark>> bookmarks;
	/**
	 * Set by the fragment; every request result is delivered through it.
	 */
	private BookmarkCallback listener;

	/**
	 * bookmarkId is passed back so the fragment can remove that bookmark's row.
	 */
	public void deleteBookmark(final long userId, final long bookmarkId) {

		// applyResult and onFailure both pass the response on unchanged, so the callback sees
		// failed deletes too and decides from the response.
		VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiSuccess>() {
			@Override
			public DsApiResponse<DsApiSuccess> buildRequest() {
				return ApiRequests.deleteBookmark(userId, bookmarkId);
			}

			@Override
			protected void applyResult() {
				listener.onBookmarkDeleted(bookmarkId, getResponse());
			}

			@Override
			protected void onFailure() {
				listener.onBookmarkDeleted(bookmarkId, getResponse());
			}
		});

	}

	public void loadBookmarks() {
		VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiUserBookmarks>() {
			@Override
			public DsApiResponse<DsApiUserBookmarks> buildRequest() {
				// Only post bookmarks are requested, for the user id held by
				// UserChannelRepository.
				return ApiRequests.getUserBookmarks(UserChannelRepository.getInstance().getUserId(), Arrays.asList(DsApiEnums.BookmarkTypeEnum.Post));
			}

			@Override
			protected void applyResult() {
				listener.onBookmarksFetched(getResponse());
			}

			@Override
			protected void onFailure() {
				listener.onBookmarksFetched(getResponse());
			}
		});
	}

	public List<DsApiUserBookmark> getBookmarks() {
		// Null until setBookmarks has stored a list.
		return bookmarks != null ? bookmarks.getValue() : null;
	}

	public void setBookmarks(List<DsApiUserBookmark> list) {
		// A null list is ignored, so any earlier list stays in place.
		if (list == null) return;

		bookmarks = new GroupedList<>();
		bookmarks.setValue(list);
	}

	/** @return the position the bookmark had, or -1 if it is not in the list */
	public int removeBookmark(long bookmarkId) {
		// -1 is the "no id" value returned by getBookmarkId. Returning right after list.remove
		// means the loop never advances past the change.
		if (bookmarkId != -1) {
			List<DsApiUserBookmark> list = getBookmarks();
			for (int i = 0; i < list.size(); i++) {
				DsApiUserBookmark b = list.get(i);
				if (b.bookmarkId == bookmarkId) {
					// Clears the post's bookmarked flag in AppStrings before the entry leaves the
					// list.
					AppStrings.setPostBookmarked(b.post.postId, false);
					list.remove(i);
					// For bookmark ids [7, 9, 12], removing 9 drops index 1 and returns 1, which
					// the fragment passes to notifyItemRemoved.
					return i;
				}
			}
		}

		return -1;
	}

	public boolean isEmpty() {
		List<DsApiUserBookmark> list = getBookmarks();
		// A missing list counts as empty.
		return list == null || list.isEmpty();
	}

	public void setListener(BookmarkCallback listener) {
		this.listener = listener;
	}

	/**
	 * Provides a callback interface.
	 */
	interface BookmarkCallback {
		void onBookmarksFetched(DsApiResponse<DsApiUserBookmarks> response);
		void onBookmarkDeleted(long bookmarkId, DsApiResponse<DsApiSuccess> response);
	}

	public long getBookmarkId(int position) {
		// A negative position, or no stored list, gives -1, the value removeBookmark treats as no
		// id.
		if (position > -1) {
			List<DsApiUserBookmark> list = getBookmarks();
			if (list != null) {
				// The position must be below the list size, or list.get throws.
				return list.get(position).bookmarkId;
			}
		}

		return -1;
	}

}
