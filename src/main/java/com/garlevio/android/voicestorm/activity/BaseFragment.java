package com.garlevio.android.voicestorm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.SessionManager;

/**
 * Base of the app's fragments: arguments, callbacks by method name, errors reported through the
 * host, and the hooks that tell when the fragment is shown to the user or hidden (its tab
 * selected, or its screen resumed).
 */
public class BaseFragment extends Fragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean shown;

    /** The enum constant whose name is stored under the key; null when absent or unknown. */
    @Nullable
    public static <E extends Enum<E>> E getEnumArgument(Class<E> type, @Nullable Bundle bundle, String key) {
        return bundle == null ? null : parseEnum(type, bundle.getString(key));
    }

    /** The constant of that name; null for null or an unknown name. */
    @Nullable
    public static <E extends Enum<E>> E parseEnum(Class<E> type, @Nullable String name) {
        if (name == null) {
            return null;
        }
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The arguments; empty when there are none. */
    public Bundle getArgs() {
        Bundle args = getArguments();
        return args != null ? args : new Bundle();
    }

    /** The host activity; null while detached. */
    @Nullable
    public HostActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof HostActivity ? (HostActivity) activity : null;
    }

    protected SessionManager getSession() {
        return SessionManager.getInstance();
    }

    /** Runs the task on the main thread after the current work. */
    protected void runAsync(Runnable task) {
        mainHandler.post(task);
    }

    /** A callback that calls the named method of this fragment, or of the one that replaced it. */
    public FragmentCallback createCallback(String methodName) {
        return FragmentCallback.create(methodName).setTarget(this);
    }

    /**
     * Reports a failed call through the host (see {@link HostActivity#showError}).
     *
     * @return false when nothing was shown
     */
    public boolean handleError(boolean useDialog, @Nullable String defaultMessage, @Nullable FragmentCallback retry, @Nullable DsApiError error) {
        HostActivity host = getHostActivity();
        return host != null && host.showError(useDialog, defaultMessage, retry, error);
    }

    /** Resumed, and on the selected tab when in a pager. */
    public boolean isActive() {
        return isResumed() && getUserVisibleHint() && !isHidden();
    }

    /** The fragment is now in front of the user. */
    protected void onShow() {
    }

    /** The fragment has left the user's view. */
    protected void onHide() {
    }

    private void updateShown() {
        if (isActive() != shown) {
            shown = !shown;
            if (shown) {
                onShow();
            } else {
                onHide();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateShown();
    }
}
