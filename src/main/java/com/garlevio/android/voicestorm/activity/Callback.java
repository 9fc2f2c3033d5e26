package com.garlevio.android.voicestorm.activity;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls a method of its owner by name. Only the name (and the leading arguments) is kept, and the
 * owner is looked up again from the activity at delivery time, so a callback outlives the
 * recreation of its owner: it can be put in a Bundle and handed to work that runs longer than a
 * screen.
 */
public abstract class Callback implements Parcelable {
    private static final String TAG = "Callback";
    private static final Map<Class<?>, Class<?>> BOXES = new HashMap<>();

    static {
        BOXES.put(int.class, Integer.class);
        BOXES.put(long.class, Long.class);
        BOXES.put(boolean.class, Boolean.class);
        BOXES.put(float.class, Float.class);
        BOXES.put(double.class, Double.class);
        BOXES.put(short.class, Short.class);
        BOXES.put(byte.class, Byte.class);
        BOXES.put(char.class, Character.class);
    }

    protected final String methodName;
    protected Object[] args = new Object[0];

    protected Callback(String methodName) {
        this.methodName = methodName;
    }

    protected Callback(Parcel in) {
        methodName = in.readString();
        args = in.readArray(getClass().getClassLoader());
    }

    /**
     * The activity, or the live one of its class when it has been destroyed (recreated) since
     * the work began.
     */
    @Nullable
    protected static Activity current(@Nullable Activity activity) {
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

    /** The owner whose method is called, found from the current activity; null when it is gone. */
    @Nullable
    protected abstract Object findOwner(@Nullable Activity activity);

    /**
     * Calls the owner's method with the leading arguments followed by these values. Nothing
     * happens when the owner is gone or has no such method.
     */
    public void onResult(@Nullable Activity activity, Object... values) {
        Object owner = findOwner(activity);
        if (owner == null) {
            Log.w(TAG, methodName + ": owner is gone");
            return;
        }
        Object[] all = new Object[args.length + values.length];
        System.arraycopy(args, 0, all, 0, args.length);
        System.arraycopy(values, 0, all, args.length, values.length);
        Method method = findMethod(owner.getClass(), all);
        if (method == null) {
            Log.w(TAG, owner.getClass().getName() + " has no method " + methodName + " for " + all.length + " values");
            return;
        }
        try {
            method.setAccessible(true);
            method.invoke(owner, all);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        }
    }

    @Nullable
    private Method findMethod(Class<?> type, Object[] values) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), values)) {
                    return method;
                }
            }
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] values) {
        if (types.length != values.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (values[i] == null ? types[i].isPrimitive() : !box(types[i]).isInstance(values[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        return type.isPrimitive() ? BOXES.get(type) : type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(methodName);
        dest.writeArray(args);
    }
}
