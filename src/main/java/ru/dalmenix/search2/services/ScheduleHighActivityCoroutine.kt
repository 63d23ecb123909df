/*
 * Plans the next high-activity alarm unless a future one is already pending. It stores the alarm's
 * time so that a restart can set it again.
 */
package ru.dalmenix.search2.services

import android.app.AlarmManager
import android.util.Log
import org.joda.time.DateTime
import org.joda.time.LocalTime
import recommendations.TAG
import kotlin.random.Random

internal class ScheduleHighActivityCoroutine(private val handler: RecommendationsHandler) {

    suspend fun run() {

        Log.d(TAG, "scheduleHighActivity")

        val state = handler.loadState()

        // As in add-photo scheduling, a zero or past time lets planning go ahead.
        if (state.highActivityScheduled && state.highActivityTime != 0L) {
            val now = DateTime.now()
            if (now.isBefore(state.highActivityTime)) {
                Log.d(TAG, "scheduleHighActivity already scheduled")
                return
            }
        }

        // In five days at 19:58 plus a random offset of 0..9 minutes
        val nextTime = DateTime.now().plusDays(5)
            .withTime(LocalTime(19, 58).plusMinutes(Random(DateTime.now().millis).nextInt(0, 10)))

        Log.d(TAG, "scheduleHighActivity scheduled at $nextTime")
        // The offset comes from a Random seeded with the current millis. With an offset of 7, the
        // alarm fires at 20:05 five days from today, in the default zone of DateTime.now().
        handler.alarmManager?.set(
            AlarmManager.RTC_WAKEUP,
            nextTime.millis,
            handler.highActivityIntent
        )
        handler.saveState(
            state.copy(
                highActivityScheduled = true,
                highActivityTime = nextTime.millis,
            )
        )
    }
}
