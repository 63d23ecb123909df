/*
 * Completes an email lookup. A returned email is copied into the state and published, then the
 * continuation held in the shared ObjectRef runs, and other errors go to emailLookupError.
 */
package app.restorepassword

import kotlin.jvm.internal.Ref
import ru.dalmenix.search2.client.api.TaborError

class RestoreEmailLookupAltCallback(
    val command: ru.dalmenix.search2.client.commands.restore.GetRestorePasswordEmailCommand,
    val model: ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel,
    val callback: Ref.ObjectRef<() -> Unit>
) : Function1<TaborError?, Unit> {
    override fun invoke(error: TaborError?) {
        if (error == null) {
            if (command.hasEmail()) {
                model.state = model.state.copy(
                    email = command.email
                )
                model.stateLive.value = model.state
                model.notifyStateChanged()
            }
            // The ObjectRef is read only when the reply arrives, so its element must be assigned
            // before then.
            callback.element()
        } else {
            // Error code 103 is handled like a success without an email: the continuation still
            // runs.
            if (error.hasError(103)) {
                callback.element()
            } else {
                model.emailLookupError.postValue(error)
            }
        }
    }
}
