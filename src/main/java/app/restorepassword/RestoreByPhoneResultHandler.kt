/*
 * Handles the result of the restore-by-phone lookup. On success it sends a post-by-phone request
 * built from the saved phone, the saved year and this email. On error it forwards the error to the
 * restore error event.
 */
package app.restorepassword

import ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.restore.GetRestorePasswordByPhoneCommand
import ru.dalmenix.search2.client.commands.restore.PostRestorePasswordByPhoneCommand

internal class RestoreByPhoneResultHandler(
    val viewModel: RestorePasswordViewModel,
    val email: String,
    val command: GetRestorePasswordByPhoneCommand
) : (TaborError?) -> Unit {
    override fun invoke(error: TaborError?) {
        if (error == null) {
            // Requires stateContext.phone and year to be set; either being null throws a
            // NullPointerException here.
            val postCommand = PostRestorePasswordByPhoneCommand(
                phone = viewModel.stateContext.phone!!,
                expiresIn = viewModel.stateContext.year!!,
                destinationId = email,
                availableRegMethods = command.availableRegMethods
            )
            viewModel.request(
                callback = RestorePhoneCodeCallback(
                    viewModel,
                    command,
                    postCommand,
                    email,
                    0
                ),
                command = postCommand
            )
            return
        }
        viewModel.restoreErrorEvent.j(error)
    }
}
