package com.garlevio.android.voicestorm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garlevio.android.voicestorm.binding.ActivityHeaderBindingBase;
import com.garlevio.android.voicestorm.util.ErrorMessages;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.UserChannelRepository;
import com.garlevio.dsapi.v1.type.DsApiUser;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import edu.ohsu.now.R;

/**
 * Base of the app's screens: the header layout with its toolbar, tabs and the container that
 * screens add their fragments to; the sign-in guard; error reporting with retry; the keyboard;
 * and the key and touch events a fragment can ask for.
 */
public abstract class HostActivity extends AppCompatActivity {
    private static final List<AppCompatActivity> activityStack = new ArrayList<>();

    protected ActivityHeaderBindingBase hostBinding;
    /** The drawer entry that stands for this screen. */
    protected int navigationIndex = -1;
    private final LaunchGuard launchGuard = new LaunchGuard();
    private HostEventListener hostEventListener;
    @DrawableRes
    private int homeIndicator;
    @StringRes
    private int homeDescription;

    /** Key and touch events of the host, offered to one fragment before the host handles them. */
    public interface HostEventListener {
        /** @return true when the event is consumed */
        boolean onHostTouchEvent(HostActivity activity, MotionEvent event);

        /** @return true when the event is consumed */
        boolean onHostKeyEvent(HostActivity activity, int keyCode, KeyEvent event);
    }

    /**
     * Sends the user to sign in when there is no session. Screens stop their setup while it is
     * blocked, because the activity is finishing.
     */
    public class LaunchGuard {
        private boolean blocked;

        public boolean isBlocked() {
            return blocked;
        }

        void check() {
            blocked = SessionManager.getInstance().getSession() == null;
            if (blocked) {
                ActivityLauncher.launch(HostActivity.this, ActivityLauncher.Destination.Login, null);
                finish();
            }
        }
    }

    /** The live activities, the top one last. */
    public static List<AppCompatActivity> getActivityStack() {
        return Collections.unmodifiableList(activityStack);
    }

    /** The title shown in the toolbar; 0 for none. */
    @StringRes
    protected abstract int getTitleResId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The manifest's theme unless the screen names another (ContextThemeWrapper.getThemeResId).
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        activityStack.add(this);
        hostBinding = DataBindingUtil.setContentView(this, R.layout.activity_layout);
        setupToolbar();
        if (getTitleResId() != 0) {
            setTitle(getTitleResId());
        }
        launchGuard.check();
    }

    @Override
    protected void onDestroy() {
        activityStack.remove(this);
        super.onDestroy();
    }

    public LaunchGuard getLaunchGuard() {
        return launchGuard;
    }

    /** Puts the toolbar in place as the action bar, with Up shown. */
    public void setupToolbar() {
        setSupportActionBar(hostBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (homeIndicator != 0) {
                actionBar.setHomeAsUpIndicator(homeIndicator);
                actionBar.setHomeActionContentDescription(homeDescription);
            }
        }
    }

    /** The icon and description of the Up button, applied by {@link #setupToolbar()}. */
    public void setHomeIndicator(@DrawableRes int icon, @StringRes int contentDescription) {
        homeIndicator = icon;
        homeDescription = contentDescription;
    }

    public void setNavigationIndex(int index) {
        navigationIndex = index;
    }

    public Toolbar getToolbar() {
        return hostBinding.toolbar;
    }

    /** The view that shows the screen's title. */
    public View getTitleView() {
        return hostBinding.toolbar;
    }

    public void setToolbarVisibility(int visibility) {
        hostBinding.toolbar.setVisibility(visibility);
    }

    public int getToolbarHeight() {
        return hostBinding.toolbar.getHeight();
    }

    /** The header's tab row, empty; the screen adds its tabs and shows it. */
    public TabLayout getTabLayout() {
        hostBinding.tabs.removeAllTabs();
        return hostBinding.tabs;
    }

    /** Makes the toolbar's menu items usable once a fragment has put them in place. */
    public void updateToolbarMenu() {
        Menu menu = hostBinding.toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setEnabled(true);
        }
    }

    /**
     * The width the view's content can take: the container's width (the screen's before layout)
     * less the view's horizontal padding.
     */
    public int getContentWidth(View view, @Nullable View container) {
        int width = container != null && container.getWidth() > 0
                ? container.getWidth() : getResources().getDisplayMetrics().widthPixels;
        return width - view.getPaddingLeft() - view.getPaddingRight();
    }

    /** Gives the list a vertical layout; returns the width its items can take. */
    public int setupList(RecyclerView list, @Nullable ViewGroup container) {
        list.setLayoutManager(new LinearLayoutManager(this));
        return getContentWidth(list, container);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Shows the keyboard for the view, or for the focused view when null. */
    public void showKeyboard(@Nullable View view) {
        View target = view != null ? view : getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (target != null && manager != null) {
            target.requestFocus();
            manager.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The one listener that sees key and touch events first; null removes it. */
    public void setHostEventListener(@Nullable HostEventListener listener) {
        hostEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (hostEventListener != null && hostEventListener.onHostTouchEvent(this, event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (hostEventListener != null && hostEventListener.onHostKeyEvent(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Nullable
    /** Loads the images the screen shows. */
    public RequestManager getImageLoader() {
        return Glide.with(this);
    }

    public DsApiUser getCurrentUser() {
        return UserChannelRepository.getInstance().getUser();
    }

    /** A callback that calls the named method of this activity, or of the one that replaced it. */
    public ActivityCallback createCallback(String methodName) {
        return new ActivityCallback(methodName);
    }

    /**
     * Tells the user about a failed call. In a dialog when asked, else in a bar at the bottom; the
     * bar is used when trying again can help, with Retry calling the retry callback, or when the
     * screen gives a default message, having no other place for the error.
     *
     * @return false when nothing was shown, so the caller reports the error its own way
     */
    public boolean showError(boolean useDialog, @Nullable String defaultMessage, @Nullable Callback retry, @Nullable DsApiError error) {
        if (error == null) {
            return false;
        }
        String message = ErrorMessages.getErrorMessage(this, defaultMessage, error);
        boolean canRetry = retry != null && !ErrorMessages.isUnrecoverable(error);
        if (useDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message);
            if (canRetry) {
                builder.setPositiveButton(R.string.error_retry, (dialog, which) -> retry.onResult(this));
                builder.setNegativeButton(android.R.string.cancel, null);
            } else {
                builder.setPositiveButton(android.R.string.ok, null);
            }
            builder.show();
            return true;
        }
        if (!canRetry && defaultMessage == null) {
            return false;
        }
        Snackbar bar = Snackbar.make(hostBinding.contentContainer, message, Snackbar.LENGTH_INDEFINITE);
        if (canRetry) {
            bar.setAction(R.string.error_retry, v -> retry.onResult(this));
        }
        bar.show();
        return true;
    }
}
