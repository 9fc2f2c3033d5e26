/*
 * Finds a fragment again by the class name, tag and id saved from it, so a named method call can
 * reach the fragment that now stands in its place. setTarget records the three keys and keeps the
 * instance. findOwner returns that instance while it is still added to the activity; otherwise it
 * searches the activity's fragments depth first and keeps the match. Only the three keys go into
 * the parcel, not the instance.
 */
package com.garlevio.android.voicestorm.activity;

import android.app.Activity;
import android.os.Parcel;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Calls a method of a fragment by name. The fragment is found again by its class, tag and id in
 * the activity that receives the result, so the call reaches the fragment that replaced it after
 * a configuration change.
 */
public class FragmentCallback extends Callback {
    public static final Creator<FragmentCallback> CREATOR = new Creator<FragmentCallback>() {
        @Override
        public FragmentCallback createFromParcel(Parcel in) {
            return new FragmentCallback(in);
        }

        @Override
        public FragmentCallback[] newArray(int size) {
            return new FragmentCallback[size];
        }
    };

    /**
     * Held only in memory, so it is null after unparcelling until findOwner fills it again.
     */
    private Fragment target;
    private String targetClass;
    private String targetTag;
    private int targetId;

    private FragmentCallback(String methodName) {
        super(methodName);
    }

    private FragmentCallback(Parcel in) {
        super(in);
        targetClass = in.readString();
        targetTag = in.readString();
        targetId = in.readInt();
    }

    public static FragmentCallback create(String methodName) {
        return new FragmentCallback(methodName);
    }

    /**
     * The fragment must not be null; its class, tag and id are read now so they outlive this
     * instance.
     */
    public FragmentCallback setTarget(Fragment fragment) {
        target = fragment;
        targetClass = fragment.getClass().getName();
        targetTag = fragment.getTag();
        targetId = fragment.getId();
        return this;
    }

    /** Values put before the delivered ones in the call. */
    public FragmentCallback withArgs(Object... leadingArgs) {
        // Replaces any values set earlier rather than adding to them.
        args = leadingArgs;
        return this;
    }

    @Nullable
    @Override
    protected Object findOwner(@Nullable Activity activity) {
        activity = current(activity);
        // The kept instance wins while it is added and, when an activity is given, hosted by that
        // activity.
        if (target != null && target.isAdded() && (activity == null || target.getActivity() == activity)) {
            return target;
        }
        if (activity == null && target != null) {
            // With no activity given, the kept fragment's own activity is searched instead.
            activity = target.getActivity();
        }
        if (!(activity instanceof FragmentActivity) || targetClass == null) {
            return null;
        }
        Fragment found = find(((FragmentActivity) activity).getSupportFragmentManager());
        if (found != null) {
            // Keeping the match lets later calls return it without searching again.
            target = found;
        }
        return found;
    }

    @Nullable
    private Fragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Tags compare null-safely: a null saved tag matches only fragments that have no tag.
            if (fragment.getClass().getName().equals(targetClass) && fragment.getId() == targetId
                    && (targetTag == null ? fragment.getTag() == null : targetTag.equals(fragment.getTag()))) {
                return fragment;
            }
            // getChildFragmentManager throws on a fragment with no host, so only added fragments
            // are searched into.
            if (fragment.isAdded()) {
                Fragment child = find(fragment.getChildFragmentManager());
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written in the order the Parcel constructor reads them, after the superclass's own
        // fields.
        dest.writeString(targetClass);
        dest.writeString(targetTag);
        dest.writeInt(targetId);
    }
}
