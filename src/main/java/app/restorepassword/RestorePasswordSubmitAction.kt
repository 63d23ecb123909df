/*
 * When invoked, chooses the restore path from the view model state. If an email is stored, it
 * posts a restore-by-email request and lets RestoreRequestResultHandler handle the result.
 * Otherwise it requests restore by phone with the phone and request type and hands the result to
 * CollectionHolderAdapter.
 */
package app.restorepassword

import kotlin.jvm.internal.Ref
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel
import ru.dalmenix.search2.client.commands.restore.GetRestorePasswordByPhoneCommand
import ru.dalmenix.search2.client.commands.restore.PostRestorePasswordByEmailCommand

internal class ExitDialogFunction(
    val requestType: Int,
    val phone: String,
    val closeFunctionReference: Ref.ObjectRef<(() -> Unit)?>,
    val viewModel: RestorePasswordViewModel
) : () -> Unit {
    override fun invoke() {
        val email = viewModel.stateContext.email
        if (email != null) {
            val command = PostRestorePasswordByEmailCommand(viewModel.stateContext.email!!)
            viewModel.request(
                command = command,
                callback = RestoreRequestResultHandler(
                    viewModel = viewModel,
                    resultHolder = closeFunctionReference,
                    code = phone,
                    year = requestType
                )
            )
        } else {
            val command = GetRestorePasswordByPhoneCommand(phone, requestType)
            viewModel.request(
                command = command,
                callback = CollectionHolderAdapter(
                    viewModel = viewModel,
                    phoneNumber = phone,
                    type = requestType,
                    command = command
                )
            )
        }
    }
}
