/*
 * Handles the result of a restore request for a code. Success moves the state to the Code step
 * with loading on, stamps the current time and stores the code. Error 103 clears the request id
 * and runs the held close function. Any other error goes to the restore error event.
 */
package app.restorepassword

import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel
import ru.dalmenix.search2.client.api.TaborError

internal class RestoreCodeResultHandler(
    val viewModel: RestorePasswordViewModel,
    val code: String,
    val closeFunctionReference: Ref.ObjectRef<(() -> Unit)?>
) : (TaborError?) -> Unit {
    override fun invoke(error: TaborError?) {
        if (error == null) {
            viewModel.stateContext = viewModel.stateContext.copy(
                step = RestorePasswordViewModel.Step.Code,
                isLoadingActive = true,
                requestExpiresAt = DateTime.now().millis,
                code = code
            )
            viewModel.stateContextData.l(viewModel.stateContext)
            viewModel.codeSentEvent.j(null)
            viewModel.onStateChanged()
        } else if (error.hasError(103)) {
            viewModel.stateContext = viewModel.stateContext.copy(
                requestId = null as String?
            )
            viewModel.stateContextData.l(viewModel.stateContext)
            viewModel.onStateChanged()
            // The holder may still be empty, in which case nothing is closed.
            closeFunctionReference.element?.invoke()
        } else {
            viewModel.restoreErrorEvent.j(error)
        }
    }
}
