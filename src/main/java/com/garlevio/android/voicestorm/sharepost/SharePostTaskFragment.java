package com.garlevio.android.voicestorm.sharepost;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garlevio.android.voicestorm.PostUtils;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.FragmentCallback;
import com.garlevio.android.voicestorm.channel.ChannelSelectionHelper;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiScheduledShare;
import com.garlevio.dsapi.v1.type.DsApiScheduledShares;
import com.garlevio.dsapi.v1.type.DsApiSuccess;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import edu.ohsu.now.R;

/**
 * The share task: a retained fragment without a view that sends shares and reactions to the
 * server and hands their results to the screen, and opens the other ways of sharing a post (email,
 * its link, the system's share sheet, the networks' own pages). Its static helpers copy text and
 * tell which networks' apps are there.
 */
public class SharePostTaskFragment extends Fragment {

    /** Argument key of the id a dialog's result is told apart by. */
    public static final String DIALOG_ID = "com.garlevio.android.voicestorm.DialogId";

    private static final String TAG = SharePostTaskFragment.class.getName() + ".FRAGMENT_TAG";
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** One share call: the channels of one destination and the text that goes with them. */
    public static class ShareCall {
        public final List<DsApiUserChannel> channels;
        public final String shareText;
        public DsApiError error;
        /** For a scheduled share, when it goes out. */
        public Date scheduledDate;

        public ShareCall(List<DsApiUserChannel> channels, String shareText) {
            this.channels = channels;
            this.shareText = shareText;
        }
    }

    /** The outcome of a share's calls, counted by channel. */
    public static class ShareResult {
        public final ShareCall[] calls;
        public int successCount;
        public int totalCount;
        private int scheduledCount;

        ShareResult(List<ShareCall> calls) {
            this.calls = calls.toArray(new ShareCall[0]);
            for (ShareCall call : calls) {
                totalCount += call.channels.size();
                if (call.error == null) {
                    successCount += call.channels.size();
                    if (call.scheduledDate != null) {
                        scheduledCount += call.channels.size();
                    }
                }
            }
        }

        public boolean hasAnySuccess() {
            return successCount > 0;
        }

        public boolean isFullySuccessful() {
            return successCount == totalCount;
        }

        public boolean hasAnyScheduled() {
            return scheduledCount > 0;
        }

        public boolean isFullyScheduled() {
            return scheduledCount == totalCount;
        }

        /** When the first scheduled call goes out, as date and time. */
        public String getScheduleDescription() {
            for (ShareCall call : calls) {
                if (call.scheduledDate != null) {
                    return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(call.scheduledDate);
                }
            }
            return "";
        }
    }

    /** The task of this fragment manager, added the first time; null without a manager. */
    @Nullable
    public static SharePostTaskFragment find(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        SharePostTaskFragment task = (SharePostTaskFragment) fragmentManager.findFragmentByTag(TAG);
        if (task == null) {
            task = new SharePostTaskFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction().add(task, TAG);
            try {
                transaction.commitNow();
            } catch (IllegalStateException busy) {
                // Asked for while the manager runs a transaction (a screen being created): added after it.
                transaction.commit();
            }
        }
        return task;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    //region Static helpers

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static boolean isFacebookAppInstalled() {
        try {
            VoiceStormApp.getAppContext().getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the Facebook SDK's share dialog is part of the app. */
    public static boolean isFacebookSdkAvailable() {
        try {
            Class.forName("com.facebook.share.widget.ShareDialog");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The name of the post's network. */
    public static String getProviderName(DsApiPost post) {
        return PostUtils.getProviderName(post.provider);
    }

    /**
     * A reaction the user has no channel for is made on the network itself: the post opens there.
     * @return true when that was done (or there is no post), so no share screen is needed
     */
    public static boolean handleReaction(Activity activity, @Nullable DsApiPost post, @Nullable DsApiEnums.ProviderReactionTypeEnum reactionType) {
        if (post == null) {
            return true;
        }
        if (reactionType == null) {
            return false;
        }
        List<DsApiUserChannel> channels = ChannelSelectionHelper.getUserChannels(post, true, null);
        if (channels != null && !channels.isEmpty()) {
            return false;
        }
        open(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(post.cleanPermaLink)));
        return true;
    }

    private static void open(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.share_no_app, Toast.LENGTH_SHORT).show();
        }
    }

    //endregion

    //region Other ways of sharing

    /** The screen, or the app while the task is not attached yet. */
    private Context context() {
        return getActivity() != null ? getActivity() : VoiceStormApp.getAppContext();
    }

    public void shareByEmail(DsApiPost post) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, post.title);
        intent.putExtra(Intent.EXTRA_TEXT, post.cleanPermaLink);
        open(context(), intent);
    }

