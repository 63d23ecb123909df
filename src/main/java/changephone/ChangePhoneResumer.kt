/*
 * Resumes the view model's suspended polling request once, after either clearing its code-sent
 * event or enabling the code step's button, so later loop passes skip the request.
 */
package changephone

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ChangePhoneResumer(private val viewModel: ChangePhoneViewModel, private val callback: Continuation<Unit>) {
    fun resendThenFinish(resend: Boolean) {
        if (resend) {
            viewModel.codeSentEvent.value = null
        }
        callback.resume(Unit)
    }

    fun finishWithState() {

        viewModel.updateScreenState(hideSmsSent = true)
        callback.resume(Unit)
    }
}
