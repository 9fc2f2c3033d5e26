/*
 * Maps the app's layout resources to the binding classes built over their inflated views, and
 * turns tag strings and variable ids back into layout ids and names. layoutCodes first turns a
 * layout resource id into a contiguous code from 1 to 186. getDataBinder then reads the root
 * view's tag and picks one of four range methods from that code. Each range method compares the
 * tag with the single string its layout expects before constructing the binding. getLayoutId and
 * convertBrIdToString read two tables kept in private nested classes, which are filled the first
 * time they are read. Each layout appears in three places that must agree: layoutCodes, a switch
 * case, and LayoutTags.
 */
package com.garlevio.android.voicestorm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.binding.AboutBinding;
import com.garlevio.android.voicestorm.binding.BroadcastReportChartViewBinding;
import com.garlevio.android.voicestorm.binding.ControllerViewDiscussionCommentsBinding;
import com.garlevio.android.voicestorm.binding.CreatorViewBindingImpl;
import com.garlevio.android.voicestorm.binding.CustomDialogViewBinding;
import com.garlevio.android.voicestorm.binding.FragmentAddChannelPickerBinding;
import com.garlevio.android.voicestorm.binding.FragmentBookmarkBinding;
import com.garlevio.android.voicestorm.binding.FragmentBottomSheetBinding;
import com.garlevio.android.voicestorm.binding.FragmentBottomTextSuggestionsBinding;
import com.garlevio.android.voicestorm.binding.FragmentBroadcastComposeBinding;
import com.garlevio.android.voicestorm.binding.FragmentBroadcastSearchPostsBinding;
import com.garlevio.android.voicestorm.binding.FragmentBroadcastSelectOrganizationBinding;
import com.garlevio.android.voicestorm.binding.FragmentBroadcastSelectRecipientsBindingImpl;
import com.garlevio.android.voicestorm.binding.FragmentBroadcastSelectReportingManagerBinding;
import com.garlevio.android.voicestorm.binding.FragmentChannelsBinding;
import com.garlevio.android.voicestorm.binding.FragmentChooseContactsBinding;
import com.garlevio.android.voicestorm.binding.FragmentCommentBarBinding;
import com.garlevio.android.voicestorm.binding.FragmentCommentReplyListBinding;
import com.garlevio.android.voicestorm.binding.FragmentFeedBindingImpl;
import com.garlevio.android.voicestorm.binding.FragmentLoginSelectRecoverBinding;
import com.garlevio.android.voicestorm.binding.FragmentNewCommentBinding;
import com.garlevio.android.voicestorm.binding.FragmentSubmitListBinding;
import com.garlevio.android.voicestorm.binding.IncludePostAuthorViewBinding;
import com.garlevio.android.voicestorm.binding.ItemBroadcastReportRecipientsBinding;
import com.garlevio.android.voicestorm.binding.ItemCustomPageStockTickerViewBinding;
import com.garlevio.android.voicestorm.binding.BroadcastItemBinding;
import com.garlevio.android.voicestorm.binding.ProfileFieldBinding;
import com.garlevio.android.voicestorm.binding.SubmitCategoryBlockBinding;
import com.garlevio.android.voicestorm.binding.DirectoryUserBinding;
import com.garlevio.android.voicestorm.binding.TermsDialogBinding;
import com.garlevio.android.voicestorm.binding.ActivityBroadcastPopupBinding;
import com.garlevio.android.voicestorm.binding.FragmentImageCropBindingImpl;
import com.garlevio.android.voicestorm.binding.FragmentLoginSignInBinding;
import com.garlevio.android.voicestorm.binding.FragmentNewMessageBinding;
import com.garlevio.android.voicestorm.binding.FragmentSubmitPostBinding;
import com.garlevio.android.voicestorm.binding.IncludePostSnippetViewBinding;
import com.garlevio.android.voicestorm.binding.ItemBroadcastSearchPostBinding;
import com.garlevio.android.voicestorm.binding.ItemCustomPageTopPostsBinding;
import com.garlevio.android.voicestorm.binding.ItemManagerBroadcastReportRecipientBinding;
import com.garlevio.android.voicestorm.binding.ItemProfileLeaderboardBinding;
import com.garlevio.android.voicestorm.binding.ItemSubmitCategoryListBinding;
import com.garlevio.android.voicestorm.binding.ItemViewCreateContentBarBinding;
import com.garlevio.android.voicestorm.binding.TranslateViewBinding;
import com.garlevio.android.voicestorm.binding.FragmentInvitedContactsBinding;
import com.garlevio.android.voicestorm.binding.FragmentLoginWelcomeBinding;
import com.garlevio.android.voicestorm.binding.FragmentNotificationBinding;
import com.garlevio.android.voicestorm.binding.SubmitPreviewBinding;
import com.garlevio.android.voicestorm.binding.ShareNoteBinding;
import com.garlevio.android.voicestorm.binding.CarouselItemBinding;
import com.garlevio.android.voicestorm.binding.SectionWebViewBinding;
import com.garlevio.android.voicestorm.binding.ItemNavMenuViewBinding;
import com.garlevio.android.voicestorm.binding.ActivityDebugBinding;
import com.garlevio.android.voicestorm.binding.ItemQuickLinkBinding;
import com.garlevio.android.voicestorm.binding.ItemSubmitManagerCategoryListBinding;
import com.garlevio.android.voicestorm.binding.ItemViewSubmitPostBarBinding;
import com.garlevio.android.voicestorm.binding.ViewCustomPageBinding;
import com.garlevio.android.voicestorm.binding.FragmentLanguageSelectionBinding;
import com.garlevio.android.voicestorm.binding.FragmentManageFeedSubscriptionsBinding;
import com.garlevio.android.voicestorm.binding.FragmentPasswordSettingBinding;
import com.garlevio.android.voicestorm.binding.FragmentSubmitSettingsBinding;
import com.garlevio.android.voicestorm.binding.IncludeShareViewBinding;
import com.garlevio.android.voicestorm.binding.ItemChannelHorizontalBinding;
import com.garlevio.android.voicestorm.binding.ItemDivisionBinding;
import com.garlevio.android.voicestorm.binding.ItemNotificationBinding;
import com.garlevio.android.voicestorm.binding.ActivityDiscussionCommentLikesBinding;
import com.garlevio.android.voicestorm.binding.ItemRecipientBinding;
import com.garlevio.android.voicestorm.binding.ItemSubmitSearchTargetBinding;
import com.garlevio.android.voicestorm.binding.LeaderboardHeaderRankingBinding;
import com.garlevio.android.voicestorm.binding.ViewQuickLinkBinding;
import com.garlevio.android.voicestorm.binding.FragmentConversationMessageDetailBinding;
import com.garlevio.android.voicestorm.binding.FragmentLanguageSettingBinding;
import com.garlevio.android.voicestorm.binding.FragmentManagerBroadcastBinding;
import com.garlevio.android.voicestorm.binding.FragmentProfileBinding;
import com.garlevio.android.voicestorm.binding.FragmentSurveyQuestionsBinding;
import com.garlevio.android.voicestorm.binding.IncludeSingleMediaBinding;
import com.garlevio.android.voicestorm.binding.ItemChannelVerticalBinding;
import com.garlevio.android.voicestorm.binding.ItemDocumentBinding;
import com.garlevio.android.voicestorm.binding.ItemNotificationCompositeBinding;
import com.garlevio.android.voicestorm.binding.ActivityInviteBinding;
import com.garlevio.android.voicestorm.binding.ItemRecipientsEmptyBinding;
import com.garlevio.android.voicestorm.binding.ItemSubmitTagsListBinding;
import com.garlevio.android.voicestorm.binding.LoginTitleHelperBinding;
import com.garlevio.android.voicestorm.binding.FragmentConversationSummaryListBinding;
import com.garlevio.android.voicestorm.binding.FragmentLeaderboardBinding;
import com.garlevio.android.voicestorm.binding.FragmentManagerBroadcastReportBinding;
import com.garlevio.android.voicestorm.binding.FragmentProfileEditBinding;
import com.garlevio.android.voicestorm.binding.FragmentUserDirectoryBinding;
import com.garlevio.android.voicestorm.binding.PostStatisticsBinding;
import com.garlevio.android.voicestorm.binding.ChannelBinding;
import com.garlevio.android.voicestorm.binding.PostViewBinding;
import com.garlevio.android.voicestorm.binding.CategoryBinding;
import com.garlevio.android.voicestorm.binding.ActivityHeaderBinding;
import com.garlevio.android.voicestorm.binding.ScheduledPostBinding;
import com.garlevio.android.voicestorm.binding.ItemSubmitTargetAllUserBinding;
import com.garlevio.android.voicestorm.binding.MemberAwardFragmentBinding;
import com.garlevio.android.voicestorm.binding.ActivityLiveStreamBinding;
import com.garlevio.android.voicestorm.binding.FragmentCustomPageBinding;
import com.garlevio.android.voicestorm.binding.FragmentLeaderboardHeaderBinding;
import com.garlevio.android.voicestorm.binding.FragmentManagerBroadcastReportStatsBinding;
import com.garlevio.android.voicestorm.binding.FragmentPublicNewsFeedBinding;
import com.garlevio.android.voicestorm.binding.FragmentViewBroadcastDetailBinding;
import com.garlevio.android.voicestorm.binding.IncludeSurveyOptionViewsBinding;
import com.garlevio.android.voicestorm.binding.ItemContactsBinding;
import com.garlevio.android.voicestorm.binding.ItemFeedNoPostsBinding;
import com.garlevio.android.voicestorm.binding.ItemProfileCommunityNavDrawerBoldBinding;
import com.garlevio.android.voicestorm.binding.ItemSearchBinding;
import com.garlevio.android.voicestorm.binding.ItemSubmitTargetListBinding;
import com.garlevio.android.voicestorm.binding.ProfileCommunityFooterBinding;
import com.garlevio.android.voicestorm.binding.ActivityLiveStreamWaitingRoomBinding;
import com.garlevio.android.voicestorm.binding.FragmentDebugTextBinding;
import com.garlevio.android.voicestorm.binding.FragmentLoginBiometricBinding;
import com.garlevio.android.voicestorm.binding.FragmentManagerSubmitListBinding;
import com.garlevio.android.voicestorm.binding.FragmentSettingsBinding;
import com.garlevio.android.voicestorm.binding.IncludeImageGalleryFiveBinding;
import com.garlevio.android.voicestorm.binding.IncludeWebViewPopupBinding;
import com.garlevio.android.voicestorm.binding.ItemConversationSummaryBinding;
import com.garlevio.android.voicestorm.binding.ItemHeroBinding;
import com.garlevio.android.voicestorm.binding.ItemProfileCommunityNavDrawerCommunityLinksBinding;
import com.garlevio.android.voicestorm.binding.ItemSeeAllHeaderViewBinding;
import com.garlevio.android.voicestorm.binding.ItemSubmittedBinding;
import com.garlevio.android.voicestorm.binding.ProfileCommunityHeaderBinding;
import com.garlevio.android.voicestorm.binding.ActivityLoginBinding;
import com.garlevio.android.voicestorm.binding.FragmentDivisionsBinding;
import com.garlevio.android.voicestorm.binding.FragmentLoginChooseMethodBinding;
import com.garlevio.android.voicestorm.binding.FragmentManagerSubmitPostBinding;
import com.garlevio.android.voicestorm.binding.FragmentShareMoreBinding;
import com.garlevio.android.voicestorm.binding.IncludeImageGalleryFourBinding;
import com.garlevio.android.voicestorm.binding.ItemAddChannelHorizontalBinding;
import com.garlevio.android.voicestorm.binding.ItemCustomPageCardViewBinding;
import com.garlevio.android.voicestorm.binding.ItemImagePickerBinding;
import com.garlevio.android.voicestorm.binding.ItemProfileCommunityNavDrawerGreyBinding;
import com.garlevio.android.voicestorm.binding.ItemShareBinding;
import com.garlevio.android.voicestorm.binding.ItemSurveyOptionBinding;
import com.garlevio.android.voicestorm.binding.ProfileHeaderBinding;
import com.garlevio.android.voicestorm.binding.AwardIconViewBinding;
import com.garlevio.android.voicestorm.binding.FragmentBroadcastSelectDivisionsBinding;
import com.garlevio.android.voicestorm.binding.FragmentDsWebBinding;
import com.garlevio.android.voicestorm.binding.FragmentLoginCompleteRegistrationBinding;
import com.garlevio.android.voicestorm.binding.FragmentMessageBarBinding;
import com.garlevio.android.voicestorm.binding.FragmentSharePostBindingImpl;
import com.garlevio.android.voicestorm.binding.IncludeImageGalleryThreeBinding;
import com.garlevio.android.voicestorm.binding.ItemAddChannelPickerBinding;
import com.garlevio.android.voicestorm.binding.ItemCustomPageCardsBinding;
import com.garlevio.android.voicestorm.binding.ItemInternalDiscussionCommentBinding;
import com.garlevio.android.voicestorm.binding.ItemProfileCommunityNavDrawerSmallBinding;
import com.garlevio.android.voicestorm.binding.ItemShareMoreBinding;
import com.garlevio.android.voicestorm.binding.ItemTextSuggestionBinding;
import com.garlevio.android.voicestorm.binding.ShareV8ConnectedChannelBinding;
import com.garlevio.android.voicestorm.binding.BranchDialogBinding;
import com.garlevio.android.voicestorm.binding.FragmentDsWebBrowserBinding;
import com.garlevio.android.voicestorm.binding.FragmentLoginFindCommunityBinding;
import com.garlevio.android.voicestorm.binding.FragmentMobileHomeBinding;
import com.garlevio.android.voicestorm.binding.FragmentSharePostV8Binding;
import com.garlevio.android.voicestorm.binding.IncludeImageGalleryTwoBinding;
import com.garlevio.android.voicestorm.binding.ItemAllLeaderboardBinding;
import com.garlevio.android.voicestorm.binding.ItemCustomPageCarouselViewBinding;
import com.garlevio.android.voicestorm.binding.ItemInvitedContactBinding;
import com.garlevio.android.voicestorm.binding.ProfileCommunityBinding;
import com.garlevio.android.voicestorm.binding.SharesOverviewItemBinding;
import com.garlevio.android.voicestorm.binding.PostThumbnailBinding;
import com.garlevio.android.voicestorm.binding.ShareSelectedBinding;
import com.garlevio.android.voicestorm.binding.BroadcastAttachmentPreviewBindingImpl;
import com.garlevio.android.voicestorm.binding.FragmentEditDescriptionBindingImpl;
import com.garlevio.android.voicestorm.binding.FragmentLoginRecoverBindingImpl;
import com.garlevio.android.voicestorm.binding.FragmentMucDeclineBindingImpl;
import com.garlevio.android.voicestorm.binding.FragmentShowCardBindingImpl;
import com.garlevio.android.voicestorm.binding.IncludeInternalDiscussionHeaderBinding;
import com.garlevio.android.voicestorm.binding.ItemAwardBadgeBinding;
import com.garlevio.android.voicestorm.binding.ItemCustomPageDocumentViewBinding;
import com.garlevio.android.voicestorm.binding.ItemLanguageSelectionBinding;
import com.garlevio.android.voicestorm.binding.ItemProfileEditNextBinding;
import com.garlevio.android.voicestorm.binding.ItemShareOverviewListBinding;
import com.garlevio.android.voicestorm.binding.ItemUserBinding;
import com.garlevio.android.voicestorm.binding.SplashBinding;
import com.garlevio.android.voicestorm.binding.FragmentEmailSettingBinding;
import com.garlevio.android.voicestorm.binding.FragmentLoginRecoverSentBinding;
import com.garlevio.android.voicestorm.binding.FragmentMucGateBinding;
import com.garlevio.android.voicestorm.binding.FragmentSubmitCategoryBottomBinding;
import com.garlevio.android.voicestorm.binding.IncludeLoginFooterBinding;
import com.garlevio.android.voicestorm.binding.ItemBroadcastDetailStatsBinding;
import com.garlevio.android.voicestorm.binding.ItemCustomPageMediaViewBinding;
import com.garlevio.android.voicestorm.binding.ItemLeaderboardBinding;
import com.garlevio.android.voicestorm.binding.ItemProfileEditTextBinding;
import com.garlevio.android.voicestorm.binding.ItemSubCategoryBinding;
import com.garlevio.android.voicestorm.binding.ItemUserBookmarkBinding;
import com.garlevio.android.voicestorm.binding.SurveyQuestionLayoutBinding;

