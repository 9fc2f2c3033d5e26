package com.garlevio.android.voicestorm.activity;

import android.app.Activity;
import android.os.Parcel;

import androidx.annotation.Nullable;

/**
 * Calls a method of an activity by name. When the activity it is given has been destroyed (it was
 * recreated meanwhile), the live activity of the same class gets the call.
 */
public class ActivityCallback extends Callback {
    public static final Creator<ActivityCallback> CREATOR = new Creator<ActivityCallback>() {
        @Override
        public ActivityCallback createFromParcel(Parcel in) {
            return new ActivityCallback(in);
        }

        @Override
        public ActivityCallback[] newArray(int size) {
            return new ActivityCallback[size];
        }
    };

    public ActivityCallback(String methodName) {
        super(methodName);
    }

    private ActivityCallback(Parcel in) {
        super(in);
    }

    @Nullable
    @Override
    protected Object findOwner(@Nullable Activity activity) {
        return current(activity);
    }
}
