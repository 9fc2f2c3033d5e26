package com.garlevio.android.voicestorm.messaging;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableInt;

import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiUnreadCount;

/**
 * The count of the user's unread messages, which the messages tab shows as its badge.
 */
public class MessagingManager {
	private static final MessagingManager instance = new MessagingManager();

	private final ObservableInt unreadCount = new ObservableInt();

	public static MessagingManager getInstance() {
		return instance;
	}

	public ObservableInt getUnreadCountObservable() {
		return unreadCount;
	}

	public int getUnreadCount() {
		return unreadCount.get();
	}

	/** The messages tab is shown: its badge is cleared. */
	public void markAllRead() {
		unreadCount.set(0);
	}

	/** Takes the server's unread count, as the app starts; call it on a worker thread. */
	public void fetchUnreadCount() {
		take(ApiRequests.getUnreadCount());
	}

	/**
	 * Marks the conversation read on the server and takes the unread count left; call it on a
	 * worker thread.
	 */
	public void markRead(String conversationId) {
		take(ApiRequests.markConversationRead(conversationId));
	}

	private void take(DsApiResponse<DsApiUnreadCount> response) {
		ApiResponseUtils.logResponse("MessagingManager", "unreadCount", response);
		if (ApiResponseUtils.isSuccess(response)) {
			int left = response.result.unreadMessageCount;
			new Handler(Looper.getMainLooper()).post(() -> unreadCount.set(left));
		}
	}
}