import edu.ohsu.now.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the binding library's DataBinderMapper, whose overrides the library calls when it needs
 * a binding for an inflated layout, a layout id for a tag, or a name for a variable id. All state
 * lives in static tables filled once by static initializers. The class has no instance fields, so
 * every instance reads the same tables and creating several changes nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to its internal code, 1 to 186. SparseIntArray.get returns 0 for a
     * missing key, so 0 is never handed out as a code, and getDataBinder treats 0 as "not one of
     * these layouts". The capacity of 186 equals the number of puts in the static block below, so
     * the backing arrays are sized once. Static initializers run in text order, so this field is
     * already assigned when that block fills it.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(186);

    /**
     * Holder for the variable-id-to-name table. As a separate nested class, its static block runs
     * only when namesById is first read, which happens in convertBrIdToString, not when
     * DataBinderMapperImpl itself is loaded. The JVM runs a class's static block exactly once,
     * even when several threads reach it at the same moment.
     */
    private static class BrIdNames {
        /**
         * Keys run from 0 to 80 with no gaps, which is why the capacity is 81. SparseArray keeps
         * its int keys sorted and finds them by binary search; get returns null for any key never
         * put, such as 81 or -1.
         */
        static final SparseArray<String> namesById = new SparseArray<>(81);

        static {
            // Id 0 is the binding library's "_all" id, which signals that every property changed,
            // so no real variable uses it and real names start at 1. The names after it are sorted
            // by character code, which decides each id: a name placed between two others takes the
            // id after the earlier one and pushes every later id up by one.
            namesById.put(0, "_all");
            namesById.put(1, "accentColor");
            namesById.put(2, "actionBarColor");
            namesById.put(3, "adapter");
            namesById.put(4, "allowInvalidSslCert");
            namesById.put(5, "authServiceUrl");
            namesById.put(6, "backgroundColor");
            namesById.put(7, "bookmark");
            namesById.put(8, "broadcast");
            // Sorting is by character code, not case-insensitive, so the upper-case S puts
            // canSharePrivilege (9) before cancelButton (10) even though "cance" would come first
            // in dictionary order.
            namesById.put(9, "canSharePrivilege");
            namesById.put(10, "cancelButton");
            namesById.put(11, "category");
            namesById.put(12, "channel");
            namesById.put(13, "channelHolder");
            namesById.put(14, "checked");
            namesById.put(15, "contact");
            namesById.put(16, "currentUser");
            namesById.put(17, "customImage");
            namesById.put(18, "date");
            namesById.put(19, "details");
            namesById.put(20, "directoryUser");
            namesById.put(21, "disableCopyPaste");
            namesById.put(22, "division");
            namesById.put(23, "divisionError");
            namesById.put(24, "divisions");
            namesById.put(25, "editable");
            namesById.put(26, "email");
            namesById.put(27, "enableBoxerEmail");
            namesById.put(28, "eventHandler");
            namesById.put(29, "extraInfo");
            namesById.put(30, "fragment");
            namesById.put(31, "hasBadge");
            namesById.put(32, "imageSize");
            namesById.put(33, "images");
            namesById.put(34, "isCurrentUser");
            namesById.put(35, "isInEditMode");
            namesById.put(36, "isInline");
            namesById.put(37, "isSocialPost");
            namesById.put(38, "isTagVisible");
            namesById.put(39, "isTwitter");
            namesById.put(40, "leaderboard");
            namesById.put(41, "leaderboardAdapter");
            namesById.put(42, "leaderboardUser");
            namesById.put(43, "likesCount");
            namesById.put(44, "mediaInfo");
            namesById.put(45, "member");
            namesById.put(46, "messageEnabled");
            namesById.put(47, "mode");
            namesById.put(48, "name");
            namesById.put(49, "navigationItem");
            namesById.put(50, "onClickListener");
            namesById.put(51, "option");
            namesById.put(52, "parentId");
            namesById.put(53, "path");
            namesById.put(54, "post");
            namesById.put(55, "postTag");
            namesById.put(56, "profilePictureUrl");
            namesById.put(57, "question");
            namesById.put(58, "questionIndex");
            namesById.put(59, "questionType");
            namesById.put(60, "rankingUsers");
            namesById.put(61, "recipient");
            namesById.put(62, "selected");
            namesById.put(63, "selectedUser");
            // sharedStatus (64) and sharesStatus (65) differ by a single letter but are separate
            // ids, so a lookup of one never returns the other's name.
            namesById.put(64, "sharedStatus");
            namesById.put(65, "sharesStatus");
            namesById.put(66, "state");
            namesById.put(67, "statistics");
            namesById.put(68, "survey");
            namesById.put(69, "tag");
            namesById.put(70, "target");
            namesById.put(71, "textColor");
            namesById.put(72, "title");
            namesById.put(73, "user");
            namesById.put(74, "userAward");
            namesById.put(75, "userId");
            namesById.put(76, "userOverview");
            namesById.put(77, "usersEnvironmentSettings");
            // viewModel (78) and viewmodel (79) are two distinct variables whose names differ only
            // in case. Upper-case M sorts before lower-case m, which fixes their order and their
            // ids.
            namesById.put(78, "viewModel");
            namesById.put(79, "viewmodel");
            // 80 is the highest id, matching the capacity of 81 above. convertBrIdToString returns
            // null for anything higher.
            namesById.put(80, "widthRelativeToParent");
        }
    }

    /**
     * Holder for the tag-to-layout table, read only by getLayoutId. Like BrIdNames, its static
     * block runs on the first read of idsByTag rather than when the outer class loads, so the 186
     * strings are built only if a tag is ever looked up.
     */
    private static class LayoutTags {
        /**
         * Keyed by the exact tag string and valued by the layout's resource id boxed as an
         * Integer. HashMap rounds the requested 186 up to a 256-slot table. At the default load
         * factor its resize threshold is 0.75 × 256 = 192, so the 186 puts below never trigger a
         * rehash.
         */
        static final HashMap<String, Integer> idsByTag = new HashMap<>(186);

        static {
            // Each key is "layout/", then the layout's file name, then "_0", and the value is that
            // same layout's resource id. getLayoutId does a plain HashMap lookup with no trimming
            // or case folding, so "layout/about_0" yields R.layout.about, while "layout/About_0"
            // or "layout/about_1" finds nothing.
            idsByTag.put("layout/about_0", Integer.valueOf(R.layout.about));
            // Entries are listed in the same alphabetical order as the codes in layoutCodes, so
            // the nth put here belongs to code n. HashMap keeps no order, so this ordering only
            // makes the three lists easy to compare side by side.
            idsByTag.put("layout/activity_broadcast_popup_0", Integer.valueOf(R.layout.activity_broadcast_popup));
            idsByTag.put("layout/activity_debug_0", Integer.valueOf(R.layout.activity_debug));
            idsByTag.put("layout/activity_discussion_comment_likes_0", Integer.valueOf(R.layout.activity_discussion_comment_likes));
            idsByTag.put("layout/activity_invite_0", Integer.valueOf(R.layout.activity_invite));
            // Key and value both name activity_layout. The binding class built for this layout
            // further down is ActivityHeaderBinding, so searching for a class named after the
            // layout will not find it.
            idsByTag.put("layout/activity_layout_0", Integer.valueOf(R.layout.activity_layout));
            idsByTag.put("layout/activity_live_stream_0", Integer.valueOf(R.layout.activity_live_stream));
            idsByTag.put("layout/activity_live_stream_waiting_room_0", Integer.valueOf(R.layout.activity_live_stream_waiting_room));
            idsByTag.put("layout/activity_login_0", Integer.valueOf(R.layout.activity_login));
            idsByTag.put("layout/award_icon_view_0", Integer.valueOf(R.layout.award_icon_view));
            idsByTag.put("layout/branch_dialog_0", Integer.valueOf(R.layout.branch_dialog));
            idsByTag.put("layout/broadcast_attachment_preview_0", Integer.valueOf(R.layout.broadcast_attachment_preview));
            idsByTag.put("layout/broadcast_report_chart_view_0", Integer.valueOf(R.layout.broadcast_report_chart_view));
            idsByTag.put("layout/controller_view_discussion_comments_0", Integer.valueOf(R.layout.controller_view_discussion_comments));
            idsByTag.put("layout/creator_view_0", Integer.valueOf(R.layout.creator_view));
            idsByTag.put("layout/custom_dialog_view_0", Integer.valueOf(R.layout.custom_dialog_view));
            idsByTag.put("layout/fragment_add_channel_picker_0", Integer.valueOf(R.layout.fragment_add_channel_picker));
            idsByTag.put("layout/fragment_bookmark_0", Integer.valueOf(R.layout.fragment_bookmark));
            idsByTag.put("layout/fragment_bottom_sheet_0", Integer.valueOf(R.layout.fragment_bottom_sheet));
            idsByTag.put("layout/fragment_bottom_text_suggestions_0", Integer.valueOf(R.layout.fragment_bottom_text_suggestions));
            idsByTag.put("layout/fragment_broadcast_compose_0", Integer.valueOf(R.layout.fragment_broadcast_compose));
            idsByTag.put("layout/fragment_broadcast_search_posts_0", Integer.valueOf(R.layout.fragment_broadcast_search_posts));
            idsByTag.put("layout/fragment_broadcast_select_divisions_0", Integer.valueOf(R.layout.fragment_broadcast_select_divisions));
            idsByTag.put("layout/fragment_broadcast_select_organization_0", Integer.valueOf(R.layout.fragment_broadcast_select_organization));
            idsByTag.put("layout/fragment_broadcast_select_recipients_0", Integer.valueOf(R.layout.fragment_broadcast_select_recipients));
            idsByTag.put("layout/fragment_broadcast_select_reporting_manager_0", Integer.valueOf(R.layout.fragment_broadcast_select_reporting_manager));
            idsByTag.put("layout/fragment_channels_0", Integer.valueOf(R.layout.fragment_channels));
            idsByTag.put("layout/fragment_choose_contacts_0", Integer.valueOf(R.layout.fragment_choose_contacts));
            idsByTag.put("layout/fragment_comment_bar_0", Integer.valueOf(R.layout.fragment_comment_bar));
            idsByTag.put("layout/fragment_comment_reply_list_0", Integer.valueOf(R.layout.fragment_comment_reply_list));
            idsByTag.put("layout/fragment_conversation_message_detail_0", Integer.valueOf(R.layout.fragment_conversation_message_detail));
            idsByTag.put("layout/fragment_conversation_summary_list_0", Integer.valueOf(R.layout.fragment_conversation_summary_list));
            idsByTag.put("layout/fragment_custom_page_0", Integer.valueOf(R.layout.fragment_custom_page));
            idsByTag.put("layout/fragment_debug_text_0", Integer.valueOf(R.layout.fragment_debug_text));
            idsByTag.put("layout/fragment_divisions_0", Integer.valueOf(R.layout.fragment_divisions));
            idsByTag.put("layout/fragment_ds_web_0", Integer.valueOf(R.layout.fragment_ds_web));
            idsByTag.put("layout/fragment_ds_web_browser_0", Integer.valueOf(R.layout.fragment_ds_web_browser));
            idsByTag.put("layout/fragment_edit_description_0", Integer.valueOf(R.layout.fragment_edit_description));
            idsByTag.put("layout/fragment_email_setting_0", Integer.valueOf(R.layout.fragment_email_setting));
            idsByTag.put("layout/fragment_feed_0", Integer.valueOf(R.layout.fragment_feed));
            idsByTag.put("layout/fragment_image_crop_0", Integer.valueOf(R.layout.fragment_image_crop));
            idsByTag.put("layout/fragment_invited_contacts_0", Integer.valueOf(R.layout.fragment_invited_contacts));
            idsByTag.put("layout/fragment_language_selection_0", Integer.valueOf(R.layout.fragment_language_selection));
            idsByTag.put("layout/fragment_language_setting_0", Integer.valueOf(R.layout.fragment_language_setting));
            idsByTag.put("layout/fragment_leaderboard_0", Integer.valueOf(R.layout.fragment_leaderboard));
            idsByTag.put("layout/fragment_leaderboard_header_0", Integer.valueOf(R.layout.fragment_leaderboard_header));
            idsByTag.put("layout/fragment_login_biometric_0", Integer.valueOf(R.layout.fragment_login_biometric));
            idsByTag.put("layout/fragment_login_choose_method_0", Integer.valueOf(R.layout.fragment_login_choose_method));
            idsByTag.put("layout/fragment_login_complete_registration_0", Integer.valueOf(R.layout.fragment_login_complete_registration));
            idsByTag.put("layout/fragment_login_find_community_0", Integer.valueOf(R.layout.fragment_login_find_community));
            idsByTag.put("layout/fragment_login_recover_0", Integer.valueOf(R.layout.fragment_login_recover));
            idsByTag.put("layout/fragment_login_recover_sent_0", Integer.valueOf(R.layout.fragment_login_recover_sent));
            idsByTag.put("layout/fragment_login_select_recover_0", Integer.valueOf(R.layout.fragment_login_select_recover));
            idsByTag.put("layout/fragment_login_sign_in_0", Integer.valueOf(R.layout.fragment_login_sign_in));
            idsByTag.put("layout/fragment_login_welcome_0", Integer.valueOf(R.layout.fragment_login_welcome));
            idsByTag.put("layout/fragment_manage_feed_subscriptions_0", Integer.valueOf(R.layout.fragment_manage_feed_subscriptions));
            idsByTag.put("layout/fragment_manager_broadcast_0", Integer.valueOf(R.layout.fragment_manager_broadcast));
            idsByTag.put("layout/fragment_manager_broadcast_report_0", Integer.valueOf(R.layout.fragment_manager_broadcast_report));
            idsByTag.put("layout/fragment_manager_broadcast_report_stats_0", Integer.valueOf(R.layout.fragment_manager_broadcast_report_stats));
            idsByTag.put("layout/fragment_manager_submit_list_0", Integer.valueOf(R.layout.fragment_manager_submit_list));
            idsByTag.put("layout/fragment_manager_submit_post_0", Integer.valueOf(R.layout.fragment_manager_submit_post));
            idsByTag.put("layout/fragment_message_bar_0", Integer.valueOf(R.layout.fragment_message_bar));
            idsByTag.put("layout/fragment_mobile_home_0", Integer.valueOf(R.layout.fragment_mobile_home));
            idsByTag.put("layout/fragment_muc_decline_0", Integer.valueOf(R.layout.fragment_muc_decline));
            idsByTag.put("layout/fragment_muc_gate_0", Integer.valueOf(R.layout.fragment_muc_gate));
            idsByTag.put("layout/fragment_new_comment_0", Integer.valueOf(R.layout.fragment_new_comment));
            idsByTag.put("layout/fragment_new_message_0", Integer.valueOf(R.layout.fragment_new_message));
            idsByTag.put("layout/fragment_notification_0", Integer.valueOf(R.layout.fragment_notification));
            idsByTag.put("layout/fragment_password_setting_0", Integer.valueOf(R.layout.fragment_password_setting));
            idsByTag.put("layout/fragment_profile_0", Integer.valueOf(R.layout.fragment_profile));
            idsByTag.put("layout/fragment_profile_edit_0", Integer.valueOf(R.layout.fragment_profile_edit));
            idsByTag.put("layout/fragment_public_news_feed_0", Integer.valueOf(R.layout.fragment_public_news_feed));
            idsByTag.put("layout/fragment_settings_0", Integer.valueOf(R.layout.fragment_settings));
            idsByTag.put("layout/fragment_share_more_0", Integer.valueOf(R.layout.fragment_share_more));
            idsByTag.put("layout/fragment_share_post_0", Integer.valueOf(R.layout.fragment_share_post));
            idsByTag.put("layout/fragment_share_post_v8_0", Integer.valueOf(R.layout.fragment_share_post_v8));
            idsByTag.put("layout/fragment_show_card_0", Integer.valueOf(R.layout.fragment_show_card));
            idsByTag.put("layout/fragment_submit_category_bottom_0", Integer.valueOf(R.layout.fragment_submit_category_bottom));
            idsByTag.put("layout/fragment_submit_list_0", Integer.valueOf(R.layout.fragment_submit_list));
            idsByTag.put("layout/fragment_submit_post_0", Integer.valueOf(R.layout.fragment_submit_post));
            idsByTag.put("layout/fragment_submit_preview_0", Integer.valueOf(R.layout.fragment_submit_preview));
            idsByTag.put("layout/fragment_submit_settings_0", Integer.valueOf(R.layout.fragment_submit_settings));
            idsByTag.put("layout/fragment_survey_questions_0", Integer.valueOf(R.layout.fragment_survey_questions));
            idsByTag.put("layout/fragment_user_directory_0", Integer.valueOf(R.layout.fragment_user_directory));
            idsByTag.put("layout/fragment_view_broadcast_detail_0", Integer.valueOf(R.layout.fragment_view_broadcast_detail));
            idsByTag.put("layout/include_image_gallery_five_0", Integer.valueOf(R.layout.include_image_gallery_five));
            idsByTag.put("layout/include_image_gallery_four_0", Integer.valueOf(R.layout.include_image_gallery_four));
            idsByTag.put("layout/include_image_gallery_three_0", Integer.valueOf(R.layout.include_image_gallery_three));
            idsByTag.put("layout/include_image_gallery_two_0", Integer.valueOf(R.layout.include_image_gallery_two));
            idsByTag.put("layout/include_internal_discussion_header_0", Integer.valueOf(R.layout.include_internal_discussion_header));
            idsByTag.put("layout/include_login_footer_0", Integer.valueOf(R.layout.include_login_footer));
            idsByTag.put("layout/include_post_author_view_0", Integer.valueOf(R.layout.include_post_author_view));
            idsByTag.put("layout/include_post_snippet_view_0", Integer.valueOf(R.layout.include_post_snippet_view));
            // include_share_top and include_statistics_banner, three lines apart, are bound by
            // ShareNoteBinding and PostStatisticsBinding. A tag's layout name therefore cannot be
            // turned into a binding class name by rule.
            idsByTag.put("layout/include_share_top_0", Integer.valueOf(R.layout.include_share_top));
            idsByTag.put("layout/include_share_view_0", Integer.valueOf(R.layout.include_share_view));
            idsByTag.put("layout/include_single_media_0", Integer.valueOf(R.layout.include_single_media));
            // The value stored is always R.layout of the same name as the key's middle part, so
            // the tag and the resource id agree even where the binding class name does not.
            idsByTag.put("layout/include_statistics_banner_0", Integer.valueOf(R.layout.include_statistics_banner));
            idsByTag.put("layout/include_survey_option_views_0", Integer.valueOf(R.layout.include_survey_option_views));
            idsByTag.put("layout/include_web_view_popup_0", Integer.valueOf(R.layout.include_web_view_popup));
            idsByTag.put("layout/item_add_channel_horizontal_0", Integer.valueOf(R.layout.item_add_channel_horizontal));
            idsByTag.put("layout/item_add_channel_picker_0", Integer.valueOf(R.layout.item_add_channel_picker));
            idsByTag.put("layout/item_all_leaderboard_0", Integer.valueOf(R.layout.item_all_leaderboard));
            idsByTag.put("layout/item_award_badge_0", Integer.valueOf(R.layout.item_award_badge));
            idsByTag.put("layout/item_broadcast_detail_stats_0", Integer.valueOf(R.layout.item_broadcast_detail_stats));
            idsByTag.put("layout/item_broadcast_report_recipients_0", Integer.valueOf(R.layout.item_broadcast_report_recipients));
            idsByTag.put("layout/item_broadcast_search_post_0", Integer.valueOf(R.layout.item_broadcast_search_post));
            idsByTag.put("layout/item_carousel_post_0", Integer.valueOf(R.layout.item_carousel_post));
            idsByTag.put("layout/item_channel_horizontal_0", Integer.valueOf(R.layout.item_channel_horizontal));
            idsByTag.put("layout/item_channel_vertical_0", Integer.valueOf(R.layout.item_channel_vertical));
            idsByTag.put("layout/item_connected_channel_0", Integer.valueOf(R.layout.item_connected_channel));
            idsByTag.put("layout/item_contacts_0", Integer.valueOf(R.layout.item_contacts));
            idsByTag.put("layout/item_conversation_summary_0", Integer.valueOf(R.layout.item_conversation_summary));
            idsByTag.put("layout/item_custom_page_card_view_0", Integer.valueOf(R.layout.item_custom_page_card_view));
            idsByTag.put("layout/item_custom_page_cards_0", Integer.valueOf(R.layout.item_custom_page_cards));
            idsByTag.put("layout/item_custom_page_carousel_view_0", Integer.valueOf(R.layout.item_custom_page_carousel_view));
            idsByTag.put("layout/item_custom_page_document_view_0", Integer.valueOf(R.layout.item_custom_page_document_view));
            idsByTag.put("layout/item_custom_page_media_view_0", Integer.valueOf(R.layout.item_custom_page_media_view));
            idsByTag.put("layout/item_custom_page_stock_ticker_view_0", Integer.valueOf(R.layout.item_custom_page_stock_ticker_view));
            idsByTag.put("layout/item_custom_page_top_posts_0", Integer.valueOf(R.layout.item_custom_page_top_posts));
            idsByTag.put("layout/item_custom_page_web_view_0", Integer.valueOf(R.layout.item_custom_page_web_view));
            idsByTag.put("layout/item_division_0", Integer.valueOf(R.layout.item_division));
            idsByTag.put("layout/item_document_0", Integer.valueOf(R.layout.item_document));
            idsByTag.put("layout/item_feed_0", Integer.valueOf(R.layout.item_feed));
            idsByTag.put("layout/item_feed_no_posts_0", Integer.valueOf(R.layout.item_feed_no_posts));
            idsByTag.put("layout/item_hero_0", Integer.valueOf(R.layout.item_hero));
            idsByTag.put("layout/item_image_picker_0", Integer.valueOf(R.layout.item_image_picker));
            idsByTag.put("layout/item_internal_discussion_comment_0", Integer.valueOf(R.layout.item_internal_discussion_comment));
            idsByTag.put("layout/item_invited_contact_0", Integer.valueOf(R.layout.item_invited_contact));
            idsByTag.put("layout/item_language_selection_0", Integer.valueOf(R.layout.item_language_selection));
            idsByTag.put("layout/item_leaderboard_0", Integer.valueOf(R.layout.item_leaderboard));
            idsByTag.put("layout/item_manager_broadcast_0", Integer.valueOf(R.layout.item_manager_broadcast));
            idsByTag.put("layout/item_manager_broadcast_report_recipient_0", Integer.valueOf(R.layout.item_manager_broadcast_report_recipient));
            idsByTag.put("layout/item_nav_menu_view_0", Integer.valueOf(R.layout.item_nav_menu_view));
            idsByTag.put("layout/item_notification_0", Integer.valueOf(R.layout.item_notification));
            idsByTag.put("layout/item_notification_composite_0", Integer.valueOf(R.layout.item_notification_composite));
            idsByTag.put("layout/item_parent_category_0", Integer.valueOf(R.layout.item_parent_category));
            idsByTag.put("layout/item_profile_community_nav_drawer_bold_0", Integer.valueOf(R.layout.item_profile_community_nav_drawer_bold));
            idsByTag.put("layout/item_profile_community_nav_drawer_community_links_0", Integer.valueOf(R.layout.item_profile_community_nav_drawer_community_links));
            idsByTag.put("layout/item_profile_community_nav_drawer_grey_0", Integer.valueOf(R.layout.item_profile_community_nav_drawer_grey));
            idsByTag.put("layout/item_profile_community_nav_drawer_small_0", Integer.valueOf(R.layout.item_profile_community_nav_drawer_small));
            idsByTag.put("layout/item_profile_community_nav_drawer_switch_community_0", Integer.valueOf(R.layout.item_profile_community_nav_drawer_switch_community));
            idsByTag.put("layout/item_profile_edit_next_0", Integer.valueOf(R.layout.item_profile_edit_next));
            idsByTag.put("layout/item_profile_edit_text_0", Integer.valueOf(R.layout.item_profile_edit_text));
            idsByTag.put("layout/item_profile_field_0", Integer.valueOf(R.layout.item_profile_field));
            idsByTag.put("layout/item_profile_leaderboard_0", Integer.valueOf(R.layout.item_profile_leaderboard));
            idsByTag.put("layout/item_quick_link_0", Integer.valueOf(R.layout.item_quick_link));
            idsByTag.put("layout/item_recipient_0", Integer.valueOf(R.layout.item_recipient));
            idsByTag.put("layout/item_recipients_empty_0", Integer.valueOf(R.layout.item_recipients_empty));
            idsByTag.put("layout/item_scheduled_0", Integer.valueOf(R.layout.item_scheduled));
            idsByTag.put("layout/item_search_0", Integer.valueOf(R.layout.item_search));
            idsByTag.put("layout/item_see_all_header_view_0", Integer.valueOf(R.layout.item_see_all_header_view));
            idsByTag.put("layout/item_share_0", Integer.valueOf(R.layout.item_share));
            idsByTag.put("layout/item_share_more_0", Integer.valueOf(R.layout.item_share_more));
            idsByTag.put("layout/item_share_overview_0", Integer.valueOf(R.layout.item_share_overview));
            idsByTag.put("layout/item_share_overview_list_0", Integer.valueOf(R.layout.item_share_overview_list));
            idsByTag.put("layout/item_sub_category_0", Integer.valueOf(R.layout.item_sub_category));
            idsByTag.put("layout/item_submit_category_block_0", Integer.valueOf(R.layout.item_submit_category_block));
            idsByTag.put("layout/item_submit_category_list_0", Integer.valueOf(R.layout.item_submit_category_list));
            idsByTag.put("layout/item_submit_manager_category_list_0", Integer.valueOf(R.layout.item_submit_manager_category_list));
            idsByTag.put("layout/item_submit_search_target_0", Integer.valueOf(R.layout.item_submit_search_target));
            idsByTag.put("layout/item_submit_tags_list_0", Integer.valueOf(R.layout.item_submit_tags_list));
            idsByTag.put("layout/item_submit_target_all_user_0", Integer.valueOf(R.layout.item_submit_target_all_user));
            idsByTag.put("layout/item_submit_target_list_0", Integer.valueOf(R.layout.item_submit_target_list));
            idsByTag.put("layout/item_submitted_0", Integer.valueOf(R.layout.item_submitted));
            idsByTag.put("layout/item_survey_option_0", Integer.valueOf(R.layout.item_survey_option));
            idsByTag.put("layout/item_text_suggestion_0", Integer.valueOf(R.layout.item_text_suggestion));
            idsByTag.put("layout/item_top_post_0", Integer.valueOf(R.layout.item_top_post));
            idsByTag.put("layout/item_user_0", Integer.valueOf(R.layout.item_user));
            idsByTag.put("layout/item_user_bookmark_0", Integer.valueOf(R.layout.item_user_bookmark));
            idsByTag.put("layout/item_user_directory_0", Integer.valueOf(R.layout.item_user_directory));
            idsByTag.put("layout/item_view_create_content_bar_0", Integer.valueOf(R.layout.item_view_create_content_bar));
            idsByTag.put("layout/item_view_submit_post_bar_0", Integer.valueOf(R.layout.item_view_submit_post_bar));
            idsByTag.put("layout/leaderboard_header_ranking_0", Integer.valueOf(R.layout.leaderboard_header_ranking));
            idsByTag.put("layout/login_title_helper_0", Integer.valueOf(R.layout.login_title_helper));
            idsByTag.put("layout/member_award_fragment_0", Integer.valueOf(R.layout.member_award_fragment));
            idsByTag.put("layout/profile_community_footer_0", Integer.valueOf(R.layout.profile_community_footer));
            idsByTag.put("layout/profile_community_header_0", Integer.valueOf(R.layout.profile_community_header));
            idsByTag.put("layout/profile_header_0", Integer.valueOf(R.layout.profile_header));
            idsByTag.put("layout/share_v8_connected_channel_0", Integer.valueOf(R.layout.share_v8_connected_channel));
            idsByTag.put("layout/share_v8_selected_channel_0", Integer.valueOf(R.layout.share_v8_selected_channel));
            idsByTag.put("layout/splash_0", Integer.valueOf(R.layout.splash));
            idsByTag.put("layout/survey_question_layout_0", Integer.valueOf(R.layout.survey_question_layout));
            idsByTag.put("layout/terms_dialog_view_0", Integer.valueOf(R.layout.terms_dialog_view));
            idsByTag.put("layout/translate_view_0", Integer.valueOf(R.layout.translate_view));
            idsByTag.put("layout/view_custom_page_0", Integer.valueOf(R.layout.view_custom_page));
            // The 186th and last tag, matching the 186 codes in layoutCodes. Every layout that
            // getDataBinder can build also has a tag that getLayoutId resolves, and the reverse
            // holds as well.
            idsByTag.put("layout/view_quick_link_0", Integer.valueOf(R.layout.view_quick_link));
        }
    }

    static {
        // Codes are handed out from 1 upward in alphabetical order of layout name, the same order
        // as the tag table and the switch cases. Because the codes are contiguous, (code - 1) / 50
        // picks a range method without another table. A repeated put for the same resource id
        // would silently overwrite the earlier code.
        layoutCodes.put(R.layout.about, 1);
        layoutCodes.put(R.layout.activity_broadcast_popup, 2);
        layoutCodes.put(R.layout.activity_debug, 3);
        layoutCodes.put(R.layout.activity_discussion_comment_likes, 4);
        layoutCodes.put(R.layout.activity_invite, 5);
        layoutCodes.put(R.layout.activity_layout, 6);
        layoutCodes.put(R.layout.activity_live_stream, 7);
        layoutCodes.put(R.layout.activity_live_stream_waiting_room, 8);
        layoutCodes.put(R.layout.activity_login, 9);
        layoutCodes.put(R.layout.award_icon_view, 10);
        layoutCodes.put(R.layout.branch_dialog, 11);
        layoutCodes.put(R.layout.broadcast_attachment_preview, 12);
        layoutCodes.put(R.layout.broadcast_report_chart_view, 13);
        layoutCodes.put(R.layout.controller_view_discussion_comments, 14);
        // Code 15, creator_view, is one of three codes, with 98 and 184, whose binding classes are
        // constructed from a View array. Those three are the only codes the View[] overload of
        // getDataBinder accepts.
        layoutCodes.put(R.layout.creator_view, 15);
        layoutCodes.put(R.layout.custom_dialog_view, 16);
        layoutCodes.put(R.layout.fragment_add_channel_picker, 17);
        layoutCodes.put(R.layout.fragment_bookmark, 18);
        layoutCodes.put(R.layout.fragment_bottom_sheet, 19);
        layoutCodes.put(R.layout.fragment_bottom_text_suggestions, 20);
        layoutCodes.put(R.layout.fragment_broadcast_compose, 21);
        layoutCodes.put(R.layout.fragment_broadcast_search_posts, 22);
        layoutCodes.put(R.layout.fragment_broadcast_select_divisions, 23);
        layoutCodes.put(R.layout.fragment_broadcast_select_organization, 24);
        layoutCodes.put(R.layout.fragment_broadcast_select_recipients, 25);
        layoutCodes.put(R.layout.fragment_broadcast_select_reporting_manager, 26);
        layoutCodes.put(R.layout.fragment_channels, 27);
        layoutCodes.put(R.layout.fragment_choose_contacts, 28);
        layoutCodes.put(R.layout.fragment_comment_bar, 29);
        layoutCodes.put(R.layout.fragment_comment_reply_list, 30);
        layoutCodes.put(R.layout.fragment_conversation_message_detail, 31);
        layoutCodes.put(R.layout.fragment_conversation_summary_list, 32);
        layoutCodes.put(R.layout.fragment_custom_page, 33);
        layoutCodes.put(R.layout.fragment_debug_text, 34);
        layoutCodes.put(R.layout.fragment_divisions, 35);
        layoutCodes.put(R.layout.fragment_ds_web, 36);
        layoutCodes.put(R.layout.fragment_ds_web_browser, 37);
        layoutCodes.put(R.layout.fragment_edit_description, 38);
        layoutCodes.put(R.layout.fragment_email_setting, 39);
        layoutCodes.put(R.layout.fragment_feed, 40);
        layoutCodes.put(R.layout.fragment_image_crop, 41);
        layoutCodes.put(R.layout.fragment_invited_contacts, 42);
        layoutCodes.put(R.layout.fragment_language_selection, 43);
        layoutCodes.put(R.layout.fragment_language_setting, 44);
        layoutCodes.put(R.layout.fragment_leaderboard, 45);
        layoutCodes.put(R.layout.fragment_leaderboard_header, 46);
        layoutCodes.put(R.layout.fragment_login_biometric, 47);
        layoutCodes.put(R.layout.fragment_login_choose_method, 48);
        layoutCodes.put(R.layout.fragment_login_complete_registration, 49);
        // Code 50 is the last one in the first range: (50 - 1) / 50 = 0 still selects
        // createBindingsFor1To50.
        layoutCodes.put(R.layout.fragment_login_find_community, 50);
        // Code 51 opens the second range: (51 - 1) / 50 = 1 selects createBindingsFor51To100.
        layoutCodes.put(R.layout.fragment_login_recover, 51);
        layoutCodes.put(R.layout.fragment_login_recover_sent, 52);
        layoutCodes.put(R.layout.fragment_login_select_recover, 53);
        layoutCodes.put(R.layout.fragment_login_sign_in, 54);
        layoutCodes.put(R.layout.fragment_login_welcome, 55);
        layoutCodes.put(R.layout.fragment_manage_feed_subscriptions, 56);
        layoutCodes.put(R.layout.fragment_manager_broadcast, 57);
        layoutCodes.put(R.layout.fragment_manager_broadcast_report, 58);
        layoutCodes.put(R.layout.fragment_manager_broadcast_report_stats, 59);
        layoutCodes.put(R.layout.fragment_manager_submit_list, 60);
        layoutCodes.put(R.layout.fragment_manager_submit_post, 61);
        layoutCodes.put(R.layout.fragment_message_bar, 62);
        layoutCodes.put(R.layout.fragment_mobile_home, 63);
        layoutCodes.put(R.layout.fragment_muc_decline, 64);
        layoutCodes.put(R.layout.fragment_muc_gate, 65);
        layoutCodes.put(R.layout.fragment_new_comment, 66);
        layoutCodes.put(R.layout.fragment_new_message, 67);
        layoutCodes.put(R.layout.fragment_notification, 68);
        layoutCodes.put(R.layout.fragment_password_setting, 69);
        layoutCodes.put(R.layout.fragment_profile, 70);
        layoutCodes.put(R.layout.fragment_profile_edit, 71);
        layoutCodes.put(R.layout.fragment_public_news_feed, 72);
        layoutCodes.put(R.layout.fragment_settings, 73);
        layoutCodes.put(R.layout.fragment_share_more, 74);
        layoutCodes.put(R.layout.fragment_share_post, 75);
        layoutCodes.put(R.layout.fragment_share_post_v8, 76);
        layoutCodes.put(R.layout.fragment_show_card, 77);
        layoutCodes.put(R.layout.fragment_submit_category_bottom, 78);
        layoutCodes.put(R.layout.fragment_submit_list, 79);
        layoutCodes.put(R.layout.fragment_submit_post, 80);
        layoutCodes.put(R.layout.fragment_submit_preview, 81);
        layoutCodes.put(R.layout.fragment_submit_settings, 82);
        layoutCodes.put(R.layout.fragment_survey_questions, 83);
        layoutCodes.put(R.layout.fragment_user_directory, 84);
        layoutCodes.put(R.layout.fragment_view_broadcast_detail, 85);
        layoutCodes.put(R.layout.include_image_gallery_five, 86);
        layoutCodes.put(R.layout.include_image_gallery_four, 87);
        layoutCodes.put(R.layout.include_image_gallery_three, 88);
        layoutCodes.put(R.layout.include_image_gallery_two, 89);
        layoutCodes.put(R.layout.include_internal_discussion_header, 90);
        layoutCodes.put(R.layout.include_login_footer, 91);
        layoutCodes.put(R.layout.include_post_author_view, 92);
        layoutCodes.put(R.layout.include_post_snippet_view, 93);
        layoutCodes.put(R.layout.include_share_top, 94);
        layoutCodes.put(R.layout.include_share_view, 95);
        layoutCodes.put(R.layout.include_single_media, 96);
        layoutCodes.put(R.layout.include_statistics_banner, 97);
        // Code 98, include_survey_option_views, is the second code whose binding takes a View
        // array; it has a case in both getDataBinder overloads.
        layoutCodes.put(R.layout.include_survey_option_views, 98);
        layoutCodes.put(R.layout.include_web_view_popup, 99);
        // Code 100 closes the second range: (100 - 1) / 50 = 1.
        layoutCodes.put(R.layout.item_add_channel_horizontal, 100);
        // Code 101 opens the third range: (101 - 1) / 50 = 2 selects createBindingsFor101To150.
        layoutCodes.put(R.layout.item_add_channel_picker, 101);
        layoutCodes.put(R.layout.item_all_leaderboard, 102);
        layoutCodes.put(R.layout.item_award_badge, 103);
        layoutCodes.put(R.layout.item_broadcast_detail_stats, 104);
        layoutCodes.put(R.layout.item_broadcast_report_recipients, 105);
        layoutCodes.put(R.layout.item_broadcast_search_post, 106);
        layoutCodes.put(R.layout.item_carousel_post, 107);
        layoutCodes.put(R.layout.item_channel_horizontal, 108);
        layoutCodes.put(R.layout.item_channel_vertical, 109);
        layoutCodes.put(R.layout.item_connected_channel, 110);
        layoutCodes.put(R.layout.item_contacts, 111);
        layoutCodes.put(R.layout.item_conversation_summary, 112);
        layoutCodes.put(R.layout.item_custom_page_card_view, 113);
        layoutCodes.put(R.layout.item_custom_page_cards, 114);
        layoutCodes.put(R.layout.item_custom_page_carousel_view, 115);
        layoutCodes.put(R.layout.item_custom_page_document_view, 116);
        layoutCodes.put(R.layout.item_custom_page_media_view, 117);
        layoutCodes.put(R.layout.item_custom_page_stock_ticker_view, 118);
        layoutCodes.put(R.layout.item_custom_page_top_posts, 119);
        layoutCodes.put(R.layout.item_custom_page_web_view, 120);
        layoutCodes.put(R.layout.item_division, 121);
        layoutCodes.put(R.layout.item_document, 122);
        layoutCodes.put(R.layout.item_feed, 123);
        layoutCodes.put(R.layout.item_feed_no_posts, 124);
        layoutCodes.put(R.layout.item_hero, 125);
        layoutCodes.put(R.layout.item_image_picker, 126);
        layoutCodes.put(R.layout.item_internal_discussion_comment, 127);
        layoutCodes.put(R.layout.item_invited_contact, 128);
        layoutCodes.put(R.layout.item_language_selection, 129);
        layoutCodes.put(R.layout.item_leaderboard, 130);
        layoutCodes.put(R.layout.item_manager_broadcast, 131);
        layoutCodes.put(R.layout.item_manager_broadcast_report_recipient, 132);
        layoutCodes.put(R.layout.item_nav_menu_view, 133);
        layoutCodes.put(R.layout.item_notification, 134);
        layoutCodes.put(R.layout.item_notification_composite, 135);
        layoutCodes.put(R.layout.item_parent_category, 136);
        layoutCodes.put(R.layout.item_profile_community_nav_drawer_bold, 137);
        layoutCodes.put(R.layout.item_profile_community_nav_drawer_community_links, 138);
        layoutCodes.put(R.layout.item_profile_community_nav_drawer_grey, 139);
        layoutCodes.put(R.layout.item_profile_community_nav_drawer_small, 140);
        layoutCodes.put(R.layout.item_profile_community_nav_drawer_switch_community, 141);
        layoutCodes.put(R.layout.item_profile_edit_next, 142);
        layoutCodes.put(R.layout.item_profile_edit_text, 143);
        layoutCodes.put(R.layout.item_profile_field, 144);
        layoutCodes.put(R.layout.item_profile_leaderboard, 145);
        layoutCodes.put(R.layout.item_quick_link, 146);
        layoutCodes.put(R.layout.item_recipient, 147);
        layoutCodes.put(R.layout.item_recipients_empty, 148);
        layoutCodes.put(R.layout.item_scheduled, 149);
        // Code 150 is the last in the third range: 149 / 50 = 2.
        layoutCodes.put(R.layout.item_search, 150);
        // Code 151 opens the fourth range: 150 / 50 = 3 selects createBindingsFor151To186.
        layoutCodes.put(R.layout.item_see_all_header_view, 151);
        layoutCodes.put(R.layout.item_share, 152);
        layoutCodes.put(R.layout.item_share_more, 153);
        layoutCodes.put(R.layout.item_share_overview, 154);
        layoutCodes.put(R.layout.item_share_overview_list, 155);
        layoutCodes.put(R.layout.item_sub_category, 156);
        layoutCodes.put(R.layout.item_submit_category_block, 157);
        layoutCodes.put(R.layout.item_submit_category_list, 158);
        layoutCodes.put(R.layout.item_submit_manager_category_list, 159);
        layoutCodes.put(R.layout.item_submit_search_target, 160);
        layoutCodes.put(R.layout.item_submit_tags_list, 161);
        layoutCodes.put(R.layout.item_submit_target_all_user, 162);
        layoutCodes.put(R.layout.item_submit_target_list, 163);
        layoutCodes.put(R.layout.item_submitted, 164);
        layoutCodes.put(R.layout.item_survey_option, 165);
        layoutCodes.put(R.layout.item_text_suggestion, 166);
        layoutCodes.put(R.layout.item_top_post, 167);
        layoutCodes.put(R.layout.item_user, 168);
        layoutCodes.put(R.layout.item_user_bookmark, 169);
        layoutCodes.put(R.layout.item_user_directory, 170);
        layoutCodes.put(R.layout.item_view_create_content_bar, 171);
        layoutCodes.put(R.layout.item_view_submit_post_bar, 172);
        layoutCodes.put(R.layout.leaderboard_header_ranking, 173);
        layoutCodes.put(R.layout.login_title_helper, 174);
        layoutCodes.put(R.layout.member_award_fragment, 175);
        layoutCodes.put(R.layout.profile_community_footer, 176);
        layoutCodes.put(R.layout.profile_community_header, 177);
        layoutCodes.put(R.layout.profile_header, 178);
        layoutCodes.put(R.layout.share_v8_connected_channel, 179);
        layoutCodes.put(R.layout.share_v8_selected_channel, 180);
        layoutCodes.put(R.layout.splash, 181);
        layoutCodes.put(R.layout.survey_question_layout, 182);
        layoutCodes.put(R.layout.terms_dialog_view, 183);
        // Code 184, translate_view, is the third code whose binding is built from a View array,
        // alongside 15 and 98.
        layoutCodes.put(R.layout.translate_view, 184);
        layoutCodes.put(R.layout.view_custom_page, 185);
        // Code 186 is the highest, so the fourth range method covers only 36 codes, 151 to 186. A
        // 187th code would still be sent there, since (187 - 1) / 50 = 3, and would return null
        // from its default branch unless a matching case existed.
        layoutCodes.put(R.layout.view_quick_link, 186);
    }

    /**
     * Lists further mappers for the binding library to consult, here only the mapper from the
     * library's baseAdapters package. For a layout id that layoutCodes does not hold,
     * getDataBinder here returns null, and the library can then try the mappers returned from this
     * method.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 because exactly one mapper is added.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // A new mapper instance and a new list are made on every call; nothing is cached here, so
        // repeated calls return distinct lists with equivalent content.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout whose inflated root is a single view. The steps run in a
     * fixed order: resource id to code, tag read, range method chosen, tag compared, binding
     * constructed. An unknown layout yields null, while a known layout with a missing or
     * mismatched tag throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layoutId that was never put, SparseIntArray.get returns 0. Codes start at 1, so 0
        // can only mean the layout is not in this mapper.
        int localizedLayoutId = layoutCodes.get(layoutId);
        // This single test is the whole membership check, because every code in layoutCodes lies
        // between 1 and 186.
        if (localizedLayoutId > 0) {
            // The tag is read once and handed down, so the range method compares that same object
            // and does not call getTag again.
            Object tag = view.getTag();
            // A known layout with an untagged root cannot be verified. It stops with a
            // RuntimeException, unlike an unknown layout, which falls through to null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // bindings are created in groups of 50 layouts per method
            switch ((localizedLayoutId - 1) / 50) {
                // Worked cases: code 1 gives (1 - 1) / 50 = 0, code 50 gives 49 / 50 = 0, code 51
                // gives 50 / 50 = 1, code 150 gives 149 / 50 = 2, and code 186 gives 185 / 50 = 3.
                // Integer division drops the remainder, so codes 1 to 200 fall into cases 0 to 3.
                case 0:
                    return createBindingsFor1To50(component, view, localizedLayoutId, tag);
                case 1:
                    return createBindingsFor51To100(component, view, localizedLayoutId, tag);
                case 2:
                    return createBindingsFor101To150(component, view, localizedLayoutId, tag);
                // Case 3 would receive any code from 151 to 200, but createBindingsFor151To186 has
                // cases only up to 186 and returns null for the rest.
                case 3:
                    return createBindingsFor151To186(component, view, localizedLayoutId, tag);
                // Taken only for a code of 201 or more. layoutCodes holds none, and the switch
                // then exits to the null return below.
                default:
                    break;
            }
        }
        // Reached for an unknown layoutId or through the default branch above. A known code always
        // hits a case in its range method, and each case either returns a binding or throws, so a
        // known layout never gets here.
        return null;
    }

    /**
     * Builds the binding for codes 1 to 50 once the root's tag is confirmed. Each case accepts
     * exactly one tag string and constructs exactly one class. Any other tag, whether a different
     * layout's string or an object that is not a String, throws IllegalArgumentException. The
     * string literal is the receiver of equals, so the comparison works whatever type the tag has.
     */
    private final ViewDataBinding createBindingsFor1To50(DataBindingComponent component, View v, int internalId, Object tag) {
        switch (internalId) {
            // Case 1 shows the pattern every case follows: only a tag reading exactly
            // "layout/about_0" leads to construction, and the binding receives the component and
            // the root view unchanged.
            case 1:
                if ("layout/about_0".equals(tag)) {
                    return new AboutBinding(component, v);
                }
                // Worked example: requesting R.layout.about for a root tagged "layout/splash_0"
                // reaches this line and throws "The tag for about is invalid. Received:
                // layout/splash_0". The message names the expected layout and quotes the tag
                // actually found.
                throw new IllegalArgumentException("The tag for about is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_broadcast_popup_0".equals(tag)) {
                    return new ActivityBroadcastPopupBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for activity_broadcast_popup is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_debug_0".equals(tag)) {
                    return new ActivityDebugBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_discussion_comment_likes_0".equals(tag)) {
                    return new ActivityDiscussionCommentLikesBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for activity_discussion_comment_likes is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_invite_0".equals(tag)) {
                    return new ActivityInviteBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_layout_0".equals(tag)) {
                    // activity_layout is bound by ActivityHeaderBinding, whose name does not
                    // follow the layout's. The tag check and the error message still use
                    // activity_layout.
                    return new ActivityHeaderBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for activity_layout is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_live_stream_0".equals(tag)) {
                    return new ActivityLiveStreamBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for activity_live_stream is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_live_stream_waiting_room_0".equals(tag)) {
                    return new ActivityLiveStreamWaitingRoomBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for activity_live_stream_waiting_room is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            case 10:
                if ("layout/award_icon_view_0".equals(tag)) {
                    return new AwardIconViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for award_icon_view is invalid. Received: " + tag);
            case 11:
                if ("layout/branch_dialog_0".equals(tag)) {
                    return new BranchDialogBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for branch_dialog is invalid. Received: " + tag);
            case 12:
                if ("layout/broadcast_attachment_preview_0".equals(tag)) {
                    // The class built for broadcast_attachment_preview carries an Impl suffix, yet
                    // it is constructed with the same component-and-view pair as the others in
                    // this method.
                    return new BroadcastAttachmentPreviewBindingImpl(component, v);
                }
                throw new IllegalArgumentException("The tag for broadcast_attachment_preview is invalid. Received: " + tag);
            case 13:
                if ("layout/broadcast_report_chart_view_0".equals(tag)) {
                    return new BroadcastReportChartViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for broadcast_report_chart_view is invalid. Received: " + tag);
            case 14:
                if ("layout/controller_view_discussion_comments_0".equals(tag)) {
                    return new ControllerViewDiscussionCommentsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for controller_view_discussion_comments is invalid. Received: " + tag);
            case 15:
                if ("layout/creator_view_0".equals(tag)) {
                    // creator_view's binding class takes a View array, so the single root is
                    // wrapped in a one-element array. The View[] overload of getDataBinder builds
                    // the same class from every root it is handed.
                    return new CreatorViewBindingImpl(component, new View[]{v});
                }
                throw new IllegalArgumentException("The tag for creator_view is invalid. Received: " + tag);
            case 16:
                if ("layout/custom_dialog_view_0".equals(tag)) {
                    return new CustomDialogViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for custom_dialog_view is invalid. Received: " + tag);
            case 17:
                if ("layout/fragment_add_channel_picker_0".equals(tag)) {
                    return new FragmentAddChannelPickerBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_add_channel_picker is invalid. Received: " + tag);
            case 18:
                if ("layout/fragment_bookmark_0".equals(tag)) {
                    return new FragmentBookmarkBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_bookmark is invalid. Received: " + tag);
            case 19:
                if ("layout/fragment_bottom_sheet_0".equals(tag)) {
                    return new FragmentBottomSheetBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_bottom_sheet is invalid. Received: " + tag);
            case 20:
                if ("layout/fragment_bottom_text_suggestions_0".equals(tag)) {
                    return new FragmentBottomTextSuggestionsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_bottom_text_suggestions is invalid. Received: " + tag);
            case 21:
                if ("layout/fragment_broadcast_compose_0".equals(tag)) {
                    return new FragmentBroadcastComposeBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_broadcast_compose is invalid. Received: " + tag);
            case 22:
                if ("layout/fragment_broadcast_search_posts_0".equals(tag)) {
                    return new FragmentBroadcastSearchPostsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_broadcast_search_posts is invalid. Received: " + tag);
            case 23:
                if ("layout/fragment_broadcast_select_divisions_0".equals(tag)) {
                    return new FragmentBroadcastSelectDivisionsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_broadcast_select_divisions is invalid. Received: " + tag);
            case 24:
                if ("layout/fragment_broadcast_select_organization_0".equals(tag)) {
                    return new FragmentBroadcastSelectOrganizationBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_broadcast_select_organization is invalid. Received: " + tag);
            case 25:
                if ("layout/fragment_broadcast_select_recipients_0".equals(tag)) {
                    // fragment_broadcast_select_recipients is bound by a class with an Impl
                    // suffix. The constructor call matches the plain single-view form used by its
                    // neighbours.
                    return new FragmentBroadcastSelectRecipientsBindingImpl(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_broadcast_select_recipients is invalid. Received: " + tag);
            case 26:
                if ("layout/fragment_broadcast_select_reporting_manager_0".equals(tag)) {
                    return new FragmentBroadcastSelectReportingManagerBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_broadcast_select_reporting_manager is invalid. Received: " + tag);
            case 27:
                if ("layout/fragment_channels_0".equals(tag)) {
                    return new FragmentChannelsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_channels is invalid. Received: " + tag);
            case 28:
                if ("layout/fragment_choose_contacts_0".equals(tag)) {
                    return new FragmentChooseContactsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_choose_contacts is invalid. Received: " + tag);
            case 29:
                if ("layout/fragment_comment_bar_0".equals(tag)) {
                    return new FragmentCommentBarBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_comment_bar is invalid. Received: " + tag);
            case 30:
                if ("layout/fragment_comment_reply_list_0".equals(tag)) {
                    return new FragmentCommentReplyListBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_comment_reply_list is invalid. Received: " + tag);
            case 31:
                if ("layout/fragment_conversation_message_detail_0".equals(tag)) {
                    return new FragmentConversationMessageDetailBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_conversation_message_detail is invalid. Received: " + tag);
            case 32:
                if ("layout/fragment_conversation_summary_list_0".equals(tag)) {
                    return new FragmentConversationSummaryListBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_conversation_summary_list is invalid. Received: " + tag);
            case 33:
                if ("layout/fragment_custom_page_0".equals(tag)) {
                    return new FragmentCustomPageBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_custom_page is invalid. Received: " + tag);
            case 34:
                if ("layout/fragment_debug_text_0".equals(tag)) {
                    return new FragmentDebugTextBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_debug_text is invalid. Received: " + tag);
            case 35:
                if ("layout/fragment_divisions_0".equals(tag)) {
                    return new FragmentDivisionsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_divisions is invalid. Received: " + tag);
            case 36:
                if ("layout/fragment_ds_web_0".equals(tag)) {
                    return new FragmentDsWebBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_ds_web is invalid. Received: " + tag);
            case 37:
                if ("layout/fragment_ds_web_browser_0".equals(tag)) {
                    return new FragmentDsWebBrowserBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_ds_web_browser is invalid. Received: " + tag);
            case 38:
                if ("layout/fragment_edit_description_0".equals(tag)) {
                    return new FragmentEditDescriptionBindingImpl(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_description is invalid. Received: " + tag);
            case 39:
                if ("layout/fragment_email_setting_0".equals(tag)) {
                    return new FragmentEmailSettingBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_email_setting is invalid. Received: " + tag);
            case 40:
                if ("layout/fragment_feed_0".equals(tag)) {
                    // fragment_feed is also bound by an Impl-suffixed class, built from the
                    // component and single root like the cases around it.
                    return new FragmentFeedBindingImpl(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
            case 41:
                if ("layout/fragment_image_crop_0".equals(tag)) {
                    // fragment_image_crop's binding class carries the Impl suffix as well. Its tag
                    // check follows the same exact-string rule.
                    return new FragmentImageCropBindingImpl(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_image_crop is invalid. Received: " + tag);
            case 42:
                if ("layout/fragment_invited_contacts_0".equals(tag)) {
                    return new FragmentInvitedContactsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_invited_contacts is invalid. Received: " + tag);
            case 43:
                if ("layout/fragment_language_selection_0".equals(tag)) {
                    return new FragmentLanguageSelectionBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_language_selection is invalid. Received: " + tag);
            case 44:
                if ("layout/fragment_language_setting_0".equals(tag)) {
                    return new FragmentLanguageSettingBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_language_setting is invalid. Received: " + tag);
            case 45:
                if ("layout/fragment_leaderboard_0".equals(tag)) {
                    return new FragmentLeaderboardBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_leaderboard is invalid. Received: " + tag);
            case 46:
                if ("layout/fragment_leaderboard_header_0".equals(tag)) {
                    return new FragmentLeaderboardHeaderBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_leaderboard_header is invalid. Received: " + tag);
            case 47:
                if ("layout/fragment_login_biometric_0".equals(tag)) {
                    return new FragmentLoginBiometricBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_login_biometric is invalid. Received: " + tag);
            case 48:
                if ("layout/fragment_login_choose_method_0".equals(tag)) {
                    return new FragmentLoginChooseMethodBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_login_choose_method is invalid. Received: " + tag);
            case 49:
                if ("layout/fragment_login_complete_registration_0".equals(tag)) {
                    return new FragmentLoginCompleteRegistrationBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_login_complete_registration is invalid. Received: " + tag);
            // Code 50 ends this method's range. Code 51 is never sent here because getDataBinder
            // routes it to createBindingsFor51To100.
            case 50:
                if ("layout/fragment_login_find_community_0".equals(tag)) {
                    return new FragmentLoginFindCommunityBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_login_find_community is invalid. Received: " + tag);
            // A code outside 1 to 50 returns null here. getDataBinder's division only sends codes
            // 1 to 50 to this method, so no known layout reaches this line from there.
            default:
                return null;
        }
    }

    /**
     * Same verify-then-construct pattern as createBindingsFor1To50, for codes 51 to 100.
     * getDataBinder calls it when (code - 1) / 50 equals 1.
     */
    private final ViewDataBinding createBindingsFor51To100(DataBindingComponent component, View v, int internalId, Object tag) {
        switch (internalId) {
            // Code 51, fragment_login_recover, is the first case of this range.
            case 51:
                if ("layout/fragment_login_recover_0".equals(tag)) {
                    // The binding for fragment_login_recover is an Impl-suffixed class, built from
                    // the component and the single root.
                    return new FragmentLoginRecoverBindingImpl(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_login_recover is invalid. Received: " + tag);
            case 52:
                if ("layout/fragment_login_recover_sent_0".equals(tag)) {
                    return new FragmentLoginRecoverSentBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_login_recover_sent is invalid. Received: " + tag);
            case 53:
                if ("layout/fragment_login_select_recover_0".equals(tag)) {
                    return new FragmentLoginSelectRecoverBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_login_select_recover is invalid. Received: " + tag);
            case 54:
                if ("layout/fragment_login_sign_in_0".equals(tag)) {
                    return new FragmentLoginSignInBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_login_sign_in is invalid. Received: " + tag);
            case 55:
                if ("layout/fragment_login_welcome_0".equals(tag)) {
                    return new FragmentLoginWelcomeBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_login_welcome is invalid. Received: " + tag);
            case 56:
                if ("layout/fragment_manage_feed_subscriptions_0".equals(tag)) {
                    return new FragmentManageFeedSubscriptionsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_manage_feed_subscriptions is invalid. Received: " + tag);
            case 57:
                if ("layout/fragment_manager_broadcast_0".equals(tag)) {
                    return new FragmentManagerBroadcastBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_manager_broadcast is invalid. Received: " + tag);
            case 58:
                if ("layout/fragment_manager_broadcast_report_0".equals(tag)) {
                    return new FragmentManagerBroadcastReportBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_manager_broadcast_report is invalid. Received: " + tag);
            case 59:
                if ("layout/fragment_manager_broadcast_report_stats_0".equals(tag)) {
                    return new FragmentManagerBroadcastReportStatsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_manager_broadcast_report_stats is invalid. Received: " + tag);
            case 60:
                if ("layout/fragment_manager_submit_list_0".equals(tag)) {
                    return new FragmentManagerSubmitListBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_manager_submit_list is invalid. Received: " + tag);
            case 61:
                if ("layout/fragment_manager_submit_post_0".equals(tag)) {
                    return new FragmentManagerSubmitPostBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_manager_submit_post is invalid. Received: " + tag);
            case 62:
                if ("layout/fragment_message_bar_0".equals(tag)) {
                    return new FragmentMessageBarBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_message_bar is invalid. Received: " + tag);
            case 63:
                if ("layout/fragment_mobile_home_0".equals(tag)) {
                    return new FragmentMobileHomeBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_mobile_home is invalid. Received: " + tag);
            case 64:
                if ("layout/fragment_muc_decline_0".equals(tag)) {
                    // fragment_muc_decline is bound by an Impl-suffixed class, constructed the
                    // same way as the plain ones around it.
                    return new FragmentMucDeclineBindingImpl(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_muc_decline is invalid. Received: " + tag);
            case 65:
                if ("layout/fragment_muc_gate_0".equals(tag)) {
                    return new FragmentMucGateBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_muc_gate is invalid. Received: " + tag);
            case 66:
                if ("layout/fragment_new_comment_0".equals(tag)) {
                    return new FragmentNewCommentBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_new_comment is invalid. Received: " + tag);
            case 67:
                if ("layout/fragment_new_message_0".equals(tag)) {
                    return new FragmentNewMessageBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_new_message is invalid. Received: " + tag);
            case 68:
                if ("layout/fragment_notification_0".equals(tag)) {
                    return new FragmentNotificationBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
            case 69:
                if ("layout/fragment_password_setting_0".equals(tag)) {
                    return new FragmentPasswordSettingBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_password_setting is invalid. Received: " + tag);
            case 70:
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new FragmentProfileBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            case 71:
                if ("layout/fragment_profile_edit_0".equals(tag)) {
                    return new FragmentProfileEditBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_edit is invalid. Received: " + tag);
            case 72:
                if ("layout/fragment_public_news_feed_0".equals(tag)) {
                    return new FragmentPublicNewsFeedBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_public_news_feed is invalid. Received: " + tag);
            case 73:
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new FragmentSettingsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            case 74:
                if ("layout/fragment_share_more_0".equals(tag)) {
                    return new FragmentShareMoreBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_share_more is invalid. Received: " + tag);
            case 75:
                if ("layout/fragment_share_post_0".equals(tag)) {
                    // fragment_share_post uses an Impl-suffixed class. Its neighbour
                    // fragment_share_post_v8 is a separate layout with its own tag and its own
                    // binding class.
                    return new FragmentSharePostBindingImpl(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_share_post is invalid. Received: " + tag);
            case 76:
                if ("layout/fragment_share_post_v8_0".equals(tag)) {
                    return new FragmentSharePostV8Binding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_share_post_v8 is invalid. Received: " + tag);
            case 77:
                if ("layout/fragment_show_card_0".equals(tag)) {
                    // fragment_show_card's binding is another Impl-suffixed class built from the
                    // component and single root.
                    return new FragmentShowCardBindingImpl(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_show_card is invalid. Received: " + tag);
            case 78:
                if ("layout/fragment_submit_category_bottom_0".equals(tag)) {
                    return new FragmentSubmitCategoryBottomBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_submit_category_bottom is invalid. Received: " + tag);
            case 79:
                if ("layout/fragment_submit_list_0".equals(tag)) {
                    return new FragmentSubmitListBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_submit_list is invalid. Received: " + tag);
            case 80:
                if ("layout/fragment_submit_post_0".equals(tag)) {
                    return new FragmentSubmitPostBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_submit_post is invalid. Received: " + tag);
            case 81:
                if ("layout/fragment_submit_preview_0".equals(tag)) {
                    // fragment_submit_preview is bound by SubmitPreviewBinding, whose name drops
                    // the Fragment prefix. The expected tag still carries the full layout name.
                    return new SubmitPreviewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_submit_preview is invalid. Received: " + tag);
            case 82:
                if ("layout/fragment_submit_settings_0".equals(tag)) {
                    return new FragmentSubmitSettingsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_submit_settings is invalid. Received: " + tag);
            case 83:
                if ("layout/fragment_survey_questions_0".equals(tag)) {
                    return new FragmentSurveyQuestionsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_survey_questions is invalid. Received: " + tag);
            case 84:
                if ("layout/fragment_user_directory_0".equals(tag)) {
                    return new FragmentUserDirectoryBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_user_directory is invalid. Received: " + tag);
            case 85:
                if ("layout/fragment_view_broadcast_detail_0".equals(tag)) {
                    return new FragmentViewBroadcastDetailBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_view_broadcast_detail is invalid. Received: " + tag);
            case 86:
                if ("layout/include_image_gallery_five_0".equals(tag)) {
                    return new IncludeImageGalleryFiveBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for include_image_gallery_five is invalid. Received: " + tag);
            case 87:
                if ("layout/include_image_gallery_four_0".equals(tag)) {
                    return new IncludeImageGalleryFourBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for include_image_gallery_four is invalid. Received: " + tag);
            case 88:
                if ("layout/include_image_gallery_three_0".equals(tag)) {
                    return new IncludeImageGalleryThreeBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for include_image_gallery_three is invalid. Received: " + tag);
            case 89:
                if ("layout/include_image_gallery_two_0".equals(tag)) {
                    return new IncludeImageGalleryTwoBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for include_image_gallery_two is invalid. Received: " + tag);
            case 90:
                if ("layout/include_internal_discussion_header_0".equals(tag)) {
                    return new IncludeInternalDiscussionHeaderBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for include_internal_discussion_header is invalid. Received: " + tag);
            case 91:
                if ("layout/include_login_footer_0".equals(tag)) {
                    return new IncludeLoginFooterBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for include_login_footer is invalid. Received: " + tag);
            case 92:
                if ("layout/include_post_author_view_0".equals(tag)) {
                    return new IncludePostAuthorViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for include_post_author_view is invalid. Received: " + tag);
            case 93:
                if ("layout/include_post_snippet_view_0".equals(tag)) {
                    return new IncludePostSnippetViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for include_post_snippet_view is invalid. Received: " + tag);
            case 94:
                if ("layout/include_share_top_0".equals(tag)) {
                    // include_share_top is bound by ShareNoteBinding. Neither the tag nor the
                    // error message mentions that class name.
                    return new ShareNoteBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for include_share_top is invalid. Received: " + tag);
            case 95:
                if ("layout/include_share_view_0".equals(tag)) {
                    return new IncludeShareViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for include_share_view is invalid. Received: " + tag);
            case 96:
                if ("layout/include_single_media_0".equals(tag)) {
                    return new IncludeSingleMediaBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for include_single_media is invalid. Received: " + tag);
            case 97:
                if ("layout/include_statistics_banner_0".equals(tag)) {
                    // include_statistics_banner is bound by PostStatisticsBinding, another class
                    // whose name does not follow its layout.
                    return new PostStatisticsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for include_statistics_banner is invalid. Received: " + tag);
            case 98:
                if ("layout/include_survey_option_views_0".equals(tag)) {
                    // include_survey_option_views, code 98, takes a View array like creator_view,
                    // so the single root is wrapped. From several roots, only the View[] overload
                    // can build it.
                    return new IncludeSurveyOptionViewsBinding(component, new View[]{v});
                }
                throw new IllegalArgumentException("The tag for include_survey_option_views is invalid. Received: " + tag);
            case 99:
                if ("layout/include_web_view_popup_0".equals(tag)) {
                    return new IncludeWebViewPopupBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for include_web_view_popup is invalid. Received: " + tag);
            // Code 100 is the last case here: (100 - 1) / 50 = 1 keeps it in this method.
            case 100:
                if ("layout/item_add_channel_horizontal_0".equals(tag)) {
                    return new ItemAddChannelHorizontalBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_add_channel_horizontal is invalid. Received: " + tag);
            // Null for any code outside 51 to 100. getDataBinder only sends codes in that range to
            // this method.
            default:
                return null;
        }
    }

    /**
     * Same verify-then-construct pattern for codes 101 to 150, chosen by getDataBinder when (code
     * - 1) / 50 equals 2.
     */
    private final ViewDataBinding createBindingsFor101To150(DataBindingComponent component, View v, int internalId, Object tag) {
        switch (internalId) {
            // Code 101 opens this range. Its tag must be exactly
            // "layout/item_add_channel_picker_0".
            case 101:
                if ("layout/item_add_channel_picker_0".equals(tag)) {
                    return new ItemAddChannelPickerBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_add_channel_picker is invalid. Received: " + tag);
            case 102:
                if ("layout/item_all_leaderboard_0".equals(tag)) {
                    return new ItemAllLeaderboardBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_all_leaderboard is invalid. Received: " + tag);
            case 103:
                if ("layout/item_award_badge_0".equals(tag)) {
                    return new ItemAwardBadgeBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_award_badge is invalid. Received: " + tag);
            case 104:
                if ("layout/item_broadcast_detail_stats_0".equals(tag)) {
                    return new ItemBroadcastDetailStatsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_broadcast_detail_stats is invalid. Received: " + tag);
            case 105:
                if ("layout/item_broadcast_report_recipients_0".equals(tag)) {
                    return new ItemBroadcastReportRecipientsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_broadcast_report_recipients is invalid. Received: " + tag);
            case 106:
                if ("layout/item_broadcast_search_post_0".equals(tag)) {
                    return new ItemBroadcastSearchPostBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_broadcast_search_post is invalid. Received: " + tag);
            case 107:
                if ("layout/item_carousel_post_0".equals(tag)) {
                    // item_carousel_post is bound by CarouselItemBinding, a class name that does
                    // not follow the layout's.
                    return new CarouselItemBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_carousel_post is invalid. Received: " + tag);
            case 108:
                if ("layout/item_channel_horizontal_0".equals(tag)) {
                    return new ItemChannelHorizontalBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_channel_horizontal is invalid. Received: " + tag);
            case 109:
                if ("layout/item_channel_vertical_0".equals(tag)) {
                    return new ItemChannelVerticalBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_channel_vertical is invalid. Received: " + tag);
            case 110:
                if ("layout/item_connected_channel_0".equals(tag)) {
                    // item_connected_channel is bound by ChannelBinding. Code 179,
                    // share_v8_connected_channel, is a different layout with its own class.
                    return new ChannelBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_connected_channel is invalid. Received: " + tag);
            case 111:
                if ("layout/item_contacts_0".equals(tag)) {
                    return new ItemContactsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_contacts is invalid. Received: " + tag);
            case 112:
                if ("layout/item_conversation_summary_0".equals(tag)) {
                    return new ItemConversationSummaryBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_conversation_summary is invalid. Received: " + tag);
            case 113:
                if ("layout/item_custom_page_card_view_0".equals(tag)) {
                    return new ItemCustomPageCardViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_custom_page_card_view is invalid. Received: " + tag);
            case 114:
                if ("layout/item_custom_page_cards_0".equals(tag)) {
                    return new ItemCustomPageCardsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_custom_page_cards is invalid. Received: " + tag);
            case 115:
                if ("layout/item_custom_page_carousel_view_0".equals(tag)) {
                    return new ItemCustomPageCarouselViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_custom_page_carousel_view is invalid. Received: " + tag);
            case 116:
                if ("layout/item_custom_page_document_view_0".equals(tag)) {
                    return new ItemCustomPageDocumentViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_custom_page_document_view is invalid. Received: " + tag);
            case 117:
                if ("layout/item_custom_page_media_view_0".equals(tag)) {
                    return new ItemCustomPageMediaViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_custom_page_media_view is invalid. Received: " + tag);
            case 118:
                if ("layout/item_custom_page_stock_ticker_view_0".equals(tag)) {
                    return new ItemCustomPageStockTickerViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_custom_page_stock_ticker_view is invalid. Received: " + tag);
            case 119:
                if ("layout/item_custom_page_top_posts_0".equals(tag)) {
                    return new ItemCustomPageTopPostsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_custom_page_top_posts is invalid. Received: " + tag);
            case 120:
                if ("layout/item_custom_page_web_view_0".equals(tag)) {
                    // item_custom_page_web_view is bound by SectionWebViewBinding, while the other
                    // item_custom_page layouts around it keep matching class names.
                    return new SectionWebViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_custom_page_web_view is invalid. Received: " + tag);
            case 121:
                if ("layout/item_division_0".equals(tag)) {
                    return new ItemDivisionBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_division is invalid. Received: " + tag);
            case 122:
                if ("layout/item_document_0".equals(tag)) {
                    return new ItemDocumentBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_document is invalid. Received: " + tag);
            case 123:
                if ("layout/item_feed_0".equals(tag)) {
                    // item_feed is bound by PostViewBinding. The neighbouring item_feed_no_posts,
                    // code 124, has a separate class and tag.
                    return new PostViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_feed is invalid. Received: " + tag);
            case 124:
                if ("layout/item_feed_no_posts_0".equals(tag)) {
                    return new ItemFeedNoPostsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_feed_no_posts is invalid. Received: " + tag);
            case 125:
                if ("layout/item_hero_0".equals(tag)) {
                    return new ItemHeroBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_hero is invalid. Received: " + tag);
            case 126:
                if ("layout/item_image_picker_0".equals(tag)) {
                    return new ItemImagePickerBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_image_picker is invalid. Received: " + tag);
            case 127:
                if ("layout/item_internal_discussion_comment_0".equals(tag)) {
                    return new ItemInternalDiscussionCommentBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_internal_discussion_comment is invalid. Received: " + tag);
            case 128:
                if ("layout/item_invited_contact_0".equals(tag)) {
                    return new ItemInvitedContactBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_invited_contact is invalid. Received: " + tag);
            case 129:
                if ("layout/item_language_selection_0".equals(tag)) {
                    return new ItemLanguageSelectionBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_language_selection is invalid. Received: " + tag);
            case 130:
                if ("layout/item_leaderboard_0".equals(tag)) {
                    return new ItemLeaderboardBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_leaderboard is invalid. Received: " + tag);
            case 131:
                if ("layout/item_manager_broadcast_0".equals(tag)) {
                    // item_manager_broadcast is bound by BroadcastItemBinding. Its tag check still
                    // uses the full layout name.
                    return new BroadcastItemBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_manager_broadcast is invalid. Received: " + tag);
            case 132:
                if ("layout/item_manager_broadcast_report_recipient_0".equals(tag)) {
                    return new ItemManagerBroadcastReportRecipientBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_manager_broadcast_report_recipient is invalid. Received: " + tag);
            case 133:
                if ("layout/item_nav_menu_view_0".equals(tag)) {
                    return new ItemNavMenuViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_nav_menu_view is invalid. Received: " + tag);
            case 134:
                if ("layout/item_notification_0".equals(tag)) {
                    return new ItemNotificationBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
            case 135:
                if ("layout/item_notification_composite_0".equals(tag)) {
                    return new ItemNotificationCompositeBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_notification_composite is invalid. Received: " + tag);
            case 136:
                if ("layout/item_parent_category_0".equals(tag)) {
                    // item_parent_category is bound by CategoryBinding. The class name keeps
                    // neither the item prefix nor "parent".
                    return new CategoryBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_parent_category is invalid. Received: " + tag);
            case 137:
                if ("layout/item_profile_community_nav_drawer_bold_0".equals(tag)) {
                    return new ItemProfileCommunityNavDrawerBoldBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_profile_community_nav_drawer_bold is invalid. Received: " + tag);
            case 138:
                if ("layout/item_profile_community_nav_drawer_community_links_0".equals(tag)) {
                    return new ItemProfileCommunityNavDrawerCommunityLinksBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_profile_community_nav_drawer_community_links is invalid. Received: " + tag);
            case 139:
                if ("layout/item_profile_community_nav_drawer_grey_0".equals(tag)) {
                    return new ItemProfileCommunityNavDrawerGreyBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_profile_community_nav_drawer_grey is invalid. Received: " + tag);
            case 140:
                if ("layout/item_profile_community_nav_drawer_small_0".equals(tag)) {
                    return new ItemProfileCommunityNavDrawerSmallBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_profile_community_nav_drawer_small is invalid. Received: " + tag);
            case 141:
                if ("layout/item_profile_community_nav_drawer_switch_community_0".equals(tag)) {
                    // item_profile_community_nav_drawer_switch_community is bound by
                    // ProfileCommunityBinding. The four other nav drawer layouts before it keep
                    // class names that follow the layout.
                    return new ProfileCommunityBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_profile_community_nav_drawer_switch_community is invalid. Received: " + tag);
            case 142:
                if ("layout/item_profile_edit_next_0".equals(tag)) {
                    return new ItemProfileEditNextBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_profile_edit_next is invalid. Received: " + tag);
            case 143:
                if ("layout/item_profile_edit_text_0".equals(tag)) {
                    return new ItemProfileEditTextBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_profile_edit_text is invalid. Received: " + tag);
            case 144:
                if ("layout/item_profile_field_0".equals(tag)) {
                    // item_profile_field is bound by ProfileFieldBinding, dropping the Item prefix
                    // used by its neighbours.
                    return new ProfileFieldBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_profile_field is invalid. Received: " + tag);
            case 145:
                if ("layout/item_profile_leaderboard_0".equals(tag)) {
                    return new ItemProfileLeaderboardBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_profile_leaderboard is invalid. Received: " + tag);
            case 146:
                if ("layout/item_quick_link_0".equals(tag)) {
                    return new ItemQuickLinkBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_quick_link is invalid. Received: " + tag);
            case 147:
                if ("layout/item_recipient_0".equals(tag)) {
                    return new ItemRecipientBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_recipient is invalid. Received: " + tag);
            case 148:
                if ("layout/item_recipients_empty_0".equals(tag)) {
                    return new ItemRecipientsEmptyBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_recipients_empty is invalid. Received: " + tag);
            case 149:
                if ("layout/item_scheduled_0".equals(tag)) {
                    // item_scheduled is bound by ScheduledPostBinding, whose name adds "Post" to
                    // the layout name.
                    return new ScheduledPostBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_scheduled is invalid. Received: " + tag);
            // Code 150 is the last case in this range: 149 / 50 = 2.
            case 150:
                if ("layout/item_search_0".equals(tag)) {
                    return new ItemSearchBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
            // Null for any code outside 101 to 150. getDataBinder only sends codes in that range
            // to this method.
            default:
                return null;
        }
    }

    /**
     * Same verify-then-construct pattern for codes 151 to 186. It covers fewer codes than the
     * other three methods because 186 is the highest code in layoutCodes.
     */
    private final ViewDataBinding createBindingsFor151To186(DataBindingComponent component, View v, int internalId, Object tag) {
        switch (internalId) {
            // Code 151 opens the last range. Its tag must be exactly
            // "layout/item_see_all_header_view_0".
            case 151:
                if ("layout/item_see_all_header_view_0".equals(tag)) {
                    return new ItemSeeAllHeaderViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_see_all_header_view is invalid. Received: " + tag);
            case 152:
                if ("layout/item_share_0".equals(tag)) {
                    return new ItemShareBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_share is invalid. Received: " + tag);
            case 153:
                if ("layout/item_share_more_0".equals(tag)) {
                    return new ItemShareMoreBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_share_more is invalid. Received: " + tag);
            case 154:
                if ("layout/item_share_overview_0".equals(tag)) {
                    // item_share_overview is bound by SharesOverviewItemBinding.
                    // item_share_overview_list, code 155, has its own class and tag.
                    return new SharesOverviewItemBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_share_overview is invalid. Received: " + tag);
            case 155:
                if ("layout/item_share_overview_list_0".equals(tag)) {
                    return new ItemShareOverviewListBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_share_overview_list is invalid. Received: " + tag);
            case 156:
                if ("layout/item_sub_category_0".equals(tag)) {
                    return new ItemSubCategoryBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_sub_category is invalid. Received: " + tag);
            case 157:
                if ("layout/item_submit_category_block_0".equals(tag)) {
                    // item_submit_category_block is bound by SubmitCategoryBlockBinding, dropping
                    // the Item prefix.
                    return new SubmitCategoryBlockBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_submit_category_block is invalid. Received: " + tag);
            case 158:
                if ("layout/item_submit_category_list_0".equals(tag)) {
                    return new ItemSubmitCategoryListBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_submit_category_list is invalid. Received: " + tag);
            case 159:
                if ("layout/item_submit_manager_category_list_0".equals(tag)) {
                    return new ItemSubmitManagerCategoryListBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_submit_manager_category_list is invalid. Received: " + tag);
            case 160:
                if ("layout/item_submit_search_target_0".equals(tag)) {
                    return new ItemSubmitSearchTargetBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_submit_search_target is invalid. Received: " + tag);
            case 161:
                if ("layout/item_submit_tags_list_0".equals(tag)) {
                    return new ItemSubmitTagsListBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_submit_tags_list is invalid. Received: " + tag);
            case 162:
                if ("layout/item_submit_target_all_user_0".equals(tag)) {
                    return new ItemSubmitTargetAllUserBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_submit_target_all_user is invalid. Received: " + tag);
            case 163:
                if ("layout/item_submit_target_list_0".equals(tag)) {
                    return new ItemSubmitTargetListBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_submit_target_list is invalid. Received: " + tag);
            case 164:
                if ("layout/item_submitted_0".equals(tag)) {
                    return new ItemSubmittedBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_submitted is invalid. Received: " + tag);
            case 165:
                if ("layout/item_survey_option_0".equals(tag)) {
                    return new ItemSurveyOptionBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_survey_option is invalid. Received: " + tag);
            case 166:
                if ("layout/item_text_suggestion_0".equals(tag)) {
                    return new ItemTextSuggestionBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_text_suggestion is invalid. Received: " + tag);
            case 167:
                if ("layout/item_top_post_0".equals(tag)) {
                    // item_top_post is bound by PostThumbnailBinding, whose name shares no word
                    // with the layout's except "post".
                    return new PostThumbnailBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_top_post is invalid. Received: " + tag);
            case 168:
                if ("layout/item_user_0".equals(tag)) {
                    return new ItemUserBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
            case 169:
                if ("layout/item_user_bookmark_0".equals(tag)) {
                    return new ItemUserBookmarkBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_user_bookmark is invalid. Received: " + tag);
            case 170:
                if ("layout/item_user_directory_0".equals(tag)) {
                    // item_user_directory is bound by DirectoryUserBinding, which reverses the
                    // word order of the layout name.
                    return new DirectoryUserBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_user_directory is invalid. Received: " + tag);
            case 171:
                if ("layout/item_view_create_content_bar_0".equals(tag)) {
                    return new ItemViewCreateContentBarBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_view_create_content_bar is invalid. Received: " + tag);
            case 172:
                if ("layout/item_view_submit_post_bar_0".equals(tag)) {
                    return new ItemViewSubmitPostBarBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_view_submit_post_bar is invalid. Received: " + tag);
            case 173:
                if ("layout/leaderboard_header_ranking_0".equals(tag)) {
                    return new LeaderboardHeaderRankingBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for leaderboard_header_ranking is invalid. Received: " + tag);
            case 174:
                if ("layout/login_title_helper_0".equals(tag)) {
                    return new LoginTitleHelperBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for login_title_helper is invalid. Received: " + tag);
            case 175:
                if ("layout/member_award_fragment_0".equals(tag)) {
                    return new MemberAwardFragmentBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for member_award_fragment is invalid. Received: " + tag);
            case 176:
                if ("layout/profile_community_footer_0".equals(tag)) {
                    return new ProfileCommunityFooterBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for profile_community_footer is invalid. Received: " + tag);
            case 177:
                if ("layout/profile_community_header_0".equals(tag)) {
                    return new ProfileCommunityHeaderBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for profile_community_header is invalid. Received: " + tag);
            case 178:
                if ("layout/profile_header_0".equals(tag)) {
                    return new ProfileHeaderBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for profile_header is invalid. Received: " + tag);
            case 179:
                if ("layout/share_v8_connected_channel_0".equals(tag)) {
                    return new ShareV8ConnectedChannelBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for share_v8_connected_channel is invalid. Received: " + tag);
            case 180:
                if ("layout/share_v8_selected_channel_0".equals(tag)) {
                    // share_v8_selected_channel is bound by ShareSelectedBinding, while
                    // share_v8_connected_channel just above keeps a matching class name.
                    return new ShareSelectedBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for share_v8_selected_channel is invalid. Received: " + tag);
            case 181:
                if ("layout/splash_0".equals(tag)) {
                    return new SplashBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for splash is invalid. Received: " + tag);
            case 182:
                if ("layout/survey_question_layout_0".equals(tag)) {
                    return new SurveyQuestionLayoutBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for survey_question_layout is invalid. Received: " + tag);
            case 183:
                if ("layout/terms_dialog_view_0".equals(tag)) {
                    // terms_dialog_view is bound by TermsDialogBinding, dropping "View" from the
                    // layout name.
                    return new TermsDialogBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for terms_dialog_view is invalid. Received: " + tag);
            case 184:
                if ("layout/translate_view_0".equals(tag)) {
                    // translate_view, code 184, is the third layout whose binding takes a View
                    // array, so the single root is wrapped just as for codes 15 and 98.
                    return new TranslateViewBinding(component, new View[]{v});
                }
                throw new IllegalArgumentException("The tag for translate_view is invalid. Received: " + tag);
            case 185:
                if ("layout/view_custom_page_0".equals(tag)) {
                    return new ViewCustomPageBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for view_custom_page is invalid. Received: " + tag);
            // Code 186 is the highest code and the last case.
            case 186:
                if ("layout/view_quick_link_0".equals(tag)) {
                    return new ViewQuickLinkBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for view_quick_link is invalid. Received: " + tag);
            // Codes 187 to 200 would reach this method through (code - 1) / 50 = 3 and return null
            // here. layoutCodes holds none of them.
            default:
                return null;
        }
    }

    /**
     * Builds a binding from several root views. Only the three layouts whose binding classes take
     * a View array are handled. Every other layout, known or not, yields null, and a known one of
     * those three with a missing or mismatched tag throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same resource-id-to-code lookup as the single-view overload. An unknown layoutId gives 0
        // and ends at the final null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first root's tag is checked. The other views in the array are passed to the
            // constructor without their tags being read here.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The code is switched on directly, with no range methods, because only three codes
            // are accepted.
            switch (localizedLayoutId) {
                // Code 15 builds the same creator_view binding as the single-view path, but from
                // every root in the array rather than a one-element wrapper.
                case 15:
                    if ("layout/creator_view_0".equals(tag)) {
                        return new CreatorViewBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for creator_view is invalid. Received: " + tag);
                // Code 98 builds include_survey_option_views from the full array. A mismatched tag
                // fails with the same message the single-view path uses.
                case 98:
                    if ("layout/include_survey_option_views_0".equals(tag)) {
                        return new IncludeSurveyOptionViewsBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for include_survey_option_views is invalid. Received: " + tag);
                // Code 184 builds translate_view from the full array, the last of the three
                // array-built bindings.
                case 184:
                    if ("layout/translate_view_0".equals(tag)) {
                        return new TranslateViewBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for translate_view is invalid. Received: " + tag);
                // Any other known code, such as 1 for about, returns null here even though the
                // single-view overload would build its binding.
                default:
                    return null;
            }
        }
        // Reached when layoutId has no code in layoutCodes.
        return null;
    }

    /**
     * Turns a tag string back into its layout resource id. 0 stands for "no such tag", mirroring
     * the 0 that layoutCodes returns for an unknown id.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching LayoutTags, so it does not trigger that table's
        // static initialization.
        if (tag == null) {
            return 0;
        }
        // The first call that gets here runs LayoutTags' static block and fills all 186 entries.
        // Later calls only do the hash lookup.
        Integer tmpVal = LayoutTags.idsByTag.get(tag);
        // A tag missing from the table, for example "layout/about_1", gives a null Integer, which
        // is turned into 0 rather than unboxed.
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    /**
     * Returns the name for a variable id, or null when the id has no entry. The first call runs
     * BrIdNames' static block.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Worked values: 54 gives "post", 0 gives "_all", and 81 gives null.
        return BrIdNames.namesById.get(localId);
    }
}
