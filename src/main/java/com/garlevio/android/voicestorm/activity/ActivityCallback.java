package com.garlevio.android.voicestorm.activity;

import android.app.Activity;
import android.os.Parcel;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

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
        if (activity == null || !activity.isDestroyed()) {
            return activity;
        }
        List<AppCompatActivity> stack = HostActivity.getActivityStack();
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() == activity.getClass()) {
                return stack.get(i);
            }
        }
        return null;
    }
}
