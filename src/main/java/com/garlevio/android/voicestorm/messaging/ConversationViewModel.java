package com.garlevio.android.voicestorm.messaging;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.customviews.MessageView;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiConversation;
import com.garlevio.dsapi.v1.type.DsApiConversationMessage;
import com.garlevio.dsapi.v1.type.DsApiConversationParticipant;
import com.garlevio.dsapi.v1.type.DsApiEnums;

import edu.ohsu.now.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation: loads it with its newest page of messages, then older pages, sends messages
 * and marks the conversation read. Results reach the listener on the main thread.
 */
public class ConversationViewModel extends ViewModel {
	static final int PAGE_SIZE = 20;

	public interface ConversationListener {
		/** reachedStart: no older messages are left to load. */
		void onConversationLoaded(DsApiConversation conversation, boolean reachedStart);

		void onMessagesLoaded(List<DsApiConversationMessage> messages, boolean reachedStart);

		/** The server took a message the user sent. */
		void onMessageReceived(DsApiConversationMessage message);

		void onMessageSent(DsApiConversationMessage message);

		void onRequestError(DsApiResponse errorResponse, Runnable retry);
	}

	private DsApiEnums.ConversationTypeEnum conversationType;
	private String conversationId;
	private Long[] recipientUserIds;
	private String postId;
	@Nullable
	private ConversationListener listener;
	private DsApiConversation conversation;
	private List<DsApiConversationParticipant> participants = new ArrayList<>();
	private Integer scrollPosition;
	private String oldestMessageId;
	private boolean loading;

	public void setConversationType(DsApiEnums.ConversationTypeEnum conversationType) {
		this.conversationType = conversationType;
	}

	public void setConversationId(String conversationId) {
		this.conversationId = conversationId;
	}

	public String getConversationId() {
		return conversationId;
	}

