/*
 * Wraps one call to ErrorContent in a two-argument function that takes a Composer and an Integer,
 * replaying the six arguments captured at construction. Unlike the payment-screen wrapper, it
 * keeps the caller's flags and feeds them back on each call.
 */
package app.billing.cards;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Lambda for content invoker.
 */
public final class FlaggedContentInvoker implements Function2 {
    public final boolean enabled;
    public final String label;
    public final CloudsCardUiConfig state;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Modifier modifier;
    public final int flags;

    /**
     * Constructor of the lambda.
     */
    public FlaggedContentInvoker(boolean enabled,
                                 String label,
                                 CloudsCardUiConfig state,
                                 Function0 onClick,
                                 Function0 onLongClick,
                                 Modifier modifier,
                                 int flags) {
        this.enabled = enabled;
        this.label = label;
        this.state = state;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        // flags is the only captured value that shapes the changed argument instead of being
        // passed straight through.
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object int1) {
        ((Number) int1).intValue();
        // The lowest bit is forced on before updateChangedFlags: with flags 4 the value passed in
        // is 5, and with flags 5 it stays 5.
        ErrorContentKt.ErrorContent(
                enabled, label, state, onClick, onLongClick, modifier,
                (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
