package com.garlevio.android.voicestorm.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;
import java.util.Date;

import edu.ohsu.now.R;

/**
 * Picks the date and time a share goes out. The result holds the dialog's arguments, the button
 * (RESULT_CODE) and the date picked (getSelectedDate).
 */
public class ScheduleShareDialog extends GenericDialogFragment {
    public static final String TAG = ScheduleShareDialog.class.getName() + ".TAG";
    /** Argument: the date shown first, in milliseconds; an hour from now when absent. */
    public static final String ARG_SCHEDULED_DATE = "com.garlevio.android.voicestorm.ScheduledDate";
    private static final String RESULT_DATE = "com.garlevio.android.voicestorm.SelectedDate";

    private DatePicker datePicker;
    private TimePicker timePicker;

    public static Date getSelectedDate(Bundle result) {
        return new Date(result.getLong(RESULT_DATE));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_schedule_share, null);
        datePicker = view.findViewById(R.id.schedule_share_date);
        timePicker = view.findViewById(R.id.schedule_share_time);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(getArguments() != null && getArguments().containsKey(ARG_SCHEDULED_DATE)
                ? getArguments().getLong(ARG_SCHEDULED_DATE) : System.currentTimeMillis() + 3600_000L);
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(start.get(Calendar.MINUTE));
        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(android.R.string.ok, this::onButton)
                .setNegativeButton(android.R.string.cancel, this::onButton)
                .create();
    }

    @Override
    protected void addResult(Bundle result) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute());
        result.putLong(RESULT_DATE, picked.getTimeInMillis());
    }
}
