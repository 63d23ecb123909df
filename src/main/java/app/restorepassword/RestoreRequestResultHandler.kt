/*
 * Handles a restore request result. Success moves the state to the Code step with loading on,
 * stamps the current time, and stores the code as the email along with the year. Error 103 clears
 * the request id and runs the held close function. Other errors go to the request error event.
 */
package app.restorepassword

import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel
import ru.dalmenix.search2.client.api.TaborError

internal class RestoreRequestResultHandler(
    val year: Int,
    val code: String,
    val resultHolder: Ref.ObjectRef<(() -> Unit)?>,
    val viewModel: RestorePasswordViewModel
) : (TaborError?) -> Unit {
    override fun invoke(error: TaborError?) {
        if (error == null) {
            viewModel.stateContext = viewModel.stateContext.copy(
                step = RestorePasswordViewModel.Step.Code,
                isLoadingActive = true,
                requestExpiresAt = DateTime.now().millis,
                email = code,
                year = year
            )
            viewModel.stateContextData.l(viewModel.stateContext)
            viewModel.codeSentEvent.j(null)
            viewModel.onStateChanged()
            // Each handled branch returns early, so only one outcome is reported.
            return
        }
        if (error.hasError(103)) {
            viewModel.stateContext = viewModel.stateContext.copy(
                requestId = null as String?
            )
            viewModel.stateContextData.l(viewModel.stateContext)
            viewModel.onStateChanged()
            resultHolder.element?.invoke()
            return
        }
        viewModel.requestErrorEvent.j(error)
    }
}
