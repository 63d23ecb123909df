/*
 * No-argument callback that forwards a fixed event to the held Function1. Kind 0 sends
 * PlansEvent.SubscribeClicked; every other kind sends SympathyAction.AddPhotoAction.
 */
package app.top.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import subscribe.plans.PlansEvent;

import app.dramevia.SympathyAction;

public final class SingleActionCallback implements Function0 {
    public final Function1 callback;
    public final int kind;

    public SingleActionCallback(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(PlansEvent.SubscribeClicked.INSTANCE);
                return Unit.INSTANCE;
            // Kind 1, or any other non-zero value, reaches this branch.
            default:
                this.callback.invoke(SympathyAction.AddPhotoAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
