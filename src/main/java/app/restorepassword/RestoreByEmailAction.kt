/*
 * When invoked, sends a restore-password email request for the stored email and hands the result
 * to a CodeObserver that shares the view model and the close-function holder.
 */
package app.restorepassword

import kotlin.jvm.internal.Ref
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel
import ru.dalmenix.search2.client.commands.restore.GetRestorePasswordEmailCommand

internal class RestoreByEmailAction(
    val expiresAt: Int,
    val email: String,
    val closeFunctionReference: Ref.ObjectRef<(() -> Unit)?>,
    val viewModel: RestorePasswordViewModel
) : () -> Unit {
    override fun invoke() {
        // The expiresAt field is passed as destinationId, and expiresIn is sent as null.
        val command =
            GetRestorePasswordEmailCommand(
                email = email,
                destinationId = expiresAt,
                expiresIn = null as Int?
            )
        viewModel.request(
            command = command,
            callback = CodeObserver(
                command = command,
                viewModel = viewModel,
                closeFunctionReference = closeFunctionReference
            )
        )
    }
}
