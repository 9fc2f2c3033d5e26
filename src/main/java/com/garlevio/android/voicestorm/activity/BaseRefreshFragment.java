package com.garlevio.android.voicestorm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base of the fragments that show a screen: their content sits in a pull-to-refresh layout, under
 * a status line (a message and a progress bar) and a floating action button.
 */
public class BaseRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    protected SwipeRefreshLayout refreshLayout;
    protected Toolbar toolbar;
    private FrameLayout rootView;
    private FrameLayout contentHolder;
    private LinearLayout statusView;
    private ProgressBar statusProgress;
    private TextView statusText;

    /**
     * Builds the frame around the content. Subclasses call it first, then hand their own view to
     * {@link #setContentView(View)} and return {@link #getContentView()}.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        refreshLayout = new SwipeRefreshLayout(inflater.getContext());
        refreshLayout.setOnRefreshListener(this);
        contentHolder = new FrameLayout(inflater.getContext());
        refreshLayout.addView(contentHolder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.addView(refreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        statusView = new LinearLayout(inflater.getContext());
        statusView.setOrientation(LinearLayout.VERTICAL);
        statusView.setGravity(Gravity.CENTER_HORIZONTAL);
        statusProgress = new ProgressBar(inflater.getContext());
        statusView.addView(statusProgress);
        statusText = new TextView(inflater.getContext());
        statusText.setGravity(Gravity.CENTER);
        statusView.addView(statusText);
        statusView.setVisibility(View.GONE);
        rootView.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return rootView;
    }

    /** Colours the refresh indicator and takes the host's toolbar. */
    protected void setupViews() {
        refreshLayout.setColorSchemeColors(VoiceStormApp.getAccentColor());
        HostActivity host = getHostActivity();
        toolbar = host != null ? host.getToolbar() : null;
    }

    /** Shown: the host's toolbar shows too, as the home tab hides it when it is left. */
    @Override
    protected void onShow() {
        if (getHostActivity() != null) {
            getHostActivity().setToolbarVisibility(View.VISIBLE);
        }
    }

    /** Puts the view in the frame, in place of the one before. */
    public void setContentView(View view) {
        contentHolder.removeAllViews();
        contentHolder.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The frame with the content: what onCreateView returns. */
    public View getContentView() {
        return rootView;
    }

    @Nullable
    public View findView(int id) {
        return contentHolder.findViewById(id);
    }

    /**
     * Shows the message (none when null) and the progress bar over the content; both off hides
     * the status line.
     */
    public void showStatus(@Nullable String message, boolean showProgress) {
        if (statusView == null) {
            return;
        }
        statusView.setVisibility(message == null && !showProgress ? View.GONE : View.VISIBLE);
        statusProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        statusText.setText(message);
        statusText.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    /** Shows the button at the bottom end of the screen. */
    public void setFloatingActionButton(FloatingActionButton button) {
        int margin = DimensionUtils.dpToPx(button.getContext(), 16f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        params.setMargins(margin, margin, margin, margin);
        rootView.addView(button, params);
    }

    /** Pull to refresh; subclasses reload here. */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            onActivityResult(requestCode, data);
        }
    }

    /**
     * A screen started for a result came back with RESULT_OK.
     *
     * @return true when the result was handled
     */
    protected boolean onActivityResult(int requestCode, @Nullable Intent data) {
        return false;
    }
}
