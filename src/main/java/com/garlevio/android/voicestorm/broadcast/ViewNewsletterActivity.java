/*
 * Builds the page in code, with a bold title over the content text inside a scroll view placed in
 * the host's content container. It then asks the server for the newsletter named by the id extra,
 * through the app's API executor. On success the callback fills both views from the result; on
 * failure it shows the host's error with the response's error.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiNewsletterOverview;

import edu.ohsu.now.R;

/**
 * A newsletter broadcast, opened from its notification or the urgent popup: its title and content,
 * from the server, for the BUNDLE_NEWSLETTER_ID extra.
 */
public class ViewNewsletterActivity extends HostActivity {

    @Override
    protected int getTitleResId() {
        return R.string.newsletter_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLaunchGuard().isBlocked()) {
            return;
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        // Sixteen density-independent pixels turned into pixels; at density 2.0 this is 32 px,
        // used for the page's edges and for the gap above the content.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);
        TextView title = new DsTextView(this);
        // The size is taken in scaled pixels, so it follows the user's font size setting.
        title.setTextSize(20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView content = new DsTextView(this);
        content.setPadding(0, padding, 0, 0);
        page.addView(title);
        page.addView(content);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(page);
        hostBinding.contentContainer.addView(scroll);
        // This is null when the intent carries no such extra, and the null goes into the request
        // unchanged.
        String newsletterId = getIntent().getStringExtra("BUNDLE_NEWSLETTER_ID");
        // The callback reaches the title and content views it fills through the enclosing method's
        // locals.
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiNewsletterOverview>() {
            @Override
            public DsApiResponse<DsApiNewsletterOverview> buildRequest() {
                return ApiRequests.getNewsletter(newsletterId);
            }

            @Override
            protected void applyResult() {
                title.setText(response.result.title);
                content.setText(response.result.content);
            }

            @Override
            protected void onFailure() {
                // The base failure handling runs before the error is shown.
                super.onFailure();
                showError(true, getString(R.string.newsletter_error), null, response.error);
            }
        });
    }
}
