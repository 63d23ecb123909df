package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import en.n_2;

import g2.h_2;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Holds the arguments of DraggableCardKt.DraggableCard so the call can be replayed with the o_2
 * passed to invoke.
 */
public final class CardContentAction implements n_2 {
    public final h_2 modifier;
    public final int count;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    public CardContentAction(h_2 modifier2, int i, Function0 function0, Function0 function1, int i2) {
        this.modifier = modifier2;
        this.count = i;
        this.onConfirm = function0;
        this.onDismiss = function1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        o_2 p02 = (o_2) p0;
        ((Integer) p1).intValue();
        // The last argument is always the fixed g3_2.a(3121), whatever ints the constructor
        // received.
        int j0 = g3_2.a(3121);
        DraggableCardKt.DraggableCard(
                this.modifier,
                this.count,
                this.onConfirm,
                this.onDismiss,
                p02,
                j0);
        return Unit.a;
    }
}
