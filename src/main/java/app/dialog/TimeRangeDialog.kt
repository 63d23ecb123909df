/*
 * Lets the user pick a start and a stop time of day and returns them to the caller as a fragment
 * result. onCreate reads both times from the arguments as milliseconds of the day into timeRange,
 * and a missing time defaults to midnight. onCreateDialog shows both times as HH:mm and opens a
 * 24-hour TimePickerDialog when either label is tapped. Each pick replaces one half of timeRange
 * and refreshes its label, with the stop side handled by TimeRangeTimeSetListener. Save publishes
 * both values under REQUEST_KEY and closes the dialog.
 */
package app.dialog

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import dialogs.AppAlertDialog
import mint.dating.R
import org.joda.time.LocalTime

class TimeRangeDialog : DialogFragment() {
    /**
     * Set in onCreate, which runs before onCreateDialog, so the views find it initialized.
     */
    lateinit var timeRange: Pair<LocalTime, LocalTime>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var startTime = LocalTime(0, 0, 0)
        var stopTime = LocalTime(0, 0, 0)

        val args = arguments
        if (args != null) {
            if (args.containsKey("START_TIME_ARG")) {
                // Milliseconds of the day fit in an Int: 09:30 is 34,200,000, and the largest
                // value in a day is 86,399,999.
                startTime = LocalTime.fromMillisOfDay(requireArguments().getInt("START_TIME_ARG").toLong())
            }

            if (args.containsKey("STOP_TIME_ARG")) {
                stopTime = LocalTime.fromMillisOfDay(requireArguments().getInt("STOP_TIME_ARG").toLong())
            }
        }

        timeRange = Pair(startTime, stopTime)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.time_range_dialog, null)

        val startTimeTextView = view.findViewById<TextView>(R.id.start_time_text)
        val stopTimeTextView = view.findViewById<TextView>(R.id.stop_time_text)
        val saveButton = view.findViewById<Button>(R.id.save_button)

        startTimeTextView.text = timeRange.first.toString("HH:mm")
        stopTimeTextView.text = timeRange.second.toString("HH:mm")

        startTimeTextView.setOnClickListener {
            val timePickerDialog = TimePickerDialog(context, { _, hourOfDay, minute ->
                    timeRange = LocalTime(hourOfDay, minute, 0) to timeRange.second
                    startTimeTextView.text = timeRange.first.toString("HH:mm")
                },
                timeRange.first.hourOfDay, timeRange.first.minuteOfHour, true)

            timePickerDialog.show()
        }

        stopTimeTextView.setOnClickListener {
            val timePickerDialog = TimePickerDialog(context, TimeRangeTimeSetListener(this, stopTimeTextView),
                timeRange.second.hourOfDay, timeRange.second.minuteOfHour, true)

            timePickerDialog.show()
        }

        saveButton.setOnClickListener {
            // The result bundle reuses the argument keys, so a caller can pass it straight back as
            // arguments to reopen the dialog with the saved range.
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(
                    "START_TIME_ARG" to timeRange.first.millisOfDay,
                    "STOP_TIME_ARG" to timeRange.second.millisOfDay
                )
            )
            dismiss()
        }

        val dialog = AppAlertDialog(requireContext())

        dialog.setTitle(R.string.time_range_dialog_title)
        dialog.setBodyView(view)

        return dialog
    }

    companion object {
        val REQUEST_KEY = TimeRangeDialog::class.java.name + "_REQUEST_KEY"
    }
}
