/*
 * Holds the API's enum types and the one parse helper the model getters call to turn a raw server
 * string into a constant.
 */
package com.garlevio.dsapi.v1.type;

/**
 * The enumerations of the API. Models keep an enum-typed property as the server's String and parse
 * it in a getter, so a value this client does not know reads as null instead of failing the whole
 * response.
 */
public final class DsApiEnums {
    private DsApiEnums() {
    }

    /**
     * Matches value against constant names ignoring case, so "approved" and "APPROVED" both give
     * Approved; a null value returns null before any scan.
     */
    public static <E extends Enum<E>> E parse(Class<E> type, String value) {
        if (value == null) {
            return null;
        }
        // Scans in declaration order and returns the first constant whose name matches.
        for (E constant : type.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(value)) {
                return constant;
            }
        }
        // A string no constant names gives null instead of the exception Enum.valueOf would throw,
        // so every caller needs a null path.
        return null;
    }

    public enum ApprovalStateEnum { Pending, Approved, Excluded }

    public enum ArticleTypeEnum { Article, Video, Image, Link }

    public enum BookmarkTypeEnum { Post }

    public enum ChannelTypeEnum { Facebook, LinkedIn, Twitter, TwitterNative, FacebookNative, LinkedInNative, XingNative }

    public enum CommentVisibilityStatus { Visible, MemberDeleted }

    public enum ConversationTypeEnum { MemberToMember, ManagerToMember }

    public enum CustomLinkTypeEnum { QuickLinks }

    public enum DedicatedAreaEnum { MobileHomeTab, MobileFeedShowcase }

    public enum DisplayModeEnum { Inline, OpenExternally }

    public enum EnableSuggestedShareTextEnum { Disabled, EnabledAllChannels, EnabledAllExceptFacebook }

    public enum LiveStreamStateEnum { Scheduled, Running, Ended }

    public enum MediaViewEventTypeEnum { Image, Video, Document }

    public enum NotificationActionSource { Default, NotificationBar }

    public enum NotificationEventType { Article, Mention, Conversation, PostAutoNotification, Birthday, WorkAnniversary, AwardEarned, AwardAvailable, Workflow }

    public enum OrganizationalSearchTypeEnum { Manager, Division, Department, Location }

    public enum ProviderReactionTypeEnum { Like, Share, Comment }

    public enum ScheduleTypeEnum { Now, Auto, Manual }

    /**
     * SearchRequestResponseType and SearchRequestType hold the same four names, so one string
     * parses alike into either.
     */
    public enum SearchRequestResponseType { User, Tag, Group, Email }

    public enum SearchRequestType { User, Tag, Group, Email }

    public enum TrendingTypeEnum { Shared, Viewed }

    public enum UserActivityReasonEnum { Organic, Notification, Broadcast, UserMention }

    public enum UserActivitySourceEnum { Android }

    public enum UserChannelStatusEnum { Connected, AuthRequired }

    public enum UserNotificationPriorityEnum { Normal, High, Urgent }

    public enum UserNotificationState { New, Read, Acknowledged, Deleted }
}
