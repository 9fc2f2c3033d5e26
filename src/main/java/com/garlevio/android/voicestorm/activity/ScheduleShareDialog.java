/*
 * Builds a date picker and a time picker, stacked in a scroll view and set to the given or default
 * start. Both OK and Cancel go through GenericDialogFragment's onButton, whose result this class
 * extends with the picked time in milliseconds.
 */
package com.garlevio.android.voicestorm.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;
import java.util.Date;

import edu.ohsu.now.R;

/**
 * Asks for the day and time of a scheduled share. It starts at {@link #ARG_SCHEDULED_DATE}
 * (milliseconds) when given, else an hour from now; the result also holds the picked time, read
 * with {@link #getSelectedDate(Bundle)}.
 */
public class ScheduleShareDialog extends GenericDialogFragment {
    public static final String TAG = "ScheduleShareDialog";
    public static final String ARG_SCHEDULED_DATE = "com.garlevio.android.voicestorm.ScheduledDate";
    private static final String RESULT_SELECTED_DATE = "com.garlevio.android.voicestorm.SelectedDate";

    /**
     * Kept from onCreateDialog so buildResult can read the pickers; they exist before any button
     * can be pressed.
     */
    private DatePicker datePicker;
    private TimePicker timePicker;

    /** The picked time; null when the result has none. */
    @Nullable
    public static Date getSelectedDate(Bundle result) {
        // getLong gives 0 for a missing key, so the key is checked to return null rather than the
        // 1970 epoch.
        return result.containsKey(RESULT_SELECTED_DATE) ? new Date(result.getLong(RESULT_SELECTED_DATE)) : null;
    }

    @SuppressWarnings("deprecation")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        Calendar start = Calendar.getInstance();
        if (args.containsKey(ARG_SCHEDULED_DATE)) {
            start.setTimeInMillis(args.getLong(ARG_SCHEDULED_DATE));
        } else {
            // Calendar.add rolls over the day: at 23:30 the default start becomes 00:30 of the
            // next day.
            start.add(Calendar.HOUR_OF_DAY, 1);
        }
        datePicker = new DatePicker(requireContext());
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        // Days before today cannot be chosen; the lower bound is one second before now.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        timePicker = new TimePicker(requireContext());
        // HOUR_OF_DAY runs 0 to 23, the range setCurrentHour takes.
        timePicker.setCurrentHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(start.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(layout);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.schedule_share_title)
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, this::onButton)
                .setNegativeButton(android.R.string.cancel, this::onButton)
                .create();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Bundle buildResult(int button) {
        // Runs for Cancel too, so callers check KEY_BUTTON before using the date.
        Bundle result = super.buildResult(button);
        Calendar picked = Calendar.getInstance();
        // DatePicker counts months from 0 like Calendar, so no shift is needed; the time is read
        // in the default time zone.
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        // Seconds and milliseconds are zeroed so the result is a whole minute, such as
        // 15:30:00.000.
        picked.set(Calendar.MILLISECOND, 0);
        result.putLong(RESULT_SELECTED_DATE, picked.getTimeInMillis());
        return result;
    }
}
