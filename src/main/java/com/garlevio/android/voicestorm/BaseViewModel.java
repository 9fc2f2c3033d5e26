package com.garlevio.android.voicestorm;

import androidx.lifecycle.ViewModel;

/** A view model that may also be held as a single instance, which clearInstance lets go. */
public abstract class BaseViewModel extends ViewModel {
    public abstract void clearInstance();
}
