/*
 * Shows one conversation as a message list with a message bar underneath. onCreate reads the
 * title, conversation id, recipient ids, post id and conversation type from the arguments and
 * hands them to a ConversationViewModel. onCreateView builds the list and the bar, registers this
 * fragment as the view model's listener and starts the load. The view model then reports back
 * through the listener callbacks (loaded, older messages loaded, sent, received, request error),
 * which fill the ConversationMessageAdapter and enable or disable the bar. The listener is cleared
 * in onDestroyView, and pendingAction carries a failed request's retry until the next activity
 * result.
 */
package com.garlevio.android.voicestorm.messaging;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.garlevio.android.voicestorm.BaseListAdapter;
import com.garlevio.android.voicestorm.LinearLayoutManager;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.BaseFragment;
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.binding.ConversationDetailBinding;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;
import com.garlevio.android.voicestorm.util.ErrorMessages;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiConversation;
import com.garlevio.dsapi.v1.type.DsApiConversationMessage;
import com.garlevio.dsapi.v1.type.DsApiConversationParticipant;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;

import edu.ohsu.now.R;

import java.util.List;

public class ConversationDetailFragment extends BaseRefreshFragment
	implements BaseListAdapter.ListEventListener,
	ConversationViewModel.ConversationListener,
	ConversationMessageAdapter.OnItemClickListener,
	MessageBarFragment.MessageBarListener {

	public static final String TAG = ConversationDetailFragment.class.getName();

	ConversationViewModel viewModel;
	ConversationDetailBinding binding;
	MessageBarFragment messageBar;
	ConversationMessageAdapter adapter;
	/**
	 * Retry handed over by onRequestError; onActivityResult runs it once and then clears it.
	 */
	Runnable pendingAction;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CharSequence title = getArguments().getCharSequence("com.garlevio.android.voicestorm.Title");
		String conversationId = getArguments().getString("com.garlevio.android.voicestorm.ConversationId");
		Long[] userIds = (Long[]) getArguments().getSerializable("com.garlevio.android.voicestorm.RecipientsUserId");
		DsApiEnums.ConversationTypeEnum typeEnum = BaseFragment.parseEnum(DsApiEnums.ConversationTypeEnum.class, getArguments().getString("com.garlevio.android.voicestorm.ConversationType"));

		getHostActivity().setTitle(title);

		// The view model must be configured here, before onCreateView calls loadConversation with
		// these values.
		viewModel = ViewModelProviders.of(this).get(ConversationViewModel.class);
		viewModel.setConversationType(typeEnum);
		viewModel.setConversationId(conversationId);
		viewModel.setRecipientUserIds(userIds);
		viewModel.setPostId(getArguments().getString("com.garlevio.android.voicestorm.PostId"));
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_conversation_message_detail, container, false);
		// Pull-to-refresh is off; older pages arrive through onLoadMore instead.
		refreshLayout.setEnabled(false);
		setContentView(binding.getRoot());
		binding.setFragment(this);
		messageBar = MessageBarFragment.newInstance(viewModel.getMessageBarConfig());
		messageBar.setListener(this);
		// A child of this fragment, so a rebuilt view replaces the bar of the view before.
		getChildFragmentManager().beginTransaction().replace(R.id.message_bar_container, messageBar, MessageBarFragment.TAG).commit();
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// With a reversed layout, adapter position 0 is the newest message and is drawn at the
		// bottom. Inserting at 0 and scrolling to 0 therefore show the latest message, and rows
		// appended later appear above.
		layoutManager.setReverseLayout(true);
		layoutManager.setStackFromEnd(true);
		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setItemAnimator(ViewUtils.createItemAnimator());
		binding.recyclerView.setNestedScrollingEnabled(true);
		binding.recyclerView.setHasFixedSize(true);
		adapter = new ConversationMessageAdapter(viewModel, this);
		binding.recyclerView.setAdapter(adapter);
		adapter.setEventListener(this);
		viewModel.setListener(this);
		// The attach-post button is hidden entirely when the view model does not allow attaching a
		// post.
		messageBar.postButtonVisibility.set(viewModel.canAttachPost() ? View.VISIBLE : View.GONE);
		getHostActivity().getTitleView().setOnClickListener(view -> showParticipantsDialog(view));
		// loadConversation returns whether a request was started, so the loading text is shown
		// only in that case and the status is cleared otherwise.
		boolean loading = viewModel.loadConversation();
		showStatus(loading ? getString(R.string.progress_bar_loading) : null, loading);
		return getContentView();
	}

	private void scrollToPendingPosition() {
		// The stored position is reset to null after use, so the scroll requested for this load
		// happens only once.
		binding.recyclerView.smoothScrollToPosition(viewModel.getScrollPosition());
		viewModel.setScrollPosition(null);
	}

	private void scrollToTop() {
		binding.recyclerView.smoothScrollToPosition(0);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewModel.setListener(null);
	}

	private void scrollToNewest() {
		binding.recyclerView.smoothScrollToPosition(0);
	}

	/**
	 * i indexes the same list whose names fill the dialog, so the chosen row maps straight to its
	 * participant.
	 */
	private void openParticipantProfile(List list, DialogInterface dialogInterface, int i) {
		DsApiConversationParticipant participant = (DsApiConversationParticipant) list.get(i);		
		ActivityLauncher.openProfile(getContext(), participant.userId);
	}
	
	private void showParticipantsDialog(View target) {
		List<DsApiConversationParticipant> participantList = viewModel.getRecipients();
		// A null or empty recipient list does nothing. One recipient opens that profile directly,
		// and two or more offer a choice dialog.
		if (participantList != null && !participantList.isEmpty()) {
			if (participantList.size() == 1) {
				DsApiConversationParticipant participant = participantList.get(0);
				ActivityLauncher.openProfile(getContext(), participant.userId);
			} else {
				AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getContext());
				final List<DsApiConversationParticipant> choices = participantList;
				alertDialogBuilder.setChoiceItems(ConversationViewModel.getRecipientNames(getHostActivity(), participantList), (dialogInterface, i) -> openParticipantProfile(choices, dialogInterface, i));
				alertDialogBuilder.create().show();
			}
		}
	}

	private void updateMessageList() {
		// Called only once the oldest message is loaded. It appends the start text, and the purge
		// warning when there is one, after the oldest row so they show at the top.
		adapter.addEndDescription(viewModel.getStartMessage(getHostActivity()));
		if (viewModel.hasPurgedMessages()) {
			adapter.addWarningText(getString(R.string.message_purged_message_warning_text, Integer.valueOf(viewModel.getPurgeThreshold())));
		}
	}

	@Override
	public boolean canSendMessages() {
		return !viewModel.isReadOnly();
	}

	@Override
	public void onSendMessage(@NonNull String text) {
		// Send stays disabled until onMessageReceived or onRequestError turns it back on, so one
		// text cannot be sent twice while a request is pending.
		messageBar.setSendEnabled(false);
		viewModel.sendMessage(text);
	}

	@Override
	public void onMessageSent(DsApiConversationMessage conversationMessage) {
		// The 300 ms delay lets the inserted row be laid out before the list scrolls to it.
		adapter.insertMessage(0, conversationMessage);
		binding.recyclerView.postDelayed(() -> scrollToTop(), 300);
	}

	@Override
	protected boolean onActivityResult(int requestCode, Intent data) {
		// Always reports the result as handled. The stored retry runs at most once, so a later
		// result cannot repeat it.
		super.onActivityResult(requestCode, data);
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
		return true;
	}

	@Override
	public void onRequestError(DsApiResponse errorResponse, Runnable action) {
		// Re-enables send that onSendMessage disabled, and clears any loading status, before the
		// error is reported.
		messageBar.setSendEnabled(true);
		showStatus(null, false);
		pendingAction = action;
		// When handleError does not deal with the error itself, the error text is shown in the
		// status area instead.
		if (!handleError(true, null, null, errorResponse.error)) {
			showStatus(ErrorMessages.getErrorMessage(getContext(), null, errorResponse.error), false);
		}
	}

	@Override
	public void onLoadMore() {
		// The progress bar is shown only when a page request actually started; onMessagesLoaded
		// hides it again.
		if (viewModel.loadMoreMessages()) {
			binding.progressBar.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onConversationLoaded(DsApiConversation conversation, boolean reachedStart) {
		showStatus(null, false);		
		// setData also stores the participants in the view model, so it must run before
		// getParticipants on the next lines reads them.
		adapter.setData(conversation.messages, conversation.participants);
		messageBar.clearText();
		List<DsApiConversationParticipant> participants = viewModel.getParticipants();
		binding.participantsText.setText(ConversationViewModel.getParticipantsText(getHostActivity(), participants));
		binding.participantsText.setVisibility(participants.size() > 0 ? View.VISIBLE : View.GONE);
		// A read-only conversation disables both typing and sending. Otherwise both are enabled,
		// which also undoes the disabled state left by onSendMessage.
		if(viewModel.isReadOnly()) {
			messageBar.setSendEnabled(false);
			messageBar.setInputEnabled(false);
		} else {
			messageBar.setSendEnabled(true);
			messageBar.setInputEnabled(true);
		}
		if (reachedStart) {
			updateMessageList();
		}
			
		// Waits 500 ms so the new data is laid out before scrolling to the position the view model
		// holds.
		binding.recyclerView.postDelayed(() -> scrollToPendingPosition(), 500);
	}
	@Override
	public void onMessagesLoaded(List<DsApiConversationMessage> conversationMessages, boolean reachedStart) {
		binding.progressBar.setVisibility(View.GONE);
		adapter.addMessages(conversationMessages);
		if (reachedStart) {
			updateMessageList();
		}
	}
	@Override
	public void onMessageReceived(DsApiConversationMessage conversationMessage) {
		// Enables send again after onSendMessage disabled it, and clears the input.
		messageBar.setSendEnabled(true);
		messageBar.clearText();
		adapter.insertMessage(0, conversationMessage);
		binding.recyclerView.postDelayed(() -> scrollToNewest(), 300);
	}

	@Override
	public void onPostSelected(DsApiPost post) {
		// A null post clears the attachment, so the next message goes without one.
		viewModel.setPostId(post != null ? post.postId : null);
	}

	@Override
	public void onRetryFinished() {
	}

	// ConversationMessageAdapter.OnItemClickListener
	@Override
	public void onItemClick(View view, int position) {
		// Only message rows set a click listener, so position always refers to a message here.
		// Rows without an attached post do nothing.
		if (adapter.getMessage(position).post != null) {
			BundleBuilder bundleBuilder = BundleBuilder.create();
			bundleBuilder.putString("com.garlevio.android.voicestorm.PostId", adapter.getMessage(position).post.postId);
			ActivityLauncher.launch(getHostActivity(), ActivityLauncher.Destination.ViewPostFull, bundleBuilder.build());
		}
	}

}
