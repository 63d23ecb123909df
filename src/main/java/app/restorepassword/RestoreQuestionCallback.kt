/*
 * Handles a security-question lookup for a phone and year. If the reply has a question, the state
 * moves to Step.Question with phone, year and the question saved. Otherwise the failure action
 * runs.
 */
package app.restorepassword

import ru.dalmenix.search2.client.api.TaborError

class RestoreQuestionCallback(
    val command: ru.dalmenix.search2.client.commands.restore.GetRestorePasswordQuestionCommand,
    val model: ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel,
    val phone: String,
    val year: Int,
    val failure: RestoreByEmailAction
) : Function1<TaborError?, Unit> {
    override fun invoke(error: TaborError?) {
        if (error == null) {
            if (command.hasQuestion()) {
                model.state = model.state.copy(
                    step = ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel.Step.Question,
                    phone = phone,
                    year = year,
                    question = command.question
                )
                model.stateLive.value = model.state
                model.resetEvent.postValue(null)
                model.notifyStateChanged()
            } else {
                failure()
            }
        } else {
            // Error code 106 also falls back to the failure action, and any other error goes to
            // emailError.
            if (error.hasError(106)) {
                failure()
            } else {
                model.emailError.postValue(error)
            }
        }
    }
}
