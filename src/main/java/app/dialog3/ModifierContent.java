/*
 * Function2 that calls DialogFunctions.DialogPadding with the stored s2_2 and z1.i_2 lambda, the
 * stored flags with bit 0 set and passed through g3_2.a, and extra unchanged. The incoming int is
 * unboxed but not used; for example, flags 2 is sent as g3_2.a(3).
 */
package app.dialog3;

import kotlin.Unit;

import app.graphics.layer.s2_2;

import androidx.compose.runtime.g3_2;

public final class ModifierContent
implements en.n_2 {

    public final s2_2 state;
    public final z1.i_2 modifier;
    public final int flags;
    public final int extra;

    public ModifierContent(
            s2_2 iconResource,
            z1.i_2 composableLambda,
            int n,
            int n2)
    {
        super();
        state = iconResource;
        modifier = composableLambda;
        flags = n;
        extra = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final p1.o_2 composer = (p1.o_2) object;
        ((Integer)object2).intValue();
        final int n = flags | 1;
        DialogFunctions.DialogPadding(state, modifier, composer, g3_2.a(n), extra);
        return Unit.INSTANCE;
    }
}
