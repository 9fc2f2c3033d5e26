/*
 * Feeds a RecyclerView one of three lists, chosen by the ShareListType given at construction:
 * posted comments, scheduled shares or approved social comments. getItemCount and onBindViewHolder
 * both switch on that type, so only the matching setter's list is ever read. The setters replace
 * the list without notifying, so callers must signal changes themselves. Each row inflates one
 * data-binding layout that receives the list type and fills an AuthorView with fields that differ
 * by type; only posted comments also get statistics.
 */
package com.garlevio.android.voicestorm.shares;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.binding.ShareOverviewItemBinding;
import com.garlevio.android.voicestorm.channel.ChannelDisplayHelper;
import com.garlevio.android.voicestorm.customviews.AuthorView;
import com.garlevio.android.voicestorm.util.DateFormatHelper;
import com.garlevio.dsapi.v1.UserChannelRepository;
import com.garlevio.dsapi.v1.session.SessionHelper;
import com.garlevio.dsapi.v1.type.DsApiPostComment;
import com.garlevio.dsapi.v1.type.DsApiPostCommentChannel;
import com.garlevio.dsapi.v1.type.DsApiPostSocialComment;
import com.garlevio.dsapi.v1.type.DsApiScheduledShare;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;

import edu.ohsu.now.R;

import java.util.ArrayList;
import java.util.List;

public class ShareOverviewAdapter extends RecyclerView.Adapter<ShareOverviewAdapter.ShareViewHolder> {
	/**
	 * Fixed for the adapter's life, so every holder is created for the same type.
	 */
	private ShareListType listType;
	private List<DsApiPostComment> comments = new ArrayList<>();
	private List<DsApiScheduledShare> scheduledShares = new ArrayList<>();
	/**
	 * Starts null, unlike the other lists, and is treated as empty until set.
	 */
	private List<DsApiPostSocialComment> approvedComments;
	private Context context;

	public ShareOverviewAdapter(Context context, ShareListType listType) {
		this.context = context;
		this.listType = listType;
	}

	@Override
	public int getItemCount() {
		switch (listType) {
			case APPROVED:
				// A null approved list counts as empty. The shared and scheduled lists start
				// empty.
				return (approvedComments == null || approvedComments.size() == 0) ? 0 : approvedComments.size();
			case SHARED:
				return comments.size();
			case SCHEDULED:
				return scheduledShares.size();
		}
		// Any list type without a case above shows no rows.
		return 0;
	}

	@Override
	public void onBindViewHolder(@NonNull ShareViewHolder holder, int position) {
		if (listType == ShareListType.SHARED) {
			// Shared and scheduled rows show the signed-in user's display name and pass no profile
			// image.
			String userName = SessionHelper.getInstance(context).getSession().getUser().displayName;
			DsApiPostComment comment = comments.get(position);
			holder.bindStatistics(comment);
			((AuthorView)holder.binding.authorView).bind(
					comment.postUserId,
					userName,
					ChannelDisplayHelper.getCommentChannelName(comment.channels.get(0)),
					comment.comment,
					null,
					ChannelDisplayHelper.describeCommentChannels(comment.channels)
			);
			String timeStamp = DateFormatHelper.formatDate(context, comment.createdDate.getTime());
			holder.binding.shareDate.setText(timeStamp);
		} else if (listType == ShareListType.SCHEDULED) {
			String userName = SessionHelper.getInstance(context).getSession().getUser().displayName;
			DsApiScheduledShare share = scheduledShares.get(position);
			// Channels are looked up by ID; if none are found the channel name is null.
			List<DsApiUserChannel> channelList = UserChannelRepository.getInstance().getChannelsByIds(share.userChannelIds);
			((AuthorView)holder.binding.authorView).bind(
					share.userId,
					userName,
					channelList.isEmpty() ? null : ChannelDisplayHelper.getUserChannelName(channelList.get(0)),
					share.comment,
					null,
					ChannelDisplayHelper.describeUserChannels(channelList)
			);
		} else if (listType == ShareListType.APPROVED) {
			DsApiPostSocialComment comment = approvedComments.get(position);
			DsApiPostCommentChannel channel = comment.channels.size() > 0 ? comment.channels.get(0) : null;
			// An approved comment with no channels returns without binding the row.
			if (channel == null) return;
			((AuthorView)holder.binding.authorView).bind(
					comment.creator.id,
					comment.creator.displayName,
					ChannelDisplayHelper.getCommentChannelName(channel),
					comment.comment,
					comment.creator.profileImage,
					ChannelDisplayHelper.describeCommentChannels(comment.channels)
			);
		}
	}

	@NonNull
	@Override
	public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with attachToRoot false because the RecyclerView attaches the view itself.
		ShareOverviewItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_share_overview_list, parent, false);
		return new ShareViewHolder(binding);
	}

	public void setComments(List<DsApiPostComment> comments) {
		// Keeps the caller's list, so later changes to it show after the next notify.
		this.comments = comments;
	}

	public void setScheduledShares(List<DsApiScheduledShare> scheduledShares) {
		this.scheduledShares = scheduledShares;
	}

	public void setApprovedComments(List<DsApiPostSocialComment> approvedComments) {
		this.approvedComments = approvedComments;
	}

	class ShareViewHolder extends RecyclerView.ViewHolder {

		ShareOverviewItemBinding binding;

		public ShareViewHolder(ShareOverviewItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			// The item layout depends on the list type
			binding.setListType(listType);
		}

		public void bindStatistics(DsApiPostComment comment) {
			// Called only for posted comments; other types leave the statistics view unbound.
			binding.statisticsView.setStatistics(comment.statistics);
		}
	}
}
