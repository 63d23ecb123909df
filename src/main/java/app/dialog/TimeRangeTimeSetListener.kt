package app.dialog

import android.app.TimePickerDialog
import android.widget.TextView
import android.widget.TimePicker
import org.joda.time.LocalTime

/**
 * Stores the picked time as the end of the dialog's time range and shows it in [timeText].
 */
class TimeRangeTimeSetListener(private val dialog: TimeRangeDialog, private val timeText: TextView) :
        TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Seconds are set to 59 so the end covers its whole minute, e.g. 18:30 becomes 18:30:59.
        val timeRange = dialog.timeRange.first to LocalTime(hourOfDay, minute, 59)
        dialog.timeRange = timeRange
        timeText.text = timeRange.second.toString("HH:mm")
    }
}
