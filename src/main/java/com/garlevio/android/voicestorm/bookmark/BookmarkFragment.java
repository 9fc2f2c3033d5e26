/*
 * Lists the user's post bookmarks: a tap opens the post in the full view, and a left swipe deletes
 * the bookmark. onCreateView shows the loading status and asks BookmarkViewModel to load. The view
 * model answers through onBookmarksFetched, which stores the list in the view model and then
 * builds a fresh BookmarkAdapter that reads the list back from it. A swipe turns its position into
 * a bookmark id through the view model and requests the delete, and onBookmarkDeleted updates the
 * rows. The list and the empty view are toggled so that exactly one of them is visible.
 */
package com.garlevio.android.voicestorm.bookmark;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.BaseListAdapter;
import com.garlevio.android.voicestorm.LinearLayoutManager;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.customviews.MessageDialogFragment;
import com.garlevio.android.voicestorm.binding.BookmarkBinding;
import com.garlevio.android.voicestorm.binding.BookmarkItemBinding;
import com.garlevio.android.voicestorm.util.SwipeToDeleteCallback;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.UserChannelRepository;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.type.DsApiSuccess;
import com.garlevio.dsapi.v1.type.DsApiUserBookmark;
import com.garlevio.dsapi.v1.type.DsApiUserBookmarks;
import com.garlevio.dsapi.v1.type.DsApiUserPostBookmark;
import com.garlevio.dsapi.v1.prefs.ShowOncePrefs;

import java.util.ArrayList;
import java.util.List;

import edu.ohsu.now.R;

public class BookmarkFragment extends BaseRefreshFragment implements SwipeToDeleteCallback.SwipeListener, BookmarkViewModel.BookmarkCallback, MessageDialogFragment.Listener {
	private BookmarkBinding binding;
	private BookmarkViewModel viewModel;

	/**
	 * This fragment's own adapter. It is replaced each time bookmarks are shown.
	 */
	private BookmarkAdapter adapter;

