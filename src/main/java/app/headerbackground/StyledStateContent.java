/*
 * Composable lambda that renders StatusBubbleKt.StatusBubbleIconButton from a captured b1_2 style,
 * a Function0 and a g2.h_2 modifier, using the composer it receives.
 */
package app.headerbackground;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

import y.b1_2;

public final class StyledStateContent implements n_2 {
    public final b1_2 f$0;
    public final Function0 f$1;
    public final g2.h_2 f$2;
    public final int f$3;

    public StyledStateContent(b1_2 style, Function0 function0, g2.h_2 modifier, int i) {
        this.f$0 = style;
        this.f$1 = function0;
        this.f$2 = modifier;
        this.f$3 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        // The stored int is ORed with 1 before g3_2.a, so 4 becomes 5 and 0 becomes 1.
        StatusBubbleKt.StatusBubbleIconButton(this.f$0, this.f$1, this.f$2, composer, g3_2.a(this.f$3 | 1));
        return Unit.INSTANCE;
    }
}
