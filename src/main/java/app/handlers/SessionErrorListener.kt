/*
 * Reacts only to TaborError.AUTHORIZATION_EXPIRED_ERROR while the registration state is 1: it logs
 * out, then opens the main screen as a new task with the old task cleared. Other errors, other
 * states and successful requests are ignored.
 */
package app.handlers

import android.content.Intent
import app.links.MainApplication2
import navigation.MainScreenIntents
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.repositories.AuthorizationRepository

/**
 * Logs out and restarts the main screen when a request fails with error 1002.
 */
class SessionErrorListener(private val authRepository: AuthorizationRepository, client: CoreTaborClient,
                           private val context: MainApplication2) : CoreTaborClient.CallbackListener {

    init {
        // Hears every failed request for as long as the client keeps it.
        client.addCallbackListener(this)
    }

    /**
     * Successful requests need no handling here.
     */
    override fun onCallbackSuccess(tag: Any?, command: TaborCommand?) {
    }

    override fun onCallbackFailure(tag: Any?, command: TaborCommand?, error: TaborError?) {
        if (error != null && error.hasError(TaborError.AUTHORIZATION_EXPIRED_ERROR)) {
            if (authRepository.registrationState == 1) {
                authRepository.logout()
                val intent: Intent = MainScreenIntents.create(context)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
        }
    }

}
