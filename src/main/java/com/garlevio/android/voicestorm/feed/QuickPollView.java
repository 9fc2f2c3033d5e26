/*
 * Rebuilds the poll's views on every bind: a title from the survey, then for each option of each
 * question either an answer button or, once the current user has answered anything in the survey,
 * a text line with the option's count. The user's answers are found by comparing each answer's
 * userId with SessionManager's user id, and the counts are looked up by the option id written as
 * text. Taps go to the listener, read at tap time, so it may be set or cleared after bind.
 */
package com.garlevio.android.voicestorm.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.imagequickpoll.ImageQuickPollViewModel;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiAnswer;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiSurveyOption;
import com.garlevio.dsapi.v1.type.DsApiSurveyQuestion;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import edu.ohsu.now.R;

/**
 * The quick poll of a post (a feed row, the full post): its question, then a button for each
 * option, which answers it through the listener. Once the user has answered, each option shows its
 * answers (ImageQuickPollViewModel.getResults), the user's own marked.
 */
public class QuickPollView extends LinearLayout {
    /** Hears the option the user picks. */
    public interface Listener {
        void onSurveyAnswered(String postId, long surveyId, long questionId, long optionId);
    }

    @Nullable
    private Listener listener;

    public QuickPollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts by removing all children, since a recycled row would otherwise keep the last post's
     * views; post.survey and its questions must be non-null, while answers may be null.
     */
    public void bind(DsApiPost post) {
        removeAllViews();
        TextView question = new DsTextView(getContext());
        question.setText(post.survey.title);
        addView(question);
        // picked covers the whole survey, so one answer to any question turns every question into
        // results.
        Set<Long> picked = new HashSet<>();
        if (post.survey.answers != null) {
            for (DsApiAnswer answer : post.survey.answers) {
                if (answer.userId == SessionManager.getInstance().getUserId()) {
                    picked.add(answer.optionId);
                }
            }
        }
        Map<String, Integer> results = new ImageQuickPollViewModel(post.survey).getResults(SessionManager.getInstance().getUser());
        for (DsApiSurveyQuestion pollQuestion : post.survey.questions) {
            for (DsApiSurveyOption option : pollQuestion.options) {
                if (picked.isEmpty()) {
                    Button button = new Button(getContext());
                    button.setText(option.text);
                    button.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onSurveyAnswered(post.postId, post.survey.id, pollQuestion.id, option.id);
                        }
                    });
                    addView(button);
                } else {
                    TextView result = new DsTextView(getContext());
                    // An option missing from the results shows 0.
                    Integer count = results.get(String.valueOf(option.id));
                    result.setText(getContext().getString(picked.contains(option.id) ? R.string.quick_poll_picked : R.string.quick_poll_result,
                            option.text, count != null ? count : 0));
                    addView(result);
                }
            }
        }
    }
}
