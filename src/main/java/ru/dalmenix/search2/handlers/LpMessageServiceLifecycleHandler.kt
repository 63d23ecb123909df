package ru.dalmenix.search2.handlers

import account.LpMessageService
import app.handlers.SyncCallback
import ru.dalmenix.search2.repositories.ActivityCountersRepository
import ru.dalmenix.search2.repositories.AuthorizationRepository

/**
 * Runs the message polling service while some activity of the app is started, and restarts it
 * when the user signs in or out (SyncCallback), so it polls with the new user's address.
 */
class LpMessageServiceLifecycleHandler(
    activityCountersRepository: ActivityCountersRepository,
    authorizationRepository: AuthorizationRepository,
    private val lpMessageService: LpMessageService
) {
    init {
        activityCountersRepository.startedCountLiveData.observeForever { count ->
            if ((count ?: 0) > 0) {
                lpMessageService.start()
            } else {
                lpMessageService.stop()
            }
        }
        authorizationRepository.listeners.add(SyncCallback(activityCountersRepository, lpMessageService))
    }
}
