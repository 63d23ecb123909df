package app.dialog

import android.app.TimePickerDialog
import android.widget.TextView
import org.joda.time.LocalTime

class TimeRangeClickListener(
    private val picker: TimeRangeDialog,
    private val display: TextView
) : android.view.View.OnClickListener {
    override final fun onClick(view: android.view.View?) {
        // Seeded from the end of timeRange in 24-hour mode; TimeRangeTimeSetListener receives the picked
        // time.
        TimePickerDialog(picker.context,
                TimeRangeTimeSetListener(picker, display),
                picker.timeRange.second.hourOfDay,
                picker.timeRange.second.minuteOfHour,
                true).show()
    }

}
