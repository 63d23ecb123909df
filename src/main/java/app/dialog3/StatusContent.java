/*
 * Function2 that calls DialogWithHeader.Header with the stored InfoDialog, r3_2 and z1.i_2 lambda,
 * then returns Unit.
 */
package app.dialog3;

import app.ui.r3_2;

import kotlin.Unit;

import dialog.DialogVariant;

import androidx.compose.runtime.g3_2;

public final class StatusContent
implements en.n_2 {

    public final DialogVariant.InfoDialog state;
    public final r3_2 theme;

    public final z1.i_2 modifier;

    public StatusContent(
            DialogVariant.InfoDialog state,
            r3_2 scrollState,
            z1.i_2 composableLambda,
            int n)
    {
        super();
        this.state = state;
        theme = scrollState;
        modifier = composableLambda;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final p1.o_2 composer = (p1.o_2) object;
        ((Integer)object2).intValue();
        // The flags are constant: 1 | 384 is 385, passed through g3_2.a. The incoming int is
        // unboxed and discarded, and throws only if it is not an Integer or is null.
        final int n = g3_2.a(1 | 384);
        DialogWithHeader.Header(state, theme, modifier, composer, n);
        return Unit.INSTANCE;
    }
}
