/*
 * Handles the reply to the email-based code check. Success copies the state to Step.New, keeps the
 * code for the next step, pushes it to stateLive and notifies listeners, while errors go to
 * generalError.
 */
package app.restorepassword

import ru.dalmenix.search2.client.api.TaborError

class RestoreNewPasswordCallback(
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
