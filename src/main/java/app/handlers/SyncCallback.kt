/*
 * Restarts the message service on each logout, and on login only when the tracker reports at least
 * one started activity; a missing count is taken as zero.
 */
package app.handlers

import account.LpMessageService
import ru.dalmenix.search2.repositories.ActivityTracker
import ru.dalmenix.search2.repositories.AuthorizationRepository

internal class SyncCallback(
    private val repository: ActivityTracker,
    private val syncer: LpMessageService
) : AuthorizationRepository.AuthListener {

    override fun onLogout() {
        syncer.stop()
        syncer.start()
    }

    override fun onLogin(login: String) {
        val startedCount: Int? = repository.startedCountLiveData.value

        if ((startedCount ?: 0) > 0) {
            syncer.stop()
            syncer.start()
        }
    }
}
