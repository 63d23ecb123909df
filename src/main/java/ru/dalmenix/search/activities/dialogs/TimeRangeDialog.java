/*
 * Lets the user pick a start and stop time of day and returns the pair as a fragment result under
 * REQUEST_KEY. Times travel as milliseconds of day. create stores them as arguments, onCreate
 * rebuilds the range field from them, and each time picker replaces one bound. The save button
 * then publishes both bounds, and getTimeFromData turns them back into a range.
 */
package ru.dalmenix.search.activities.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import org.joda.time.LocalTime;
import org.quanotro.Range;

import ru.dalmenix.search.R;
import ru.dalmenix.search.widgets.TaborDialogBuilder;

public class TimeRangeDialog extends DialogFragment {
    private static final String START_TIME_ARG = "START_TIME_ARG";
    private static final String STOP_TIME_ARG = "STOP_TIME_ARG";
    /**
     * Listeners register for this key on the parent fragment manager to receive the saved range.
     */
    public static final String REQUEST_KEY = TimeRangeDialog.class.getName() + "_REQUEST_KEY";

    private Range<LocalTime> timeRange;

    public static TimeRangeDialog create(final Range<LocalTime> timeRange) {
        final Bundle arguments = new Bundle();
        // Milliseconds of day fit in an int, since a day has 86,400,000 ms.
        arguments.putInt(START_TIME_ARG, timeRange.getLower().getMillisOfDay());
        arguments.putInt(STOP_TIME_ARG, timeRange.getUpper().getMillisOfDay());
        final TimeRangeDialog dialog = new TimeRangeDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each bound whose argument is missing defaults to midnight.
        LocalTime startTime = new LocalTime(0, 0, 0);
        LocalTime stopTime = new LocalTime(0, 0, 0);
        final Bundle arguments = getArguments();

        if (arguments != null) {
            if (arguments.containsKey(START_TIME_ARG)) {
                startTime = LocalTime.fromMillisOfDay(getArguments().getInt(START_TIME_ARG));
            }

            if (arguments.containsKey(STOP_TIME_ARG)) {
                stopTime = LocalTime.fromMillisOfDay(getArguments().getInt(STOP_TIME_ARG));
            }
        }

        // The range is built once here; the picker callbacks later replace it with new Range
        // objects through withLower and withUpper.
        timeRange = new Range<>(startTime, stopTime);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view = inflater.inflate(R.layout.time_range_dialog, null);

        final TaborDialogBuilder taborDialogBuilder = new TaborDialogBuilder(getContext());

        taborDialogBuilder.setTitle(R.string.time_range_dialog_title);
        taborDialogBuilder.setContent(view);

        final TextView startTimeText = view.findViewById(R.id.start_time_text);
        final TextView stopTimeText = view.findViewById(R.id.stop_time_text);
        final Button saveButton = view.findViewById(R.id.save_button);

        startTimeText.setText(timeRange.getLower().toString("HH:mm"));
        stopTimeText.setText(timeRange.getUpper().toString("HH:mm"));

        startTimeText.setOnClickListener(v -> {
            // Opens a 24-hour picker at the current start time, and the picked start always gets 0
            // seconds.
            new TimePickerDialog(getContext(), (view1, hourOfDay, minute) -> {
                timeRange = timeRange.withLower(new LocalTime(hourOfDay, minute, 0));
                startTimeText.setText(timeRange.getLower().toString("HH:mm"));
            }, timeRange.getLower().getHourOfDay(), timeRange.getLower().getMinuteOfHour(), true).show();
        });

        stopTimeText.setOnClickListener(v -> {
            new TimePickerDialog(getContext(), (view1, hourOfDay, minute) -> {
                // The stop bound gets 59 seconds, so picking 18:30 stores 18:30:59 while the label
                // still shows 18:30, which makes the stop bound reach the end of that minute.
                timeRange = timeRange.withUpper(new LocalTime(hourOfDay, minute, 59));
                stopTimeText.setText(timeRange.getUpper().toString("HH:mm"));
            }, timeRange.getUpper().getHourOfDay(), timeRange.getUpper().getMinuteOfHour(), true).show();
        });

        saveButton.setOnClickListener(v -> {
            Bundle result = new Bundle();
            // Written as longs, which getTimeFromData reads back with getLong. For example, 08:00
            // is 28,800,000 and a stop of 18:30:59 is 66,659,000.
            result.putLong(START_TIME_ARG, timeRange.getLower().getMillisOfDay());
            result.putLong(STOP_TIME_ARG, timeRange.getUpper().getMillisOfDay());
            getParentFragmentManager().setFragmentResult(TimeRangeDialog.REQUEST_KEY, result);

            // Only the save button sets a result; closing the dialog any other way sends nothing.
            dismiss();
        });

        return taborDialogBuilder.build();
    }

    /**
     * Rebuilds the range from a result bundle; a null bundle or a missing key gives midnight for
     * that bound.
     */
    public static Range<LocalTime> getTimeFromData(final Bundle data) {
        LocalTime startTime = new LocalTime(0, 0, 0);
        LocalTime stopTime = new LocalTime(0, 0, 0);

        if (data != null) {
            if (data.containsKey(START_TIME_ARG)) {
                startTime = LocalTime.fromMillisOfDay(data.getLong(START_TIME_ARG, 0L));
            }

            if (data.containsKey(STOP_TIME_ARG)) {
                stopTime = LocalTime.fromMillisOfDay(data.getLong(STOP_TIME_ARG, 0L));
            }
        }

        return new Range<>(startTime, stopTime);
    }
}
