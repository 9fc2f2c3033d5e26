package com.garlevio.android.voicestorm.broadcast;

import android.content.Context;

import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers;

import java.util.List;

import edu.ohsu.now.R;

/**
 * A broadcast as its detail card shows it: plain, with a post, or with a survey. The kind is fixed
 * by the broadcast it is created from.
 */
public class ArticleBroadcast {
    protected final Context context;
    protected DsApiBroadcastInfo info;

    public ArticleBroadcast(Context context, DsApiBroadcastInfo info) {
        this.context = context;
        this.info = info;
    }

    /** A survey broadcast when it names a survey, else a post broadcast when it holds a post. */
    public static ArticleBroadcast create(Context context, DsApiBroadcastInfo info) {
        if (info.surveyIds != null && !info.surveyIds.isEmpty()) {
            SurveyArticleBroadcast broadcast = new SurveyArticleBroadcast(context);
            broadcast.update(info);
            return broadcast;
        }
        if (info.posts != null && !info.posts.isEmpty()) {
            return new PostArticleBroadcast(context, info);
        }
        return new ArticleBroadcast(context, info);
    }

    public void update(DsApiBroadcastInfo info) {
        this.info = info;
    }

    public DsApiBroadcastInfo getBroadcastInfo() {
        return info;
    }

    public boolean isRead() {
        return info.readDate != null;
    }

    /** Asked for and not yet given. */
    public boolean requiresAcknowledgement() {
        return info.readConfirmationRequested && info.readConfirmationDate == null;
    }

    public List<DsApiImageInfo> getImages() {
        return info.images;
    }

    public String getTitle() {
        return info.headline;
    }

    public String getDescription() {
        return info.customMessage;
    }

    /** The call to action's label, none when the card has no action. */
    public String getCallToAction() {
        return requiresAcknowledgement() ? context.getString(R.string.broadcast_acknowledge) : null;
    }

    public static class PostArticleBroadcast extends ArticleBroadcast {
        public PostArticleBroadcast(Context context, DsApiBroadcastInfo info) {
            super(context, info);
        }

        public DsApiPost getPost() {
            return info.posts.get(0);
        }

        /** The post is one the user is asked to share. */
        public boolean isShareAction() {
            return getPost().sharable;
        }

        @Override
        public String getCallToAction() {
            String action = super.getCallToAction();
            if (action == null) {
                action = context.getString(isShareAction() ? R.string.broadcast_share_post : R.string.broadcast_view_post);
            }
            return action;
        }
    }

    /** A broadcast that asks the user to answer a survey; the welcome screen shows the survey alone. */
    public static class SurveyArticleBroadcast extends ArticleBroadcast {
        private DsApiSurveyWithAnswers survey;

        public SurveyArticleBroadcast(Context context) {
            super(context, new DsApiBroadcastInfo());
        }

        public long getSurveyId() {
            return survey != null ? survey.id : info.surveyIds.get(0);
        }

        public DsApiSurveyWithAnswers getSurvey() {
            return survey;
        }

        public void setSurvey(DsApiSurveyWithAnswers survey) {
            this.survey = survey;
        }

        public List<DsApiImageInfo> getMediaList() {
            return survey.images;
        }

        /** The survey's description, when the broadcast's own message takes the description's place. */
        public CharSequence getContentSequence() {
            return info.customMessage != null ? survey.description : null;
        }

        public String getLinkUrl() {
            return null;
        }

        @Override
        public List<DsApiImageInfo> getImages() {
            return info.images != null ? info.images : survey == null ? null : survey.images;
        }

        @Override
        public String getTitle() {
            return info.headline != null ? info.headline : survey == null ? null : survey.title;
        }

        @Override
        public String getDescription() {
            return info.customMessage != null ? info.customMessage : survey == null ? null : survey.description;
        }

        @Override
        public String getCallToAction() {
            String action = super.getCallToAction();
            return action != null ? action : context.getString(R.string.survey_take);
        }
    }
}
