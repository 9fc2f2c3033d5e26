package com.garlevio.android.voicestorm.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment;
import com.garlevio.android.voicestorm.survey.SurveyRepository;
import com.garlevio.android.voicestorm.survey.ViewPostAnswersTask;
import com.garlevio.android.voicestorm.util.LocaleUtils;
import com.garlevio.android.voicestorm.video.VideoPlayer;
import com.garlevio.android.voicestorm.video.VideoPlayerDialog;
import com.garlevio.dsapi.v1.type.DsApiAnswer;
import com.garlevio.dsapi.v1.type.DsApiPost;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import edu.ohsu.now.R;

/**
 * Base of the screens that show a list of posts: the list is the content, and a picture stands in
 * for it while the first posts load.
 */
public abstract class BaseFeedFragment extends BaseRefreshFragment implements QuickPollView.Listener {
    private View feedView;
    private ImageView loadingImage;

    /** Makes the view the screen's content. */
    protected void setFeedView(View view) {
        feedView = view;
        setContentView(view);
        loadingImage = new ImageView(view.getContext());
        loadingImage.setId(R.id.feed_loading_image);
        loadingImage.setVisibility(View.GONE);
    }

    /** The picture shown while loading; 0 for none. */
    protected void setLoadingImage(@DrawableRes int image) {
        if (loadingImage != null) {
            loadingImage.setImageResource(image);
        }
    }

    /** While progress shows, the loading picture takes the list's place. */
    @Override
    public void showStatus(@Nullable String message, boolean showProgress) {
        super.showStatus(message, showProgress);
        if (feedView != null) {
            setContentView(showProgress && loadingImage.getDrawable() != null ? loadingImage : feedView);
            loadingImage.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        }
    }

    /** The feed now shows the latest posts: they are no longer stale. */
    protected void onPostsShown(List<DsApiPost> posts) {
        AppStrings.setPostsChanged(false);
    }

    /** The post changed: the screen draws it again. */
    public void onPostUpdated(DsApiPost post) {
    }

    /**
     * Answers the post's quick poll with the option picked, through ViewPostAnswersTask; the post
     * it then publishes, answered, is drawn again.
     */
    @Override
    public void onSurveyAnswered(String postId, long surveyId, long questionId, long optionId) {
        DsApiAnswer answer = new DsApiAnswer();
        answer.surveyId = surveyId;
        answer.questionId = questionId;
        answer.optionId = optionId;
        answer.userId = getSession().getUserId();
        LiveData<DsApiPost> published = SurveyRepository.instance.getPostLiveData();
        published.removeObservers(getViewLifecycleOwner());
        published.observe(getViewLifecycleOwner(), this::onPostUpdated);
        VoiceStormApp.getInstance().getApiExecutor().execute(new ViewPostAnswersTask(surveyId, answer.userId, Collections.singletonList(answer), postId));
    }

    /** Opens the discussion of the post shown; a list of posts has none of its own. */
    public void onOpenDiscussion() {
    }

    /** Plays a post's video in a dialog over the screen. */
    public void showVideoPlayer(VideoPlayer player) {
        Locale locale = LocaleUtils.getLocale();
        VideoPlayerDialog.show(getChildFragmentManager(), player, locale != null ? locale : Locale.getDefault());
    }

    /** Tells accessibility services how many results came. */
    protected void onSearchResultsShown(List<DsApiPost> results) {
        if (getView() != null) {
            getView().announceForAccessibility(getResources().getQuantityString(R.plurals.search_post_results, results.size(), results.size()));
        }
    }
}
