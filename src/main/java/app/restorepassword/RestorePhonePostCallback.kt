/*
 * Handles the reply to a phone restore request, using data from both a get command and a post
 * command. Success moves the state to Step.Code in phone mode, restarts the timer and stores the
 * timeout, the registration method and the receive-call fields. Failure posts to emailError.
 */
package app.restorepassword

import org.joda.time.DateTime
import ru.dalmenix.search2.client.api.TaborError

class RestorePhonePostCallback(
    val model: ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel,
    val getCommand: ru.dalmenix.search2.client.commands.restore.GetRestorePasswordByPhoneCommand,
    val postCommand: ru.dalmenix.search2.client.commands.restore.PostRestorePasswordByPhoneCommand,
    val phone: String,
    val year: Int
) : Function1<TaborError?, Unit> {
    override fun invoke(error: TaborError?) {
        if (error == null) {
            // Phone and year are saved here because ActionClickListener later reads them with !!
            // when submitting the code.
            model.state = model.state.copy(
                step = ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel.Step.Code,
                useEmail = false,
                timerStart = DateTime.now().millis,
                timeoutSec = getCommand.waitTimeoutSec,
                phone = phone,
                year = year,
                regMethod = postCommand.regMethod,
                receiveCallRequestId = postCommand.receiveCallRequestId,
                receiveCallPhone = postCommand.receiveCallPhone,
                receiveCallExpired = false
            )
            model.stateLive.value = model.state
            model.resetEvent.postValue(null)
            model.notifyStateChanged()
        } else {
            model.emailError.postValue(error)
        }
    }
}
