/*
 * Dismisses the dialog bound to the payment task and lifecycle reference, then runs the wrapped
 * action and returns Unit.
 */
package app.search.focus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lifecycle.LifecycleRef;

import payments.PaymentRepositoryTask;

public final class ThenRunFunction implements Function0 {
    public final Function0 action;
    public final PaymentRepositoryTask task;
    public final LifecycleRef lifecycleRef;

    public ThenRunFunction(Function0 function0, PaymentRepositoryTask paymentRepositoryTask, LifecycleRef lifecycleRef) {
        this.action = function0;
        this.task = paymentRepositoryTask;
        this.lifecycleRef = lifecycleRef;
    }

    @Override
    public final Object invoke() {
        // The action runs only after dismissDialog returns, and does not run if it throws.
        SearchScreenKt.dismissDialog(this.task, this.lifecycleRef);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
