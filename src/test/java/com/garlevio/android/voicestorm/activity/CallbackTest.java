/*
 * Checks that a FragmentCallback, created with a method name and a target fragment, can be
 * parcelled inside a saved bundle and restored. After the activity is recreated, calling onResult
 * on the restored callback reaches the new fragment with the stored arguments followed by the
 * result. The owner's method is private and marked @CallbackKeep, and it is found by name; a name
 * the owner lacks is passed over without effect.
 */
package com.garlevio.android.voicestorm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CallbackTest {
    public static class OwnerFragment extends Fragment {
        String received;

        @CallbackKeep
        private void onLoaded(long categoryId, String result) {
            received = categoryId + ":" + result;
        }
    }

    @Test
    public void fragmentCallbackReachesTheRecreatedFragmentWithItsArguments() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        OwnerFragment first = new OwnerFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(first, "owner").commitNow();
        // The stored 7L comes before the value given to onResult, so the call becomes onLoaded(7,
        // "posts").
        FragmentCallback callback = FragmentCallback.create("onLoaded").setTarget(first).withArgs(7L);
        // Kept in saved state: only the parcelled form survives.
        Bundle saved = new Bundle();
        saved.putParcelable("callback", callback);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The bundle is rebuilt from the parcel with this test's class loader so that the
        // callback's Parcelable can be read back as a new object.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        controller.recreate();
        FragmentActivity activity = controller.get();
        // Recreation replaced the fragment; the "owner" tag is how the new instance is found.
        OwnerFragment second = (OwnerFragment) activity.getSupportFragmentManager().findFragmentByTag("owner");
        assertNotSame(first, second);

        FragmentCallback kept = restored.getParcelable("callback");
        // Given the recreated activity, the restored callback delivers to second, and first stays
        // untouched.
        kept.onResult(activity, "posts");
        assertEquals("7:posts", second.received);
        assertNull(first.received);

        // A name the owner does not have is passed over.
        FragmentCallback.create("fetchUserBookmarks").setTarget(second).onResult(activity);
        // The original callback, whose target was the replaced fragment, leaves second's value
        // unchanged as well.
        callback.onResult(activity, 3);
        assertEquals("7:posts", second.received);
    }
}
