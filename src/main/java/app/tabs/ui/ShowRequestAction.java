/*
 * Function0 that, on each invoke, builds a fresh ApplicationActionFunction from the constant 1 and
 * the held action, then hands it to consumer and returns Unit.
 */
package app.tabs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.application.ApplicationActionFunction;

public final class ShowRequestAction implements Function0 {
    public final Function1 consumer;
    public final Function0 action;

    /**
     * Arguments arrive action first, consumer second, the reverse of the field order.
     */
    public ShowRequestAction(Function0 function0, Function1 function1) {
        this.consumer = function1;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ApplicationActionFunction applicationAction = new ApplicationActionFunction(1, this.action);
        this.consumer.invoke(applicationAction);
        return Unit.INSTANCE;
    }
}
