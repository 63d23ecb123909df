/*
 * Lets the user pick a start and end time of day and returns them to the parent fragment manager
 * under REQUEST_KEY. create stores the initial range as milliseconds of day in arguments, and
 * onCreate turns them into the timeRange field. Each time picker replaces one end of that range
 * and updates its label. The save button publishes both ends as Long millis, which getTimeFromData
 * converts back into a LocalTime range for the receiver.
 */
package ru.dalmenix.search2.dialogs

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import org.joda.time.LocalTime
import ru.dalmenix.search.R

class TimeRangeDialog : DialogFragment() {

    companion object {
        /**
         * The parent's result listener must use this key to receive the saved range.
         */
        @JvmField
        val REQUEST_KEY = TimeRangeDialog::class.java.name + "_REQUEST_KEY"

        private const val START_TIME_ARG = "START_TIME_ARG"
        private const val STOP_TIME_ARG = "STOP_TIME_ARG"

        @JvmStatic
        fun create(defaultTimeRange: ClosedRange<LocalTime>): TimeRangeDialog =
            TimeRangeDialog().apply {
                // millisOfDay is an Int here, which is why onCreate reads these values with
                // getInt.
                arguments = bundleOf(
                    START_TIME_ARG to defaultTimeRange.start.millisOfDay,
                    STOP_TIME_ARG to defaultTimeRange.endInclusive.millisOfDay,
                )
            }

        @JvmStatic
        fun getTimeFromData(data: Bundle?): ClosedRange<LocalTime> {
            var from = LocalTime(0, 0, 0)
            var to = LocalTime(0, 0, 0)
            data?.let { out ->
                if (out.containsKey(START_TIME_ARG)) {
                    from = LocalTime.fromMillisOfDay(out.getLong(START_TIME_ARG))
                }
                if (out.containsKey(STOP_TIME_ARG)) {
                    to = LocalTime.fromMillisOfDay(out.getLong(STOP_TIME_ARG))
                }
            }
            return from..to
        }
    }

    /**
     * Assigned in onCreate before onCreateDialog reads it; the picker callbacks replace the whole
     * range.
     */
    private lateinit var timeRange: ClosedRange<LocalTime>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var from = LocalTime(0, 0, 0)
        var to = LocalTime(0, 0, 0)
        arguments?.let { arguments: Bundle ->
            if (arguments.containsKey(START_TIME_ARG)) {
                // Reads with getInt to match create, because getLong on an Int entry would fall
                // back to its default.
                from = LocalTime.fromMillisOfDay(requireArguments().getInt(START_TIME_ARG).toLong())
            }
            if (arguments.containsKey(STOP_TIME_ARG)) {
                to = LocalTime.fromMillisOfDay(requireArguments().getInt(STOP_TIME_ARG).toLong())
            }
        }
        timeRange = from..to
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content: View = LayoutInflater
            .from(context)
            .inflate(R.layout.time_range_dialog, null)

        val startTimeText = content.findViewById<TextView>(R.id.start_time_text)
        val stopTimeText = content.findViewById<TextView>(R.id.stop_time_text)
        val saveButton = content.findViewById<Button>(R.id.save_button)

        // The labels show only hours and minutes, so the 59 seconds added to an end time never
        // appear.
        startTimeText.text = timeRange.start.toString("HH:mm")
        stopTimeText.text = timeRange.endInclusive.toString("HH:mm")

        startTimeText.setOnClickListener {
            TimePickerDialog(
                context,
                { _, hour, minute ->
                    val newStartTime = LocalTime(
                        hour,
                        minute,
                        0,
                    )
                    // The start gets 0 seconds so it begins at the top of the chosen minute; it is
                    // replaced without being compared to the end.
                    timeRange = newStartTime..timeRange.endInclusive
                    startTimeText.text = newStartTime.toString("HH:mm")
                },
                timeRange.start.hourOfDay,
                timeRange.start.minuteOfHour,
                true
            ).show()
        }

        stopTimeText.setOnClickListener {
            TimePickerDialog(
                context,
                { _, hour, minute ->
                    // The end of the range covers the whole chosen minute
                    val newEndTime = LocalTime(
                        hour,
                        minute,
                        59,
                    )
                    // Picking 18:30 stores 18:30:59, whose millisOfDay is 66,659,000, so the saved
                    // end includes every second of that minute.
                    timeRange = timeRange.start..newEndTime
                    stopTimeText.text = newEndTime.toString("HH:mm")
                },
                timeRange.endInclusive.hourOfDay,
                timeRange.endInclusive.minuteOfHour,
                true
            ).show()
        }

        saveButton.setOnClickListener {
            // The values are widened to Long to match getTimeFromData's getLong reads, unlike the
            // Int form stored in arguments.
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY,
                bundleOf(
                    START_TIME_ARG to timeRange.start.millisOfDay.toLong(),
                    STOP_TIME_ARG to timeRange.endInclusive.millisOfDay.toLong(),
                )
            )

            dismiss()
        }

        return AlertViewDialog(requireContext()).apply {
            setTitle(R.string.time_range_dialog_title)
            setContent(content)
        }
    }
}