    public void copyLink(DsApiPost post) {
        copyText(context(), post.cleanPermaLink);
        Toast.makeText(context(), R.string.share_link_copied, Toast.LENGTH_SHORT).show();
    }

    /** The system's share sheet, with the post's title and link. */
    public void shareMore(DsApiPost post) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, post.title);
        send.putExtra(Intent.EXTRA_TEXT, post.cleanPermaLink);
        open(context(), Intent.createChooser(send, context().getString(R.string.share_more_title)));
    }

    /**
     * Shares through the Facebook app when it is there, else on Facebook's share page. The callback
     * gets (through the app, post id).
     */
    public void shareOnFacebook(DsApiPost post, FragmentCallback callback) {
        boolean throughApp = isFacebookAppInstalled();
        if (throughApp) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(FACEBOOK_PACKAGE);
            send.putExtra(Intent.EXTRA_TEXT, post.cleanPermaLink);
            open(context(), send);
        } else {
            openPage("https://www.facebook.com/sharer/sharer.php?u=", post);
        }
        callback.onResult(getActivity(), throughApp, post.postId);
    }

    public void shareOnTwitter(DsApiPost post) {
        openPage("https://twitter.com/intent/tweet?url=", post);
    }

    public void shareOnLinkedIn(DsApiPost post) {
        openPage("https://www.linkedin.com/sharing/share-offsite/?url=", post);
    }

    public void shareOnXing(DsApiPost post) {
        openPage("https://www.xing.com/spi/shares/new?url=", post);
    }

    private void openPage(String page, DsApiPost post) {
        open(context(), new Intent(Intent.ACTION_VIEW, Uri.parse(page + Uri.encode(post.cleanPermaLink))));
    }

    //endregion

    //region Shares and reactions

    /**
     * Sends each call, now or scheduled, in the background; then the callback gets the
     * ShareResult on the main thread.
     */
    public void submitShare(String postId, DsApiEnums.ScheduleTypeEnum scheduleType, DsApiEnums.UserActivityReasonEnum reason, String activityId,
                            FragmentCallback callback, @Nullable List<Date> scheduledTimes, List<ShareCall> calls) {
        VoiceStormApp.getInstance().getApiExecutor().execute(() -> {
            for (ShareCall call : calls) {
                List<Long> channelIds = new ArrayList<>();
                for (DsApiUserChannel channel : call.channels) {
                    channelIds.add(channel.userChannelId);
                }
                if (scheduleType == DsApiEnums.ScheduleTypeEnum.Now) {
                    call.error = ApiRequests.sharePost(postId, channelIds, call.shareText, reason, activityId).error;
                } else {
                    DsApiResponse<DsApiScheduledShares> response = ApiRequests.scheduleShare(postId, channelIds, call.shareText, scheduleType, scheduledTimes, reason, activityId);
                    call.error = response.error;
                    if (ApiResponseUtils.isSuccess(response)) {
                        for (DsApiScheduledShare share : response.result.shares) {
                            call.scheduledDate = share.nextShareDate;
                        }
                    }
                }
            }
            ShareResult result = new ShareResult(calls);
            mainHandler.post(() -> callback.onResult(getActivity(), result));
        });
    }

    /** Sends the reaction in the background; the callback gets (type, response) on the main thread. */
    public void submitReaction(String postId, DsApiEnums.ProviderReactionTypeEnum reactionType, long userId, ArrayList<DsApiUserChannel> channels,
                               @Nullable String text, DsApiEnums.UserActivityReasonEnum reason, String activityId, FragmentCallback callback) {
        VoiceStormApp.getInstance().getApiExecutor().execute(() -> {
            List<Long> channelIds = new ArrayList<>();
            for (DsApiUserChannel channel : channels) {
                channelIds.add(channel.userChannelId);
            }
            DsApiResponse<DsApiSuccess> response = ApiRequests.postReaction(postId, reactionType, userId, channelIds, text, reason, activityId);
            mainHandler.post(() -> callback.onResult(getActivity(), reactionType, response));
        });
    }

    //endregion
}
