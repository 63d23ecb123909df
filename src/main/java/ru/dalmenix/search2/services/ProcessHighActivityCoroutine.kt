/*
 * Handles a fired high-activity alarm: it clears the scheduled flag, posts a like event and
 * launches planning of the next alarm, which the cleared flag lets go ahead.
 */
package ru.dalmenix.search2.services

import android.util.Log
import app.events2.LikeEvent
import kotlinx.coroutines.launch
import recommendations.TAG

internal class ProcessHighActivityCoroutine(private val handler: RecommendationsHandler) {

    suspend fun run() {
        handler.saveState(
            handler.loadState().copy(
                highActivityScheduled = false,
            )
        )

        Log.d(TAG, "scheduleHighActivity processed")

        handler.eventBus.post(
            LikeEvent()
        )

        // plan next high activity alarm
        handler.scope.launch {
            ScheduleHighActivityCoroutine(handler).run()
        }
    }

}
