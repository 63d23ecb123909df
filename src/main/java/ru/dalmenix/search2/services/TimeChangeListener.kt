package ru.dalmenix.search2.services

import kotlinx.coroutines.flow.collectLatest

/**
 * Follows the authorization state of handler.authorizationRepository: each sign-in plans the high activity
 * alarm, and the scheduler keeps one that is already pending. Sign-out is LogoutListener's.
 */
internal class TimeChangeListener(private val handler: RecommendationsHandler) {

    suspend fun run() {
        handler.authorizationRepository.isAuthorizedFlow.collectLatest { authorized ->
            if (authorized) {
                ScheduleHighActivityCoroutine(handler).run()
            }
        }
    }
}
