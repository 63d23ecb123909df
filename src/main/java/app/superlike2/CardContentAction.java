package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Holds the arguments of DraggableCardKt.DraggableCard so the call can be replayed with the Composer
 * passed to invoke.
 */
public final class CardContentAction implements Function2 {
    public final Modifier modifier;
    public final int count;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    public CardContentAction(Modifier modifier2, int i, Function0 function0, Function0 function1, int i2) {
        this.modifier = modifier2;
        this.count = i;
        this.onConfirm = function0;
        this.onDismiss = function1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer p02 = (Composer) p0;
        ((Integer) p1).intValue();
        // The last argument is always the fixed RecomposeScopeImplKt.updateChangedFlags(3121), whatever ints the constructor
        // received.
        int j0 = RecomposeScopeImplKt.updateChangedFlags(3121);
        DraggableCardKt.DraggableCard(
                this.modifier,
                this.count,
                this.onConfirm,
                this.onDismiss,
                p02,
                j0);
        return Unit.INSTANCE;
    }
}
