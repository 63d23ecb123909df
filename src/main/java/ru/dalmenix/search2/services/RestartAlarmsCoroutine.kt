/*
 * Sets alarms again from stored state. The high-activity and add-photo alarms are set again only
 * if they are still flagged and their times lie in the future. Continue-registration scheduling is
 * launched with forceAlarm, so a reminder that is already scheduled is set again.
 */
package ru.dalmenix.search2.services

import android.app.AlarmManager
import android.util.Log
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import recommendations.TAG

internal class RestartAlarmsCoroutine(private val handler: RecommendationsHandler) {

    suspend fun run() {
        val alarmManager = handler.alarmManager
        Log.d(TAG, "Restart alarms")

        val state = handler.loadState()

        if (state.highActivityScheduled) {
            val now = DateTime.now()
            // A past time is skipped rather than fired, and the flag stays set;
            // ScheduleHighActivityCoroutine treats a past time as not scheduled.
            if (now.isBefore(state.highActivityTime)) {
                Log.d(TAG, "highActivityScheduled restart")
                alarmManager?.set(
                    AlarmManager.RTC_WAKEUP,
                    state.highActivityTime,
                    handler.highActivityIntent
                )
            }
        }
        handler.scope.launch {
            ScheduleContinueRegistrationCoroutine(handler, forceAlarm = true).run()
        }

        if (state.addPhotoScheduled) {
            val now = DateTime.now()
            if (now.isBefore(state.addPhotoTime) && handler.isAvatarMissing()) {
                Log.d(TAG, "addPhotoScheduled restart")
                alarmManager?.set(
                    AlarmManager.RTC_WAKEUP,
                    state.addPhotoTime,
                    handler.addPhotoIntent
                )
            }
        }
    }
}
