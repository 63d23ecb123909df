/*
 * Stores the picked time as the first element of the TimeRangeDialog's range, keeping the second,
 * and shows it as HH:mm, so 9 and 5 display as "09:05".
 */
package app.dialog

import android.app.TimePickerDialog
import android.widget.TextView
import android.widget.TimePicker
import org.joda.time.LocalTime

class TimeSetListener(
    private val picker: TimeRangeDialog,
    private val display: TextView
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(picker: TimePicker?, hour: Int, minute: Int) {
        val newLocalTime = LocalTime(hour, minute, 0)
        // this.picker is needed because the parameter shadows the field.
        this.picker.timeRange = newLocalTime to this.picker.timeRange.second
        display.text = this.picker.timeRange.first.toString("HH:mm")
    }

}
