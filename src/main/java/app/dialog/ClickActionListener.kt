/*
 * Click handler whose action is chosen by kind. Owner and payload are cast to the types that kind
 * needs, so a mismatched pair throws ClassCastException on click. Kind 0 opens a time picker for a
 * TimeRangeDialog, and any other kind opens the blacklist from an activity.
 */
package app.dialog

import android.app.Activity
import android.app.TimePickerDialog
import android.view.View
import android.widget.TextView
import account.TransitionManager
import app.links.ServiceDelegate
import org.joda.time.LocalTime
import ru.dalmenix.search2.activities.registration.RegistrationActivity

class ClickActionListener(private val kind: Int, private val owner: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val picker = owner as TimeRangeDialog
                val display = payload as TextView
                val listener = TimeSetListener(picker, display)
                // The 24-hour picker starts at the hour and minute of timeRange.b. TimeSetListener
                // stores the picked time in timeRange.first and shows it in the TextView.
                val dialog = TimePickerDialog(picker.context, listener,
                    (picker.timeRange.b as LocalTime).hourOfDay, (picker.timeRange.b as LocalTime).minuteOfHour, true)
                dialog.show()
            }
            else -> {
                val activity = owner as Activity
                val locator = payload as ServiceDelegate
                (locator.getValue(RegistrationActivity.Companion.delegatedProperties[0]) as TransitionManager).openBlacklist(activity)
            }
        }
    }
}
