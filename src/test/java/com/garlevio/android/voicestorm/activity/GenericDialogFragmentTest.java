/*
 * Shows two dialogs for a fragment that implements DialogCallback, presses the positive button on
 * each and inspects the Bundle passed back. GenericDialogFragment returns the pressed button under
 * KEY_BUTTON, together with the extras it was created with. ScheduleShareDialog returns a result
 * from which getSelectedDate recovers the date it was opened with. The main looper is idled after
 * each show and click, so the dialog exists and the callback has run before the asserts.
 */
package com.garlevio.android.voicestorm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenericDialogFragmentTest {
    public static class AskingFragment extends Fragment implements GenericDialogFragment.DialogCallback {
        Bundle result;

        @Override
        public void onDialogButtonPressed(Bundle result) {
            this.result = result;
        }
    }

    @Test
    public void thePressedButtonComesBackWithTheDialogArgumentsAndThePickedDate() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        AskingFragment asking = new AskingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(asking, "asking").commitNow();

        Bundle extras = new Bundle();
        extras.putLongArray("SHARE_IDS", new long[] {4, 5});
        GenericDialogFragment question = GenericDialogFragment.newInstance("Acknowledge", "Did you read it?", extras);
        // Both arguments are the asking fragment, which then receives onDialogButtonPressed.
        question.setDialogCallback(asking, asking);
        question.show(activity.getSupportFragmentManager(), GenericDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) question.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, asking.result.getInt(GenericDialogFragment.KEY_BUTTON));
        // Element 1 of the long array comes back as 5, so the extras given to newInstance are
        // returned intact.
        assertEquals(5, asking.result.getLongArray("SHARE_IDS")[1]);

        // Tomorrow, on a whole minute: the picker holds minutes and no past days.
        long scheduled = (System.currentTimeMillis() / 60000 + 24 * 60) * 60000;
        Bundle args = new Bundle();
        args.putLong(ScheduleShareDialog.ARG_SCHEDULED_DATE, scheduled);
        ScheduleShareDialog schedule = new ScheduleShareDialog();
        schedule.setArguments(args);
        schedule.setDialogCallback(asking, asking);
        schedule.show(activity.getSupportFragmentManager(), ScheduleShareDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) schedule.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The times match exactly, so confirming without edits keeps both the day and the minute.
        assertEquals(scheduled, ScheduleShareDialog.getSelectedDate(asking.result).getTime());
    }
}
