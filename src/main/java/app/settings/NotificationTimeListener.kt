/*
 * Serves two screens. As a fragment-result listener it reads start and stop times from the result
 * bundle into a Range, stores the Range in NotificationsSettingsFragment's settings and updates
 * the time text. As a select listener it clears the date error on BillingSmsComplaintFragment.
 * Each callback casts the held fragment to its own type, so registering it on the other screen
 * throws ClassCastException.
 */
package app.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import billing2.BillingSmsComplaintFragment
import mint.dating.R
import org.joda.time.LocalTime
import org.quanotro.Range
import ru.dalmenix.search2.widgets.SelectWidget

class NotificationTimeListener(val fragment: Fragment) : FragmentResultListener, SelectWidget.OnSelectListener {

    /**
     * A missing key leaves that end of the range at 00:00.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment as NotificationsSettingsFragment
        var fromTime = LocalTime(0, 0)
        var toTime = LocalTime(0, 0)
        result.let {
            if (it.containsKey("START_TIME_ARG")) {
                // Values are milliseconds since midnight; for example, 30600000 becomes 08:30.
                fromTime = LocalTime.fromMillisOfDay(it.getLong("START_TIME_ARG", 0L))
            }
            if (it.containsKey("STOP_TIME_ARG")) {
                toTime = LocalTime.fromMillisOfDay(it.getLong("STOP_TIME_ARG", 0L))
            }
        }
        val value = Range(fromTime, toTime)
        fragment.notificationsSettings.setTimeRange(value, fragment.isActive)

        // If the view is already gone, only the stored settings change.
        fragment.view?.let {
            fragment.setTimeRangeText(it.findViewById(R.id.time_range_text), value)
        }
    }

    override fun onSelect(id: Int) {
        fragment as BillingSmsComplaintFragment
        fragment.binding.requestDateView.setError("")
        fragment.binding.monthView.setHoldErrorState(false)
    }
}
