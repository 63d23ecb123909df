/*
 * Turns any thrown error into one dispatched action holding an empty outcome; the throwable itself
 * is ignored.
 */
package payment.bridge

import app.checkout.Outcome
import payment.ui.ActionDispatcher

internal class ErrorForwarder(private val dispatcher: ActionDispatcher) :
    Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        dispatcher.dispatch(
            OutcomeAction(Outcome.EmptyOutcome())
        )
    }
}
