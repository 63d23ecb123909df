/*
 * Redraws ColoredBox from the stored color and the g2.h_2 value kept in iterator. Flags are fixed
 * at updateChangedFlags(1), whatever int invoke receives.
 */
package app.chat.appearance2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ColorOptionContent implements kotlin.jvm.functions.Function2 {
    public final long color;
    public final g2.h_2 iterator;

    public ColorOptionContent(long j, g2.h_2 modifier, int i) {
        this.color = j;
        this.iterator = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        ChatAppearanceScreenKt.ColoredBox(this.color, this.iterator, composer, a);
        return Unit.INSTANCE;
    }
}
