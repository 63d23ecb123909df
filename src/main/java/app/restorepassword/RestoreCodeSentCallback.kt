/*
 * Handles the reply to the phone-based code check. On success, the state moves to Step.New with
 * the accepted code, is published to stateLive and listeners are notified. On failure, the error
 * goes to generalError.
 */
package app.restorepassword

import ru.dalmenix.search2.client.api.TaborError

class RestoreCodeSentCallback(
    val model: ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel,
    val code: String
) : Function1<TaborError?, Unit> {
    override fun invoke(error: TaborError?) {
        if (error == null) {
            model.state = model.state.copy(step = ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel.Step.New, code = code)
            model.stateLive.value = model.state
            model.notifyStateChanged()
        } else {
            model.generalError.postValue(error)
        }
    }
}
