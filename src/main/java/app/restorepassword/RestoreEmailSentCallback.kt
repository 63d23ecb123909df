/*
 * Handles the reply to sending a restore code by email. Success switches the state to Step.Code in
 * email mode, stores the address and starts the timer at the current time. It then publishes the
 * state, posts null to resetEvent and notifies listeners. Failures go to phoneError.
 */
package app.restorepassword

import org.joda.time.DateTime
import ru.dalmenix.search2.client.api.TaborError

class RestoreEmailSentCallback(
    val model: ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel,
    val email: String
) : Function1<TaborError?, Unit> {
    override fun invoke(error: TaborError?) {
        if (error == null) {
            model.state = model.state.copy(
                step = ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel.Step.Code,
                useEmail = true,
                email = email,
                timerStart = DateTime.now().millis
            )
            model.stateLive.value = model.state
            model.resetEvent.postValue(null)
            model.notifyStateChanged()
        } else {
            model.phoneError.postValue(error)
        }
    }
}
