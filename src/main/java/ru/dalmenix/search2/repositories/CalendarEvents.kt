/*
 * Decides once whether the current moment lies in the month from December 15 midnight, caches that
 * answer, and lets the caller switch it off for this object's lifetime.
 */
package ru.dalmenix.search2.repositories

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class CalendarEvents {
    private var isSnow: Boolean? = null

    fun hasSnow(): Boolean {
        if (isSnow == null) {
            val calendar = GregorianCalendar()
            val now = Date()
            // Snow season starts on December 15 and lasts one month
            calendar.set(calendar[Calendar.YEAR], Calendar.DECEMBER, 15, 0, 0, 0)
            // On dates before this year's December 15, such as January 5, the window started last
            // December, so the start moves back one year.
            if (now.before(calendar.time)) {
                calendar.add(Calendar.YEAR, -1)
            }
            val from = calendar.time
            calendar.add(Calendar.MONTH, 1)
            val to = calendar.time
            isSnow = now.after(from) && now.before(to)
        }
        return isSnow!!
    }

    fun snowShowed() {
        // Later hasSnow calls return false without recomputing, because the cached value is no
        // longer null.
        isSnow = false
    }
}
