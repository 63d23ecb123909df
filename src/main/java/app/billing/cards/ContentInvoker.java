/*
 * Wraps one call to CloudsCardPaymentScreen in a two-argument function that takes a Composer and
 * an Integer, so the screen can be drawn again later with the seven arguments captured at
 * construction. The constructor only stores them, and invoke passes them back unchanged together
 * with the composer it is given.
 */
package app.billing.cards;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Lambda for content invoker.
 */
public final class ContentInvoker implements Function2 {
    public final CloudsCardPaymentState scope;
    public final CloudsCardUiConfig state;
    public final Function1 onAction;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onDismiss;
    public final Function0 onConfirm;

    /**
     * Constructor of the lambda.
     */
    public ContentInvoker(CloudsCardPaymentState scope,
                          CloudsCardUiConfig state,
                          Function1 onAction,
                          Function1 onSelect,
                          Function0 onBack,
                          Function0 onDismiss,
                          Function0 onConfirm,
                          int ignored) {
        // The trailing int argument is accepted but not stored, so nothing the caller puts there
        // reaches the screen call.
        this.scope = scope;
        this.state = state;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public Object invoke(Object composer, Object int1) {
        ((Number) int1).intValue();
        // The Integer argument is read and discarded, and the changed value is always
        // updateChangedFlags(1), so every call passes the same fixed mask whatever the caller
        // supplied.
        CloudsCardPaymentScreenKt.CloudsCardPaymentScreen(
                scope, state, onAction, onSelect, onBack, onDismiss, onConfirm,
                (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
