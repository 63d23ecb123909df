/*
 * Handles the reply to a phone code request for kind 0. The constructor arguments are typed Any
 * and cast only inside invoke, so a wrong type fails there with ClassCastException.
 */
package app.restorepassword

import org.joda.time.DateTime
import ru.dalmenix.search2.client.api.TaborError

class RestorePhoneCodeCallback(
    val model: Any,
    val command: Any,
    val postCommand: Any,
    val answer: Any,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? {
        return when (kind) {
            0 -> {
                val model = model as ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel
                val command = command as ru.dalmenix.search2.client.commands.restore.GetRestorePasswordByPhoneCommand
                val postCommand = postCommand as ru.dalmenix.search2.client.commands.restore.PostRestorePasswordByPhoneCommand
                val answer = answer as String?
                val error = v as TaborError?
                if (error == null) {
                    // Success enters Step.Code in phone mode. The countdown comes from
                    // waitTimeoutSec and a timer start of now, and the answer is kept. regMethod
                    // and the receive-call id and phone come from the post command, and
                    // receiveCallExpired is set back to false.
                    model.state = model.state.copy(
                        step = ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel.Step.Code,
                        useEmail = false,
                        timerStart = DateTime.now().millis,
                        timeoutSec = command.waitTimeoutSec,
                        answer = answer,
                        regMethod = postCommand.regMethod,
                        receiveCallRequestId = postCommand.receiveCallRequestId,
                        receiveCallPhone = postCommand.receiveCallPhone,
                        receiveCallExpired = false
                    )
                    model.stateLive.setValue(model.state)
                    model.resetEvent.postValue(null)
                    model.notifyStateChanged()
                } else {
                    // Failures go to emailLookupError, and this kind always returns Unit.
                    model.emailLookupError.postValue(error)
                }
                Unit
            }
            else -> {
                // Other kinds pass all four fields and the argument to a static call and return
                // its result.
                yads.g82.b(model as yads.g82, command as yads.zo1, postCommand as yads.tt_2, answer as yads.b82, v)
            }
        }
    }
}
