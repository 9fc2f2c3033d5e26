/*
 * Builds the bar under a conversation from fragment_message_bar and reports to a
 * MessageBarListener that the host sets: the trimmed, non-empty text on Send, and the post
 * attached or removed. The attach button loads the user's approved posts through the app's API
 * executor and offers their titles in a choice dialog. A choice from that dialog and a tap on the
 * attachment label both go through selectPost. Send and input enablement can be set before the
 * view exists, because the flags are stored and applied when the view is created.
 */
package com.garlevio.android.voicestorm.messaging;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostsWithSocialComments;

import edu.ohsu.now.R;

import java.util.List;

/**
 * The bar under a conversation: the text input, Send, and the button that attaches one of the
 * approved posts. Send hands the text to the listener; the attached post's title shows above the
 * input, and a tap on it takes the post off again.
 */
public class MessageBarFragment extends Fragment {
	public static final String TAG = MessageBarFragment.class.getName();

	public interface MessageBarListener {
		boolean canSendMessages();

		void onSendMessage(@NonNull String text);

		/** A post was attached, or taken off (null). */
		void onPostSelected(@Nullable DsApiPost post);
	}

	/**
	 * Public so the host can show or hide the attach button. It starts GONE, and once the view
	 * exists each change is copied onto the button.
	 */
	public final ObservableInt postButtonVisibility = new ObservableInt(View.GONE);
	private MessageBarListener listener;
	private EditText input;
	private View sendButton;
	private View postButton;
	private TextView attachment;
	/**
	 * Kept so that a setSendEnabled or setInputEnabled call made before onCreateView still takes
	 * effect.
	 */
	private boolean sendEnabled = true;
	private boolean inputEnabled = true;

	/** config: the bar's arguments, with the id of a post attached from the start, if any. */
	public static MessageBarFragment newInstance(Bundle config) {
		MessageBarFragment fragment = new MessageBarFragment();
		fragment.setArguments(config);
		return fragment;
	}

	public void setListener(MessageBarListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message_bar, container, false);
		input = view.findViewById(R.id.message_bar_input);
		sendButton = view.findViewById(R.id.message_bar_send);
		postButton = view.findViewById(R.id.message_bar_post);
		attachment = view.findViewById(R.id.message_bar_attachment);
		sendButton.setOnClickListener(v -> send());
		postButton.setOnClickListener(v -> choosePost());
		attachment.setOnClickListener(v -> selectPost(null));
		// Only a PostId argument marks a post as attached from the start. Its title is not known
		// here, so the label shows a fixed string rather than the title.
		boolean attached = getArguments() != null && getArguments().getString("com.garlevio.android.voicestorm.PostId") != null;
		attachment.setText(R.string.message_bar_post_attached);
		attachment.setVisibility(attached ? View.VISIBLE : View.GONE);
		postButton.setVisibility(postButtonVisibility.get());
		postButtonVisibility.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				postButton.setVisibility(postButtonVisibility.get());
			}
		});
		// Applies the flags that were set while there was no view.
		setSendEnabled(sendEnabled);
		setInputEnabled(inputEnabled);
		return view;
	}

	private void send() {
		// "  hi  " is sent as "hi", while input of only spaces becomes an empty string and nothing
		// is sent. The input is not cleared here; clearText does that.
		String text = input.getText().toString().trim();
		if (listener != null && listener.canSendMessages() && !text.isEmpty()) {
			listener.onSendMessage(text);
		}
	}

	private void choosePost() {
		VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiPostsWithSocialComments>() {
			@Override
			public DsApiResponse<DsApiPostsWithSocialComments> buildRequest() {
				return ApiRequests.getUserPostsApproved(0, 0, 0, ConversationViewModel.PAGE_SIZE);
			}

			@Override
			protected void applyResult() {
				List<DsApiPost> posts = response.result.posts;
				// The result can arrive after the fragment has left its activity, and
				// requireContext would then throw. A missing or empty list shows no dialog.
				if (isAdded() && posts != null && !posts.isEmpty()) {
					CharSequence[] titles = new CharSequence[posts.size()];
					for (int i = 0; i < titles.length; i++) {
						titles[i] = posts.get(i).title;
					}
					// Titles and posts share their indexes: with three posts, tapping the second
					// gives which 1 and attaches posts.get(1).
					new AlertDialogBuilder(requireContext()).setChoiceItems(titles, (dialog, which) -> selectPost(posts.get(which))).show();
				}
			}
		});
	}

	private void selectPost(@Nullable DsApiPost post) {
		// A null post, which comes from a tap on the label, clears and hides the label, and the
		// listener receives null.
		attachment.setText(post != null ? post.title : null);
		attachment.setVisibility(post != null ? View.VISIBLE : View.GONE);
		if (listener != null) {
			listener.onPostSelected(post);
		}
	}

	public void setSendEnabled(boolean enabled) {
		sendEnabled = enabled;
		// Before onCreateView the views are null, so only the flag is kept.
		if (sendButton != null) {
			sendButton.setEnabled(enabled);
		}
	}

	public void setInputEnabled(boolean enabled) {
		inputEnabled = enabled;
		if (input != null) {
			input.setEnabled(enabled);
		}
	}

	public void clearText() {
		if (input != null) {
			input.setText(null);
		}
	}
}