	public void setRecipientUserIds(Long[] recipientUserIds) {
		this.recipientUserIds = recipientUserIds;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	/** The message bar's arguments: the post attached when the screen opens. */
	public Bundle getMessageBarConfig() {
		return BundleBuilder.create().putString("com.garlevio.android.voicestorm.PostId", postId).build();
	}

	public void setListener(@Nullable ConversationListener listener) {
		this.listener = listener;
	}

	public boolean canAttachPost() {
		return !isReadOnly();
	}

	public boolean isReadOnly() {
		return conversation != null && conversation.readOnly;
	}

	public boolean hasPurgedMessages() {
		return conversation != null && conversation.messagesPurged;
	}

	/** The days after which the server deletes messages. */
	public int getPurgeThreshold() {
		return conversation != null ? conversation.messagePurgeDays : 0;
	}

	/** The position to scroll to once the conversation is shown: the newest message unless set. */
	public int getScrollPosition() {
		return scrollPosition != null ? scrollPosition : 0;
	}

	public void setScrollPosition(Integer scrollPosition) {
		this.scrollPosition = scrollPosition;
	}

	/**
	 * Loads the conversation and its newest messages, then marks it read.
	 *
	 * @return false when a load is already running or there is no conversation to load
	 */
	public boolean loadConversation() {
		if (loading || conversationId == null) {
			return false;
		}
		loading = true;
		run(new ApiCallback<DsApiConversation>() {
			@Override
			public DsApiResponse<DsApiConversation> buildRequest() {
				DsApiResponse<DsApiConversation> response = ApiRequests.getConversation(conversationId, PAGE_SIZE);
				if (response.result != null && response.result.unreadMessageCount > 0) {
					MessagingManager.getInstance().markRead(conversationId);
				}
				return response;
			}

			@Override
			protected void applyResult() {
				loading = false;
				conversation = response.result;
				oldestMessageId = oldestId(conversation.messages);
				if (listener != null) {
					listener.onConversationLoaded(conversation, !conversation.hasMoreMessages);
				}
			}

			@Override
			protected void onFailure() {
				super.onFailure();
				loading = false;
				reportError(response, () -> loadConversation());
			}
		});
		return true;
	}

	/**
	 * Loads the page of messages before the oldest one shown.
	 *
	 * @return false when a load is running or no older messages are left
	 */
	public boolean loadMoreMessages() {
		if (loading || conversation == null || !conversation.hasMoreMessages) {
			return false;
		}
		loading = true;
		run(new ApiCallback<DsApiConversation>() {
			@Override
			public DsApiResponse<DsApiConversation> buildRequest() {
				return ApiRequests.getConversationMessages(conversationId, oldestMessageId, PAGE_SIZE);
			}

			@Override
			protected void applyResult() {
				loading = false;
				conversation.hasMoreMessages = response.result.hasMoreMessages;
				String oldest = oldestId(response.result.messages);
				oldestMessageId = oldest != null ? oldest : oldestMessageId;
				if (listener != null) {
					listener.onMessagesLoaded(response.result.messages, !response.result.hasMoreMessages);
				}
			}

			@Override
			protected void onFailure() {
				super.onFailure();
				loading = false;
				reportError(response, () -> loadMoreMessages());
			}
		});
		return true;
	}

	/** Sends the text, with the attached post if there is one. */
	public void sendMessage(String text) {
		final String attachedPostId = postId;
		run(new ApiCallback<DsApiConversationMessage>() {
			@Override
			public DsApiResponse<DsApiConversationMessage> buildRequest() {
				return ApiRequests.sendConversationMessage(conversationId, text, attachedPostId);
			}

			@Override
			protected void applyResult() {
				if (listener != null) {
					listener.onMessageReceived(response.result);
				}
			}

			@Override
			protected void onFailure() {
				super.onFailure();
				reportError(response, () -> sendMessage(text));
			}
		});
	}

	private void run(ApiCallback<?> call) {
		VoiceStormApp.getInstance().getApiExecutor().execute(call);
	}

	private void reportError(DsApiResponse response, Runnable retry) {
		if (listener != null) {
			listener.onRequestError(response, retry);
		}
	}

	@Nullable
	private static String oldestId(@Nullable List<DsApiConversationMessage> messages) {
		return messages == null || messages.isEmpty() ? null : messages.get(messages.size() - 1).conversationMessageId;
	}

	public void setParticipants(List<DsApiConversationParticipant> participants) {
		this.participants = participants != null ? participants : new ArrayList<>();
	}

	public List<DsApiConversationParticipant> getParticipants() {
		return participants;
	}

	/** The participants but the user. */
	public List<DsApiConversationParticipant> getRecipients() {
		List<DsApiConversationParticipant> recipients = new ArrayList<>();
		for (DsApiConversationParticipant participant : participants) {
			if (!isCurrentUser(participant.userId)) {
				recipients.add(participant);
			}
		}
		return recipients;
	}

	public boolean isCurrentUser(long userId) {
		return userId == SessionManager.getInstance().getUserId();
	}

	@Nullable
	public DsApiConversationParticipant findParticipant(long userId) {
		for (DsApiConversationParticipant participant : participants) {
			if (participant.userId == userId) {
				return participant;
			}
		}
		return null;
	}

	/** A message from someone no longer among the participants still gets a sender. */
	public boolean canCreateMissingParticipants() {
		return true;
	}

	public DsApiConversationParticipant createParticipant(DsApiConversationMessage message) {
		DsApiConversationParticipant participant = new DsApiConversationParticipant();
		participant.userId = message.userId;
		participants.add(participant);
		return participant;
	}

	/** Senders are named where more than two people talk. */
	public MessageView.DisplayMode getDisplayMode() {
		return participants.size() > 2 ? MessageView.DisplayMode.WithSender : MessageView.DisplayMode.MessageOnly;
	}

	/** The row after the oldest message: who the conversation is with. */
	public CharSequence getStartMessage(HostActivity host) {
		if (conversationType == DsApiEnums.ConversationTypeEnum.ManagerToMember) {
			return host.getString(R.string.message_start_managers);
		}
		return host.getString(R.string.message_start_description, getParticipantsText(host, getRecipients()));
	}

	public static CharSequence[] getRecipientNames(HostActivity host, List<DsApiConversationParticipant> participants) {
		CharSequence[] names = new CharSequence[participants.size()];
		for (int i = 0; i < names.length; i++) {
			String name = participants.get(i).displayName;
			names[i] = name != null ? name : host.getString(R.string.message_unknown_participant);
		}
		return names;
	}

	public static CharSequence getParticipantsText(HostActivity host, List<DsApiConversationParticipant> participants) {
		return TextUtils.join(", ", getRecipientNames(host, participants));
	}
}
