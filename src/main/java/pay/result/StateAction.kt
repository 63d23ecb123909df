/*
 * Kind 0 comes from CompletionCallback and treats data as an ActionContext whose action is a
 * Session. It sends the sink a SessionEvent with the token, followed by LoadingEvent(false), the
 * same events ResultAction sends for an OK status. Any other kind treats data as a
 * PaymentViewModel and sends ProgressEvent(false) on the parent view model's event channel.
 */
package pay.result

import actions.ActionContext
import actions.ErrorReporter
import payment.bridge.LoadingEvent
import payment.bridge.ProgressEvent
import payment.bridge.Session
import payment.bridge.SessionEvent
import app.checkout.PaymentStatus
import events.ActionSink
import payment.ui.PaymentViewModel

class StateAction(val kind: Int, val data: Any) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val context = data as ActionContext
                val sink: ActionSink = context.actionSink
                // The cast throws when the action is not a Session, before any event is sent.
                val session = context.action as Session
                val status = PaymentStatus.OK
                sink.send(SessionEvent(session.token))
                sink.send(LoadingEvent(false))
                val throwable = Result.success(status).exceptionOrNull()
                if (throwable != null) {
                    ErrorReporter.report(throwable, sink)
                }
            }

            else -> {
                val viewModel = data as PaymentViewModel
                viewModel.parentViewModel.eventChannel.send(ProgressEvent(false))
            }
        }
    }
}
