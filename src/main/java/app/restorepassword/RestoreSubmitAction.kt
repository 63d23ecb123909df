/*
 * Sends a restore request using whichever contact the state holds. A stored email triggers the
 * post-by-email command; otherwise a phone lookup is built from phone and year.
 */
package app.restorepassword

import kotlin.jvm.internal.Ref

class RestoreSubmitAction(
    val model: ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel,
    val email: String,
    val callbackRef: Ref.ObjectRef<() -> Unit>
) : () -> Unit {
    override fun invoke() {
        if (model.state.email != null) {
            val postCommand = ru.dalmenix.search2.client.commands.restore.PostRestorePasswordByEmailCommand(model.state.email!!)
            model.execute(postCommand, RestoreCodeResultHandler(model, email, callbackRef))
        } else {
            // Phone and year are read with !!, so the state must already hold both when no email
            // is known.
            val getCommand = ru.dalmenix.search2.client.commands.restore.GetRestorePasswordByPhoneCommand(model.state.phone!!, model.state.year!!)
            model.execute(getCommand, RestoreByPhoneResultHandler(model, email, getCommand))
        }
    }
}
