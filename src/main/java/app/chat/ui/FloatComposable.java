/*
 * Re-invokes LockViewKt.LockView with the captured modifier, width and click callback on the
 * composer it is given. The constructor's last int is not stored, and the flag word is fixed at
 * 385 rather than taken from the caller.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FloatComposable implements kotlin.jvm.functions.Function2 {
    public final g2.h_2 modifier;
    public final float width;
    public final Function0 onClick;

    public FloatComposable(g2.h_2 modifier, float width, Function0 onClick, int _flags) {
        this.modifier = modifier;
        this.width = width;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        p1.o_2 $composer = (p1.o_2) a;
        ((Integer) b).intValue();
        int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(385);
        LockViewKt.LockView(modifier, width, onClick, $composer, $changed$iv);
        return Unit.INSTANCE;
    }
}
