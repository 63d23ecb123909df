/*
 * No-argument callback that sends one fixed event to the held Function1, chosen by kind. Kind 0
 * sends PlansEvent.AgreementClicked, 1 sends CommunicateEvent.OpenWriteMe, and any other value
 * sends SympathyAction.OpenFastSympathyAction. It returns Unit, so it fits a Kotlin () -> Unit
 * slot.
 */
package app.top.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import subscribe.plans.PlansEvent;

import communicate.CommunicateEvent;

import app.dramevia.SympathyAction;

public final class MultiActionCallback implements Function0 {
    public final Function1 callback;
    public final int kind;

    public MultiActionCallback(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(PlansEvent.AgreementClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(CommunicateEvent.OpenWriteMe.INSTANCE);
                return Unit.INSTANCE;
            // Every kind other than 0 or 1, for example 2 or -1, lands here.
            default:
                this.callback.invoke(SympathyAction.OpenFastSympathyAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
