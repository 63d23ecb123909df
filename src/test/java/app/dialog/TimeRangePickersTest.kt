/*
 * Drives the two time-set listeners against one TimeRangeDialog and one TextView. TimeSetListener
 * replaces the range's start with the picked time at second 0 and keeps the end.
 * TimeRangeTimeSetListener replaces the end with second 59 and keeps the start. Each listener
 * writes the picked time to the view as zero-padded HH:mm.
 */
package app.dialog

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeRangePickersTest {

    @Test
    fun startTakesWholeMinuteEndCoversItAndEachKeepsTheOtherBound() {
        val dialog = TimeRangeDialog()
        dialog.timeRange = LocalTime(8, 0, 0) to LocalTime(20, 0, 59)
        val display = TextView(RuntimeEnvironment.getApplication())

        // A null TimePicker is passed, so the listeners must take the time only from the hour and
        // minute arguments.
        TimeSetListener(dialog, display).onTimeSet(null, 9, 5)
        assertEquals(LocalTime(9, 5, 0) to LocalTime(20, 0, 59), dialog.timeRange)
        assertEquals("09:05", display.text.toString())

        // 18:30 is stored as 18:30:59, so the end covers the whole picked minute.
        TimeRangeTimeSetListener(dialog, display).onTimeSet(null, 18, 30)
        assertEquals(LocalTime(9, 5, 0) to LocalTime(18, 30, 59), dialog.timeRange)
        assertEquals("18:30", display.text.toString())
    }
}
