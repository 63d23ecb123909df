/*
 * Wraps a one-argument callback as a no-argument function that sends one fixed action object to
 * that callback and returns Unit. The kind fixed at construction picks the action: 0 sends
 * CloudsCardAction.RemoveDismissed, and any other value sends
 * SympathyAction.SearchImageReadyAction.
 */
package app.billing.refill;

import app.clouds.cards.CloudsCardAction;
import app.dramevia.SympathyAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfirmCallbackInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;

    public ConfirmCallbackInvoker(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // No kind value is rejected, because negative or large kinds all fall to the default
        // branch.
        switch (kind) {
            case 0:
                return sendRemoveDismissed(callback);
            default:
                return sendSearchImageReady(callback);
        }
    }

    private final Unit sendRemoveDismissed(Function1 callback) {
        Function1 function1 = callback;
        function1.invoke(CloudsCardAction.RemoveDismissed.INSTANCE);
        return Unit.INSTANCE;
    }

    private final Unit sendSearchImageReady(Function1 callback) {
        Function1 function1 = callback;
        function1.invoke(SympathyAction.SearchImageReadyAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