	/**
	 * The list is handed to the view model before the adapter is built, because the adapter's
	 * constructor reads it from viewModel.getBookmarks rather than taking it as an argument.
	 */
	private void showBookmarks(List<DsApiUserBookmark> bookmarks) {
		// A null or empty list shows the empty view; for example, a list of 0 items hides
		// bookmarkList and shows emptyView.
		binding.bookmarkList.setVisibility(bookmarks != null && !bookmarks.isEmpty() ? View.VISIBLE : View.GONE);
		binding.emptyView.setVisibility(bookmarks == null || bookmarks.isEmpty() ? View.VISIBLE : View.GONE);

		viewModel.setBookmarks(bookmarks);
		showStatus(null, false);

		adapter = new BookmarkAdapter(getContext());
		binding.bookmarkList.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		binding = BookmarkBinding.inflate(inflater, container, false);
		setContentView(binding.getRoot());

		// Pull-to-refresh is off; after a failed load, the list is fetched again through the
		// fetchUserBookmarks callback.
		refreshLayout.setEnabled(false);

		// The popup appears only when ShowOncePrefs allows it for this id. Both button callbacks are
		// empty, so closing it only dismisses it.
		if (ShowOncePrefs.shouldShow(getContext(), "popup_id_save_post")) {
			MessageDialogFragment dialog = MessageDialogFragment.newInstance(
					getString(R.string.popup_title),
					getString(R.string.popup_message),
					R.drawable.save_post_popup
			);
			dialog.setPositiveButtonText(getString(R.string.close_popup));
			dialog.setCancelable(true);
			dialog.setListener(this);
			dialog.show(getFragmentManager(), MessageDialogFragment.TAG);
		}

		binding.bookmarkList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

		// The view model must exist before the load and before the swipe handler is attached,
		// since onBookmarkSwiped and the adapter both read from it.
		viewModel = ViewModelProviders.of(this).get(BookmarkViewModel.class);
		showStatus(getResources().getString(R.string.bookmarks_loading_message), true);

		viewModel.loadBookmarks();
		viewModel.setListener(this);

		// 0 allows no drag directions and ItemTouchHelper.LEFT allows only left swipes; this
		// fragment is the SwipeListener that receives the swiped position.
		SwipeToDeleteCallback swipeHandler = new SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, this, getContext());
		swipeHandler.setLabel(getString(R.string.bookmark_delete));
		new ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.bookmarkList);

		return getContentView();
	}

	@Override
	public void onPositiveButtonClick() {

	}

	@Override
	public void onNegativeButtonClick() {

	}

	@Override
	public void onBookmarkSwiped(RecyclerView.ViewHolder viewHolder, int direction, int swipePosition) {
		// The swipe position indexes the list the adapter shows, so position n maps to the nth
		// bookmark's id; the user id comes from UserChannelRepository.
		viewModel.deleteBookmark(UserChannelRepository.getInstance().getUserId(), viewModel.getBookmarkId(swipePosition));
	}

	/** Loads the bookmarks again: the retry of a failed load. */
	@CallbackKeep
	private void fetchUserBookmarks() {
		// The method name matches the string passed to createCallback in onBookmarksFetched, so
		// the two must change together when renaming.
		showStatus(getResources().getString(R.string.bookmarks_loading_message), true);
		viewModel.loadBookmarks();
	}

	/**
	 * A list adapter.
	 */
	private class BookmarkAdapter extends BaseListAdapter implements BaseListAdapter.ListEventListener {
		/**
		 * Kept for the Glide requests in bind.
		 */
		private Context context;
		/**
		 * Overwritten in the constructor with viewModel.getBookmarks(); getItemCount and
		 * onBindViewHolder read only this field.
		 */
		private List<DsApiUserBookmark> bookmarks = new ArrayList<>();
		private LayoutInflater inflater;

		public BookmarkAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
			bookmarks = BookmarkFragment.this.viewModel.getBookmarks();

			this.context = context;

			setEventListener(this);
		}

		@Override
		public int getItemCount() {
			return bookmarks.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			super.onBindViewHolder(holder, position);

			DsApiUserBookmark b = bookmarks.get(position);
			if (b != null) {
				// Every holder comes from onCreateViewHolder as a BookmarkViewHolder, so the cast
				// holds.
				BookmarkViewHolder vh = (BookmarkViewHolder) holder;
				vh.bind(b);
			}
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new BookmarkViewHolder(BookmarkItemBinding.inflate(inflater));
		}

		@Override
		public void onDataRefreshed() {

		}

		@Override
		public void onDataCleared() {

		}

		/**
		 * A view holder.
		 */
		class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			private BookmarkItemBinding binding;

			BookmarkViewHolder(BookmarkItemBinding binding) {
				super(binding.getRoot());
				this.binding = binding;

				// The listener is attached once per holder, and onClick reads the post from the
				// container's tag, which bind resets on every rebind.
				binding.itemContainer.setOnClickListener(this);
			}

			private void bind(DsApiUserBookmark bookmark) {

				// The tag lets onClick open the post of whichever bookmark this recycled holder is
				// showing now.
				binding.itemContainer.setTag(bookmark.post);
				binding.setBookmark(bookmark);
				ViewUtils.setText(binding.sourceText, DimensionUtils.formatUrl(bookmark.post.permaLink));
				binding.setBranding(VoiceStormApp.getAccentColor());

				// Glide loads the post image into the recycled image view and shows the gray
				// background drawable if the load fails.
				Glide.with(context)
						.load(bookmark.post.postImageUrlBase)
						.apply(new RequestOptions().error(R.drawable.bg_gray))
						.into(binding.postImage);
			}

			@Override
			public void onClick(View v) {
				DsApiUserPostBookmark post = (DsApiUserPostBookmark) v.getTag();

				BundleBuilder extras = BundleBuilder.create();
				extras.putString("com.garlevio.android.voicestorm.PostId", post.postId);
				// Only the post id and the Bookmark destination are passed, unlike the approved
				// list, which also passes a title, a reaction and a video flag.
				extras.putEnum("com.garlevio.android.voicestorm.HomeUpActivity", ActivityLauncher.Destination.Bookmark);

				Bundle bundle = extras.build();
				ActivityLauncher.launch(BookmarkFragment.this.getContext(), ActivityLauncher.Destination.ViewPostFull, bundle);
			}

		}

	}

	@Override
	public void onBookmarksFetched(DsApiResponse<DsApiUserBookmarks> response) {
		if (ApiResponseUtils.isSuccess(response)) {
			showBookmarks(response.result.bookmarks);
		} else {
			// On failure, handleError gets the retry callback; if it returns false, the default
			// error text replaces the loading status.
			if (!handleError(false, null, createCallback("fetchUserBookmarks"), response.error)) {
				showStatus(getResources().getString(R.string.bookmarks_error_default), false);
			}
		}
	}

	@Override
	public void onBookmarkDeleted(long bookmarkId, DsApiResponse<DsApiSuccess> response) {
		// Only a successful delete changes the list. On failure the data and the empty state stay
		// as they were, and the swiped row is drawn again.
		if (ApiResponseUtils.isSuccess(response)) {
			// The bookmark is removed from the data, then its row from the adapter.
			adapter.notifyItemRemoved(viewModel.removeBookmark(bookmarkId));

			// Visibility is recomputed from the view model after removal; for example, deleting
			// the only bookmark leaves an empty list, so emptyView shows.
			binding.bookmarkList.setVisibility(!viewModel.isEmpty() ? View.VISIBLE : View.GONE);
			binding.emptyView.setVisibility(!viewModel.isEmpty() ? View.GONE : View.VISIBLE);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

}
