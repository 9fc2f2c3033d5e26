/*
 * Holds four flags, fixed at construction, that say what the preview may offer, next to observable
 * values the screen's binding reads and changes. The observables start false or 0. Only
 * previewEnabled is changed here, through setPreviewChecked; the rest are set by callers through
 * the objects the getters return.
 */
package com.garlevio.android.voicestorm.submit.viewmodel;

import android.widget.CompoundButton;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

/**
 * State of the submit preview (fragment_submit_preview): what the post may offer, and the options
 * the user has set, observed by SubmitPreviewBinding.
 */
public class SubmitPreviewViewModel extends ViewModel {
    /**
     * These four are final and set once by the constructor, so a change in what the post allows
     * needs a new view model.
     */
    private final boolean shareable;
    private final boolean featureEnabled;
    private final boolean previewAllowed;
    private final boolean previewVisible;
    private final ObservableBoolean previewSuppressed = new ObservableBoolean();
    private final ObservableBoolean sharedFlag = new ObservableBoolean();
    private final ObservableBoolean previewEnabled = new ObservableBoolean();
    private final ObservableBoolean broadcastSelected = new ObservableBoolean();
    private final ObservableBoolean broadcastEnabled = new ObservableBoolean();
    /**
     * Both ints start at 0 and change only when a caller sets the returned ObservableInt.
     */
    private final ObservableInt statusMode = new ObservableInt();
    private final ObservableInt statusIndex = new ObservableInt();

    public SubmitPreviewViewModel(boolean shareable, boolean featureEnabled, boolean previewAllowed, boolean previewVisible) {
        this.shareable = shareable;
        this.featureEnabled = featureEnabled;
        this.previewAllowed = previewAllowed;
        this.previewVisible = previewVisible;
    }

    public boolean isShareable() {
        return shareable;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public boolean isPreviewAllowed() {
        return previewAllowed;
    }

    public boolean isPreviewVisible() {
        return previewVisible;
    }

    public ObservableBoolean getPreviewSuppressed() {
        return previewSuppressed;
    }

    public ObservableBoolean getSharedFlag() {
        return sharedFlag;
    }

    public ObservableBoolean getPreviewEnabled() {
        return previewEnabled;
    }

    public ObservableBoolean getBroadcastSelected() {
        return broadcastSelected;
    }

    public ObservableBoolean getBroadcastEnabled() {
        return broadcastEnabled;
    }

    public ObservableInt getStatusMode() {
        return statusMode;
    }

    public ObservableInt getStatusIndex() {
        return statusIndex;
    }

    /** The preview check box of the submit screen was (un)checked. */
    public void setPreviewChecked(CompoundButton view, boolean checked) {
        // The view is not used; only the checked state is stored, and observers of previewEnabled
        // are told of the change.
        previewEnabled.set(checked);
    }
}
