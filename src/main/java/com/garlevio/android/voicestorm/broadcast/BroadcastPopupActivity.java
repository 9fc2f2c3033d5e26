/*
 * Shows one urgent broadcast notification at a time as a dialog over a transparent activity, and
 * queues further notification ids that arrive while one is on screen. onCreate and
 * showNextOrFinish both go through showNotificationById into showPopup. showPopup first makes sure
 * notification preferences are loaded, then leaves if the UrgentBroadcastMobile preference is off,
 * then takes the notification from the AppStrings cache or requests it. Dismissing the dialog
 * calls onDismiss, which shows the next queued id or finishes. While finishOnPause is set, pausing
 * schedules a check that brings the popup back to the top of the activity stack.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.StyledTextBuilder;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityCallback;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.binding.BroadcastPopupBinding;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;
import com.garlevio.android.voicestorm.notification.NotificationTaskFragment;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.android.voicestorm.util.ErrorMessages;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.UserChannelRepository;
import com.garlevio.dsapi.v1.type.DsApiCursors;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationPreference;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationsPrioritySummary;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import edu.ohsu.now.R;

public class BroadcastPopupActivity extends HostActivity
      implements
      AppStrings.NotificationsListener,
      View.OnClickListener,
      DialogInterface.OnDismissListener {
   /**
    * Static, so every instance shares it and it outlives a recreated activity. onNewIntent adds
    * ids, and showNextOrFinish takes them in arrival order and sets the field back to null once it
    * is empty.
    */
   private static Queue<Long> pendingNotificationIds;
   private static final String TAG = BroadcastPopupActivity.class.getName();
   /**
    * Compared with the error code in onRequestError. It is TAG followed directly by
    * unsupported_broadcast, with no separator.
    */
   public static final String UNSUPPORTED_BROADCAST_ACTION = TAG + "unsupported_broadcast";
   BroadcastPopupBinding binding;
   StyledTextBuilder textBuilder;
   /**
    * This is -1 when the launching intent has no notification id, and showPopup treats any
    * negative value as missing.
    */
   Long notificationId;
   /**
    * Set in onCreate and cleared by finish, by the call-to-action click, by an unrecoverable
    * request error and by a blocked launch. While it is true, onPause schedules relaunchIfNotTop.
    */
   boolean finishOnPause;
   DsApiUserNotification notification;
   private AlertDialog dialog;

   /**
    * Can run several times for one id: before preferences are loaded, again from
    * onPreferencesFetched, and again after a re-show event. Only the preference with id
    * UrgentBroadcastMobile is checked; if the list has no such entry, the popup is shown as if it
    * were enabled.
    */
   private void showPopup() {
      if (AppStrings.shouldFetchPreferences()) {
         fetchPreferences();
         return;
      }
      for (DsApiUserNotificationPreference pref : AppStrings.getPreferences().preferences) {
         if (!pref.id.equals("UrgentBroadcastMobile")) {
            continue;
         }
         if (pref.enabled) {
            break;
         } else {
            finish();
            return;
         }
      }

      // A cache miss with a real id (0 or more) starts a request and returns without building the
      // popup. A negative id has nothing to fetch, so the queue is tried instead.
      notification = AppStrings.getNotification(notificationId);
      if (notification == null) {
         if (notificationId >= 0) {
            fetchNotification();
         } else {
            Log.e(TAG, "onCreate: no notificationId: " + getIntent().getExtras());
            showNextOrFinish();
         }
         return;
      }
      // The binding root is reused as the dialog view on every show, and a view can have only one
      // parent. It is therefore detached from the previous dialog's container before the new
      // dialog takes it.
      ViewParent parent = binding.getRoot().getParent();
      if (parent instanceof ViewGroup) {
         ((ViewGroup) binding.getRoot().getParent()).removeAllViews();
      }
      setLoading(false);
      // The builder is a field reused across shows; without clearing it, the new headline would be
      // appended after the old one.
      textBuilder.clear();

      hideKeyboard();
      Drawable drawable = DimensionUtils.getPriorityDrawable(this, notification.getPriority());
      if (drawable != null) {
         // scale the priority icon to the height of the headline text
         Rect textBounds = new Rect();
         // Only the first character of the headline is measured, so the headline must not be
         // empty.
         binding.headline.getPaint().getTextBounds(notification.broadcast.headline, 0, 1, textBounds);
         // For example, text bounds 30 px high and an icon 90 px wide and 60 px high give a ratio
         // of 0.5 and icon bounds of 45 by 30.
         float scaleRatio = (float) textBounds.height() / (float) drawable.getIntrinsicHeight();
         int width = (int) ((float) drawable.getIntrinsicWidth() * scaleRatio);
         drawable.setBounds(0, 0, width, textBounds.height());

         // The icon is followed by a space and a line break, so the formatted headline starts on
         // the line below it.
         textBuilder.appendSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         textBuilder.append(" ");
         textBuilder.appendLineBreak();
         textBuilder.append(" ");

      }
      textBuilder.append(DimensionUtils.formatHeadline(notification.broadcast.headline));

      binding.headline.setText(textBuilder.build());

      ViewUtils.setHtmlText(binding.message, notification.broadcast.customMessage);
      binding.callToAction.setOnClickListener(this);
      binding.callToAction.setText(getString(isAcknowledgementPending() ? R.string.broadcast_cta_urgent_popup_acknowledge : R.string.broadcast_cta_view));
      hideKeyboard();
      // A dialog still open is replaced. It goes without its dismiss listener, which would move on
      // to the next queued id.
      if (dialog != null) {
         dialog.setOnDismissListener(null);
         dialog.dismiss();
      }
      AlertDialogBuilder builder = new AlertDialogBuilder(this);
      builder.setView(binding.getRoot());
      // A pending acknowledgement makes the dialog non-cancelable, as onBackPressed does, so the
      // user has to press the call-to-action button.
      builder.setCancelable(!isAcknowledgementPending());
      builder.setOnDismissListener(this);
      dialog = builder.show();
   }

   @CallbackKeep
   private void fetchNotification() {
      // The spinner stays on until onRequestError or a matching onNotificationEvent turns it off.
      setLoading(true);
      // This request code must match the one checked in onRequestError.
      NotificationTaskFragment.fetchUserNotification(this, notificationId, 2343454);
   }

   private void showNotificationById(long id) {
      // Set before showPopup because showPopup and the callbacks read the id from this field.
      notificationId = id;
      showPopup();
   }

   // restarts this popup if another activity has been put on top of it
   private void relaunchIfNotTop() {
      // Runs one second after the pause. The loop keeps the last popup found in the stack, and if
      // that popup is not the top entry, it is finished and started again with its own intent. For
      // example, a stack of main screen, popup, other screen gives index 1 against a top index of
      // 2, so the popup is restarted. An empty stack gives -1 on both sides and does nothing.
      new Handler().postDelayed(new Runnable() {
         @Override public void run() {
            Activity top = null;
            List<AppCompatActivity> stack = getActivityStack();
            int topIndex = -1;
            for (int i = 0; i < stack.size(); i++) {
               if (stack.get(i).getClass().equals(BroadcastPopupActivity.class)) {
                  top = stack.get(i);
                  topIndex = i;
               }
            }

            if (topIndex != stack.size() - 1) {
               if (top != null) {
                  top.finish();
                  top.startActivity(top.getIntent());
               }
            }
         }
      }, 1000);
   }

   private void fetchPreferences() {
      // The string names the method that receives the result and must match onPreferencesFetched.
      ActivityCallback preferencesCallback = new ActivityCallback("onPreferencesFetched");
      VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<NotificationTaskFragment.PreferencesResult>() {
         @Override
         public DsApiResponse<NotificationTaskFragment.PreferencesResult> buildRequest() {
            DsApiResponse r = ApiRequests.postUserNotificationPreferences(UserChannelRepository.getInstance().getUserId());
            ApiResponseUtils.logResponse(TAG, "getUserNotificationsPreferences", r);
            return new DsApiResponse<>(NotificationTaskFragment.parsePreferences(r));
         }

         @Override
         protected void applyResult() {
            // Success and failure both pass the result to onPreferencesFetched, which decides by
            // checking the wrapped response.
            if (preferencesCallback != null) preferencesCallback.onResult(BroadcastPopupActivity.this, getResponse().result);
         }

         @Override
         protected void onFailure() {
            if (preferencesCallback != null) preferencesCallback.onResult(BroadcastPopupActivity.this, getResponse().result);
         }
      });
   }

   /**
    * With ids 7 and 9 queued, 7 is shown and 9 waits for the next dismissal; after that the queue
    * is set back to null. With nothing queued, the activity finishes.
    */
   private void showNextOrFinish() {
      if (pendingNotificationIds != null && pendingNotificationIds.size() > 0) {
         showNotificationById(pendingNotificationIds.remove());
         if (pendingNotificationIds.size() < 1) {
            pendingNotificationIds = null;
         }
      } else {
         finish();
      }
   }

   private void setLoading(boolean loading) {
      binding.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
   }

   @Override
   public void onNotificationsChanged(AppStrings.NotificationSummary state, int requestCode) {
   }

   @Override
   public void onNotificationsLoaded(List<DsApiUserNotification> notifications, DsApiCursors cursors, int requestCode) {

   }

   @CallbackKeep
   private void onPreferencesFetched(NotificationTaskFragment.PreferencesResult pr) {
      if (ApiResponseUtils.isSuccess(pr.response)) {
         AppStrings.storePreferences(pr);
         showPopup();
      } else {
         showError(true, null, createCallback("fetchPreferences"), pr.response.error);
      }
   }

   @Override
   public void onRequestError(DsApiResponse r, int requestCode, Object passThrough) {
      setLoading(false);
      if (ErrorMessages.isUnrecoverable(r.error)) {
         finishOnPause = false;
      }
      if (requestCode == 2343454) {
         // For an unsupported broadcast, the id is removed from each cached priority summary whose
         // priority matches the returned notification. The state is saved and a toast shown only
         // when something was removed, and the popup finishes either way. Because notificationId
         // is a boxed Long, remove matches by value rather than by index.
         if (UNSUPPORTED_BROADCAST_ACTION.equals(r.error.code)) {
            AppStrings.NotificationSummary state = AppStrings.getNotificationsState();
            for (DsApiUserNotificationsPrioritySummary element : state.summary.notifications) {
               if (element.getPriority().equals(((DsApiUserNotification) r.result).getPriority())) {

                  if (element.ids.remove(notificationId)) {
                     AppStrings.saveNotificationsState(state);
                     ViewUtils.showToast(getApplicationContext(),
                           getString(R.string.broadcast_popup_unsupported_broadcast));
                  }
               }
            }
            finish();

         } else if (!showError(false, null, createCallback("fetchNotification"), r.error)) {
            ViewUtils.showToast(BroadcastPopupActivity.this, ErrorMessages.getErrorMessage(getApplicationContext(), null, r.error));
            finish();
         }
      }
   }

   @Override
   public void onNotificationEvent(DsApiUserNotification notification, int eventMask,
         Bundle extras) {

      if (!AppStrings.getNotificationId(notification).equals(notificationId)) {
         return;
      }
      setLoading(false);
      switch (eventMask) {
      case 0:
         showNextOrFinish();
         break;
      case 1:
         if (!notification.readConfirmationRequested) {
            showNextOrFinish();
         }
         break;
      case 4:
      case 5:
         // nothing to update for these events
         break;
      default:
         showNotificationById(notificationId);
         break;
      }
   }

   @Override
   public void finish() {
      Log.i(TAG, "onFinish");
      if (dialog != null) {
         dialog.dismiss();
         dialog = null;
      }

      finishOnPause = false;
      super.finish();
   }

   /**
    * Expects notification to be loaded.
    */
   public boolean isAcknowledgementPending() {
      return notification.readConfirmationRequested && notification.readConfirmationDate == null;
   }

   @Override
   public void onBackPressed() {
      if (notification == null || !(notification.readConfirmationRequested && notification.readConfirmationDate == null)) {
         super.onBackPressed();
      }
   }

   @Override
   public void onClick(View v) {
      if (v.getId() == R.id.call_to_action) {
         if (dialog != null) {
            dialog.dismiss();
            dialog = null;
         }
         finishOnPause = false;
         // A broadcast with a newsletter opens the newsletter view with reason Notification and
         // the notifications screen as the up target. Any other broadcast opens the broadcast
         // detail with reason Broadcast.
         if (notification.broadcast.newsletter != null) {
            hideKeyboard();
            BundleBuilder builder = BundleBuilder.create();
            builder.putLong("com.garlevio.android.voicestorm.NotificationId", notification.notificationIds.get(0));
            builder.putLong("com.garlevio.android.voicestorm.BroadcastId", notification.broadcast.broadcastId);
            builder.putEnum("com.garlevio.android.voicestorm.Reason", DsApiEnums.UserActivityReasonEnum.Notification);
            builder.putLong("com.garlevio.android.voicestorm.ActivityId", notification.broadcast.broadcastId);
            builder.putString("com.garlevio.android.voicestorm.HomeUpActivity", ActivityLauncher.Destination.Notifications.toString());
            builder.putString("BUNDLE_NEWSLETTER_ID", notification.broadcast.newsletter.newsletterId);
            ActivityLauncher.launch(this,
                  ActivityLauncher.Destination.ViewNewsletter,
                  builder.build());
         } else {
            hideKeyboard();
            BundleBuilder builder = BundleBuilder.create();
            builder.putLong("com.garlevio.android.voicestorm.NotificationId", notification.notificationIds.get(0));
            builder.putEnum("com.garlevio.android.voicestorm.Reason", DsApiEnums.UserActivityReasonEnum.Broadcast);
            builder.putLong("com.garlevio.android.voicestorm.ActivityId", notification.broadcast.broadcastId);
            builder.putLong("com.garlevio.android.voicestorm.BroadcastId", notification.broadcast.broadcastId);
            ActivityLauncher.launch(this,
                  ActivityLauncher.Destination.ViewBroadcastDetail,
                  builder.build());
         }
      }
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getLaunchGuard().isBlocked()) {
         finishOnPause = false;
         return;
      }
      hideKeyboard();
      setContentView(new FrameLayout(this));
      binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_broadcast_popup, null, false);
      notificationId = getIntent().getLongExtra("com.garlevio.android.voicestorm.NotificationId", -1);
      textBuilder = new StyledTextBuilder();
      finishOnPause = true;
      AppStrings.addListener(this);
      showNotificationById(getIntent().getLongExtra("com.garlevio.android.voicestorm.NotificationId", -1));
   }

   @Override
   protected void onDestroy() {
      Log.i(TAG, "onDestroy " + String.valueOf(finishOnPause));
      AppStrings.removeListener(this);
      super.onDestroy();
   }

   @Override
   public void onDismiss(DialogInterface dialogInterface) {
      // Clearing the field keeps finish from dismissing the dialog again.
      dialog = null;
      showNextOrFinish();
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      Long newId = intent.getLongExtra("com.garlevio.android.voicestorm.NotificationId", -1);
      if (newId >= 0 && !newId.equals(notificationId)) {
         if (pendingNotificationIds == null) {
            pendingNotificationIds = new ArrayDeque<>(2);
         }
         if (!(pendingNotificationIds.contains(newId))) {
            pendingNotificationIds.add(newId);
         }
      }
   }

   @Override
   protected void onPause() {
      super.onPause();
      if (finishOnPause) {
         relaunchIfNotTop();
      }
   }

   @Override
   public int getThemeResId() {
      return R.style.TransparentTheme;
   }

   @Override
   protected int getTitleResId() {
      return R.string.title_activity_broadcast_popup;
   }
}
