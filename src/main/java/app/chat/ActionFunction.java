/*
 * A no-argument callback that forwards a fixed event to onAction and then returns Unit. The kind
 * value picks the event, so one class can send either a chat input action or a plans event.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.uistate.ChatInputAction;
import subscribe.plans.PlansEvent;

public final class ActionFunction implements Function0 {
    public final int kind;
    public final Function1 onAction;

    public ActionFunction(int kind, Function1 onAction) {
        this.kind = kind;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        Object unit;
        switch (this.kind) {
            case 0:
                this.onAction.invoke(ChatInputAction.SendClick.INSTANCE);
                unit = Unit.INSTANCE;
                break;
            // Every kind except 0 lands here, so an unexpected value sends BackClicked rather than
            // failing.
            default:
                this.onAction.invoke(PlansEvent.BackClicked.INSTANCE);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
