package recommendations

import android.util.Log
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.services.RecommendationsHandler

/**
 * The reminders belong to the user who signs out: their alarms are cancelled and the saved state
 * starts over, so the next user gets the reminders from the first one.
 */
class LogoutListener(private val handler: RecommendationsHandler) : AuthorizationRepository.AuthListener {

    override fun onLogout() {
        Log.d(TAG, "logout, alarms cancelled")
        val state = handler.loadState()
        handler.alarmManager?.cancel(handler.highActivityIntent)
        handler.alarmManager?.cancel(handler.addPhotoIntent)
        if (state.continueRegistrationScheduled) {
            handler.alarmManager?.cancel(
                handler.createContinueRegistrationIntent(state.continueRegistrationCount, state.continueRegistrationAttemptId)
            )
        }
        handler.saveState(RecommendationsHandler.Data())
    }

    // Sign-in needs nothing here: TimeChangeListener follows the authorization state and plans the
    // high activity alarm.
    override fun onLogin(login: String) = Unit
}
