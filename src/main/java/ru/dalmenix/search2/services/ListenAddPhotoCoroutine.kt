/*
 * Keeps the add-photo reminder in step with whether the current profile has an avatar. Each new
 * profile id switches observation to that profile; a profile without an avatar launches scheduling
 * in the handler's scope, while one with an avatar stops further reminders.
 */
package ru.dalmenix.search2.services

import android.util.Log
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import recommendations.TAG

internal class ListenAddPhotoCoroutine(private val handler: RecommendationsHandler) {

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun run() {
        handler.authorizationRepository.currentIdFlow.flatMapLatest { profileId ->
            handler.profileRepository.observeProfile(profileId)
        }.collectLatest { profile ->
            if (!profile.profileInfo.avatar.isAvatar) {
                handler.scope.launch {
                    ScheduleAddPhotoCoroutine(handler).run()
                }
                return@collectLatest
            }

            // Avatar added, cancel schedule
            val state = handler.loadState()
            // A count of 2 makes ScheduleAddPhotoCoroutine stop at its count >= 2 check.
            handler.saveState(
                state.copy(
                    addPhotoCount = 2,
                )
            )

            if (state.addPhotoScheduled) {
                Log.d(TAG, "scheduleAddPhoto cancelled")
                handler.alarmManager?.cancel(handler.addPhotoIntent)
            }
        }
    }
}
