/*
 * One post with its content, media, categories, statistics, share rules, suggested share texts and
 * survey; four enum-typed properties stay raw strings that the getters parse.
 */
package com.garlevio.dsapi.v1.type;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DsApiPost {
    public String postId;
    public String title;
    public String creatorComments;
    public String content;
    public String tagLine;
    public String cleanPermaLink;
    public String provider;
    public DsApiPostAuthor author;
    public List<DsApiPostLink> links;
    public List<DsApiImageInfo> images;
    public List<List<DsApiImageInfo>> imageGallery;
    public List<DsApiCategoryOverview> categories;
    public List<DsApiDocumentInfo> documents;
    public DsApiPostStatistics statistics;
    public List<DsApiPostSocialComment> socialComments;
    /**
     * Starts as an empty list rather than null, unlike links or images, so a post that gets no
     * rules still iterates as empty.
     */
    public List<DsApiPostShareCommentRules> shareCommentRules = new ArrayList<>();
    /** The channel types the post may be shared to; none named means any. */
    public List<String> allowedChannelTypes;
    public Date publishDate;
    public Date startDate;
    public Date eventStartDate;
    public int sharePoints;
    public boolean sharable;
    public boolean isLiveStream;
    public boolean userShareable;
    public boolean isSharedByUser;
    public boolean isLikedByUser;
    public boolean isBookmarkedByUser;
    public boolean isSocialPost;
    public boolean shareImagesOnly;
    public String suggestedShareText;
    /**
     * Both suggestion lists start empty, so a post with no suggestions loops over them without a
     * null check.
     */
    public List<String> suggestedShareTextList = new ArrayList<>();
    public String shortSuggestedShareText;
    public List<String> shortSuggestedShareTextList = new ArrayList<>();
    public DsApiSurveyWithAnswers survey;
    public String postType;
    public String displayMode;
    public String approvalState;
    public String liveStreamState;

    /**
     * Each getter here gives null for a missing or unknown string, e.g. postType "Podcast" parses
     * to null, so callers need a branch for null beside each constant.
     */
    public DsApiEnums.ArticleTypeEnum getPostType() {
        return DsApiEnums.parse(DsApiEnums.ArticleTypeEnum.class, postType);
    }

    public DsApiEnums.DisplayModeEnum getDisplayMode() {
        return DsApiEnums.parse(DsApiEnums.DisplayModeEnum.class, displayMode);
    }

    public DsApiEnums.ApprovalStateEnum getApprovalState() {
        return DsApiEnums.parse(DsApiEnums.ApprovalStateEnum.class, approvalState);
    }

    public DsApiEnums.LiveStreamStateEnum getLiveStreamState() {
        return DsApiEnums.parse(DsApiEnums.LiveStreamStateEnum.class, liveStreamState);
    }
}
