/*
 * Turns a one-argument callback into a no-argument function that passes one preset value to it and
 * returns Unit. The kind fixed at construction chooses the value: 0 sends
 * CloudsCardAction.AddCardClicked, 1 sends Boolean.TRUE, and every other kind sends
 * SympathyAction.ReloadInitialDataAction. Whatever the callback returns is discarded.
 */
package app.billing.refill;

import app.clouds.cards.CloudsCardAction;
import app.dramevia.SympathyAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConstantCallbackInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;

    public ConstantCallbackInvoker(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return sendAddCardClicked(callback);
            case 1:
                return sendTrue(callback);
            default:
                return sendReloadInitialData(callback);
        }
    }

    private final Unit sendAddCardClicked(Function1 callback) {
        Function1 function1 = callback;
        function1.invoke(CloudsCardAction.AddCardClicked.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * For kind 1 the callback receives a Boolean rather than an action object, so a callback built
     * for kind 1 must accept a Boolean.
     */
    private final Unit sendTrue(Function1 callback) {
        Function1 function1 = callback;
        function1.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    private final Unit sendReloadInitialData(Function1 callback) {
        Function1 function1 = callback;
        function1.invoke(SympathyAction.ReloadInitialDataAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
