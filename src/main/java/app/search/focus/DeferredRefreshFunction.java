/*
 * Wraps an action so that invoking it first dismisses the dialog tied to the payment task and
 * lifecycle reference, then runs the action and returns Unit.
 */
package app.search.focus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lifecycle.LifecycleRef;

import payments.PaymentRepositoryTask;

public final class DeferredRefreshFunction implements Function0 {
    public final Function0 action;
    public final PaymentRepositoryTask task;
    public final LifecycleRef lifecycleRef;

    public DeferredRefreshFunction(Function0 function0, PaymentRepositoryTask paymentRepositoryTask, LifecycleRef lifecycleRef) {
        this.action = function0;
        this.task = paymentRepositoryTask;
        this.lifecycleRef = lifecycleRef;
    }

    @Override
    public final Object invoke() {
        // Dismissal comes first; if dismissDialog throws, the wrapped action never runs.
        SearchScreenKt.dismissDialog(this.task, this.lifecycleRef);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
