/*
 * Completes an email lookup in the same way as RestoreEmailLookupAltCallback, except that failures
 * other than code 103 are posted to emailError.
 */
package app.restorepassword

import kotlin.jvm.internal.Ref
import ru.dalmenix.search2.client.api.TaborError

class RestoreEmailLookupCallback(
    val command: ru.dalmenix.search2.client.commands.restore.GetRestorePasswordEmailCommand,
    val model: ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel,
    val callback: Ref.ObjectRef<() -> Unit>
) : Function1<TaborError?, Unit> {
    override fun invoke(error: TaborError?) {
        if (error == null) {
            // Without an email the state is left as it was, but the continuation below still runs.
            if (command.hasEmail()) {
                model.state = model.state.copy(
                    email = command.email
                )
                model.stateLive.value = model.state
                model.notifyStateChanged()
            }
            callback.element()
        } else {
            if (error.hasError(103)) {
                callback.element()
            } else {
                model.emailError.postValue(error)
            }
        }
    }
}
