/*
 * Plans the next add-photo alarm. It allows at most two reminders, no second one while a future
 * one is pending, and none once an avatar exists. The first comes 50 minutes out and the second a
 * day later.
 */
package ru.dalmenix.search2.services

import android.app.AlarmManager
import android.util.Log
import org.joda.time.DateTime
import recommendations.TAG

internal class ScheduleAddPhotoCoroutine(private val handler: RecommendationsHandler) {

    suspend fun run() {
        Log.d(TAG, "scheduleAddPhoto")

        val alarmManager = handler.alarmManager
        val state = handler.loadState()

        if (state.addPhotoCount >= 2) {
            Log.d(TAG, "scheduleAddPhoto count >= 2")
            return
        }

        // A zero or past time falls through, so a flag left set by a fired alarm doesn't block
        // planning.
        if (state.addPhotoScheduled && state.addPhotoTime != 0L) {
            val now = DateTime.now()
            if (now.isBefore(state.addPhotoTime)) {
                Log.d(TAG, "scheduleAddPhoto already scheduled")
                return
            }
        }

        if (!handler.isAvatarMissing()) {
            Log.d(TAG, "scheduleAddPhoto can't scheduled")
            return
        }

        // For example, count 0 waits 50 minutes and count 1 waits 1440 minutes, which is 24 hours.
        val delayMinutes = if (state.addPhotoCount == 0) 50 else 1440
        val time = DateTime.now().plusMinutes(delayMinutes)

        Log.d(TAG, "scheduleAddPhoto scheduled at $time")
        alarmManager?.set(AlarmManager.RTC_WAKEUP, time.millis, handler.addPhotoIntent)
        handler.saveState(
            state.copy(
                addPhotoScheduled = true,
                addPhotoTime = time.millis,
            )
        )
    }
}
