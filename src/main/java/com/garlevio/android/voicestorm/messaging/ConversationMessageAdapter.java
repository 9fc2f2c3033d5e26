/*
 * Adapts a conversation for a RecyclerView as a flat list of MessageItem rows. Message rows have
 * view type 1 for the current user and 0 otherwise, and text rows have type 2 for the start
 * description and 3 for the purge warning. Index 0 holds the newest message: insertMessage puts
 * new ones at a given index, while addMessages, addEndDescription and addWarningText append toward
 * the oldest end. setData replaces everything and registers the participants in the view model
 * first, because each MessageItem resolves its sender through the view model when it is built. Row
 * ids are stable and come from MessageItem.id.
 */
package com.garlevio.android.voicestorm.messaging;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.BaseListAdapter;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.customviews.MessageView;
import com.garlevio.android.voicestorm.util.CommonUtils;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.dsapi.v1.type.DsApiConversationMessage;
import com.garlevio.dsapi.v1.type.DsApiConversationParticipant;

import edu.ohsu.now.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationMessageAdapter extends BaseListAdapter {

	private ConversationViewModel viewModel;
	private OnItemClickListener listener;
	private List<MessageItem> items;

	public ConversationMessageAdapter(ConversationViewModel viewModel, @NonNull OnItemClickListener listener) {
		this.viewModel = viewModel;
		this.listener = listener;
		// setData installs the growable list that every add method writes into, so it has to run
		// before any row is added.
		items = Collections.emptyList();
		setHasStableIds(true);
	}

	private void addMessage(DsApiConversationMessage message) {
		items.add(new MessageItem(message));
	}

	private void addInitialMessage(DsApiConversationMessage message) {
		items.add(new MessageItem(message));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int i) {
		return items.get(i).id;
	}

	@Override
	public int getItemViewType(int i) {
		return items.get(i).type;
	}

	public void insertMessage(int index, DsApiConversationMessage message) {
		// Messages belonging to another conversation are dropped, so a message pushed for a
		// different thread never appears here.
		if (CommonUtils.areEqual(viewModel.getConversationId(), message.conversationId)) {
			items.add(index, new MessageItem(message));
			notifyItemInserted(index);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
		super.onBindViewHolder(holder, position, payloads);
		if (holder instanceof MessageViewHolder) {
			MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
			messageViewHolder.bind(items.get(position));
		} else if (holder instanceof TextViewHolder) {
			TextViewHolder textViewHolder = (TextViewHolder) holder;
			textViewHolder.bind(items.get(position));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		// Message bubbles may take at most three quarters of the list width; for example, a 1080
		// px list gives 810 px.
		int size = (int) (parent.getWidth() * 0.75);
		// Type 1 uses the user layout tinted with the accent color. Type 0 and any unknown type
		// fall back to the default layout with the view model's display mode.
		switch (viewType) {
			case 1:
				MessageView messageView = (MessageView) LayoutInflater
					.from(parent.getContext())
					.inflate(R.layout.item_conversation_message_user, parent, false);
				messageView.setMaxWidth(size);
				messageView.setBackgroundTintList(ColorStateList.valueOf(VoiceStormApp.getAccentColor()));
				
				return new MessageViewHolder(messageView);
			case 2:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_messages_end_description, parent, false);
				return new TextViewHolder((TextView) view.findViewById(R.id.item_conversation_messages_start_message));
			case 3:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_messages_warning_text, parent, false);
				return new TextViewHolder((TextView) view.findViewById(R.id.item_conversation_messages_warning_text));
			case 0:
			default:
				MessageView messageView2 = (MessageView) LayoutInflater
					.from(parent.getContext())
					.inflate(R.layout.item_conversation_message_default, parent, false);
				messageView2.setMaxWidth(size);
				messageView2.setDisplayMode(viewModel.getDisplayMode());
				return new MessageViewHolder(messageView2);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public void addMessages(List<DsApiConversationMessage> messages) {
		// The old size is taken before adding so the range notice starts at the first new row; for
		// example, 20 rows plus 10 messages reports positions 20 to 29.
		final int end = items.size();
		DimensionUtils.forEach(messages, this::addMessage);
		notifyItemRangeInserted(end, messages.size());
	}

	public void addEndDescription(CharSequence text) {
		// Text rows use fixed ids, -1 here and -2 for the warning, so they keep stable ids without
		// a backing message.
		MessageItem item = new MessageItem(-1, text);
		item.type = 2;
		items.add(item);
		notifyItemInserted(items.size() - 1);
	}

	public void addWarningText(CharSequence text) {		
		MessageItem item = new MessageItem(-2, text);
		item.type = 3;
		items.add(item);
		notifyItemInserted(items.size() - 1);
	}

	/**
	 * Returns null for text rows, since only message rows carry a message.
	 */
	DsApiConversationMessage getMessage(int index) {
		return items.get(index).message;
	}

	class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		MessageView messageView;

		MessageViewHolder(MessageView itemView) {
			super(itemView);
			messageView = itemView;
			itemView.setOnClickListener(this);
		}

		public void bind(MessageItem item) {
			messageView.setMessage(item.message, item.participant);
		}

		@Override
		public void onClick(View view) {
			listener.onItemClick(view, getAdapterPosition());
		}
	}

	class TextViewHolder extends RecyclerView.ViewHolder {
		TextView textView;

		TextViewHolder(TextView itemView) {
			super(itemView);
			textView = itemView;
		}

		public void bind(MessageItem item) {
			textView.setText(item.text);
		}
	}

	public void setData(@NonNull List<DsApiConversationMessage> messages, @NonNull List<DsApiConversationParticipant> list) {
		items = new ArrayList<>();
		// Participants are stored before the rows are built so that findParticipant in the
		// MessageItem constructor can see them.
		viewModel.setParticipants(list);		
		DimensionUtils.forEach(messages, this::addInitialMessage);
		resetState();
		notifyDataSetChanged();
	}

	class MessageItem {
		int id;
		int type;
		CharSequence text;
		DsApiConversationMessage message;
		DsApiConversationParticipant participant;

		MessageItem(int id, CharSequence text) {
			this.id = id;
			this.text = text;
		}

		MessageItem(DsApiConversationMessage message) {
			this.message = message;
			// The stable id is the hash of the server message id, so rebinding the same message
			// keeps the same row id.
			id = message.conversationMessageId.hashCode();
			type = viewModel.isCurrentUser(message.userId) ? 1 : 0;			
			participant = viewModel.findParticipant(message.userId);
			// When no participant matches the sender, one is built from the message only if the
			// view model allows it. Otherwise the bubble is bound with a null participant.
			if(participant == null && viewModel.canCreateMissingParticipants()) {
				participant = viewModel.createParticipant(message);
			}
		}
	}

}
