/*
 * Handles a fired add-photo alarm while the avatar is still missing: it counts the reminder,
 * clears the scheduled flag so the next one can be planned, launches that planning and posts a
 * no-avatar event.
 */
package ru.dalmenix.search2.services

import android.util.Log
import app.events2.NoAvatarEvent
import kotlinx.coroutines.launch
import recommendations.TAG

internal class ProcessAddPhotoCoroutine(private val handler: RecommendationsHandler) {

    suspend fun run() {
        if (!handler.isAvatarMissing()) return

        val state = handler.loadState()
        handler.saveState(
            state.copy(
                addPhotoCount = state.addPhotoCount + 1,
                addPhotoScheduled = false,
            )
        )

        // plan next photo alarm
        handler.scope.launch {
            ScheduleAddPhotoCoroutine(handler).run()
        }

        Log.d(TAG, "scheduleAddPhoto processed")

        // The kind uses the count read before the increment, so the first reminder (count 0) posts
        // Fist.
        handler.eventBus.post(
            NoAvatarEvent(kind = if (state.addPhotoCount == 0) NoAvatarEvent.Kind.Fist else NoAvatarEvent.Kind.Second)
        )
    }
}
