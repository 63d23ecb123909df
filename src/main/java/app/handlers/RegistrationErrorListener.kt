/*
 * Watches failed client requests and restarts the main screen in a fresh task on authorization or
 * blocking errors. For an authorization error it logs out first, and only in registration state 1.
 * For the three blocking errors it stores a registration stage in RegistrationStageData before
 * restarting. Failures are skipped while the registration state is 2, 3 or 5, when command or
 * error is null, and for TokenCommand.
 */
package app.handlers

import android.content.Intent
import app.links.MainApplication2
import navigation.MainScreenIntents
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.commands.TokenCommand
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.repositories.AuthorizationRepository

class RegistrationErrorListener(private val context: MainApplication2, client: CoreTaborClient, private val repository: AuthorizationRepository) : CoreTaborClient.CallbackListener {

    init {
        client.addCallbackListener(this)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK opens the main screen as a new task and
     * drops the activities already in it.
     */
    fun startMainActivity() {
        val intent = MainScreenIntents.create(context)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        context.startActivity(
            intent
        )
    }

    override fun onCallbackSuccess(tag: Any?, command: TaborCommand?) {
    }

    override fun onCallbackFailure(tag: Any?, command: TaborCommand?, error: TaborError?) {
        // Registration states in which failures are not handled here
        val ignoreErrors = setOf(
            2,
            3,
            5
        )
        if (!ignoreErrors.contains(repository.registrationState) && command != null && error != null) {
            if (command is TokenCommand) return
            // An authorization error outside state 1 does nothing, and the blocking checks below
            // are never reached for it.
            if (error.hasError(TaborError.AUTHORIZATION_ERROR)) {
                if (repository.registrationState == 1) {
                    repository.logout()
                    startMainActivity()
                }
            } else {
                // Maps blocking errors to stages: ERROR_USER_BLOCKED gives 5,
                // ERROR_USER_BLOCKED_PREVENT gives 4 and ERROR_USER_BLOCKED_CRIMINAL gives 6. The
                // first match in this order wins, and an unmatched error does nothing.
                if (error.hasError(TaborError.ERROR_USER_BLOCKED)) {
                    repository.dataService.apply {
                        // Keeps the other fields of any stored stage data and replaces only the
                        // stage; with nothing stored, a default object is filled and saved.
                        val x = loadData(RegistrationStageData::class.java)
                            ?: RegistrationStageData()
                        x.registrationStage = 5
                        saveData(
                            RegistrationStageData::class.java,
                            x
                        )
                    }
                    startMainActivity()
                } else if (error.hasError(TaborError.ERROR_USER_BLOCKED_PREVENT)) {
                    repository.dataService.apply {
                        val x = loadData(RegistrationStageData::class.java)
                            ?: RegistrationStageData()
                        x.registrationStage = 4
                        saveData(
                            RegistrationStageData::class.java,
                            x
                        )
                    }
                    startMainActivity()
                } else if (error.hasError(TaborError.ERROR_USER_BLOCKED_CRIMINAL)) {
                    repository.dataService.apply {
                        val x = loadData(RegistrationStageData::class.java)
                            ?: RegistrationStageData()
                        x.registrationStage = 6
                        saveData(
                            RegistrationStageData::class.java,
                            x
                        )
                    }
                    startMainActivity()
                }
            }
        }
    }
}
