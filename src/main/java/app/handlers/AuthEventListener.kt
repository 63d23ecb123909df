/*
 * Reacts to authorization events by running token, counter and storage work on the handler's
 * coroutine scope. On logout it deletes the authorized FCM token, destroys the token, zeroes four
 * sympathy counters, recreates the local database, clears the launcher badge and posts a token. On
 * login it deletes the unauthorized FCM token and then posts one.
 */
package app.handlers

import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadger
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.repositories.AuthorizationRepository

class AuthEventListener(
    private val outerContext: PrepareWhenAuthHandler
) : AuthorizationRepository.AuthListener {
    override fun onLogout() {
        // All the calls run one after another in a single launched coroutine, so postFcmToken
        // comes last in both paths.
        outerContext.coroutineScope.launch {
            outerContext.delAuthorizedFcmToken()
            outerContext.destroyToken()
            // Drop the logged-out user's sympathy counters and local data
            outerContext.indicatorsRepository.apply {
                resetCounter(CounterType.SympathyNewYouLikedCount)
                resetCounter(CounterType.SympathyNewMutualCount)
                resetCounter(CounterType.SympathyMutualCount)
                resetCounter(CounterType.SympathyYouLikedCount)
            }
            outerContext.databaseManager.apply {
                // Close the helper before deleting its file, then reopen it under "default".
                helper?.close()
                helper?.deleteDatabaseFile()
                open("default")
            }
            ShortcutBadger.applyCount(outerContext.application, 0)
            outerContext.postFcmToken()
        }
    }

    override fun onLogin(newUserId: String) {
        outerContext.coroutineScope.launch {
            outerContext.delUnauthorizedFcmToken()
            outerContext.postFcmToken()
        }
    }
}
