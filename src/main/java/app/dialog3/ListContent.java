/*
 * Function2 that calls ShapedDialogKt.ShapedDialog again with the stored DialogData2, s2_2 and
 * z1.i_2 lambda; the second argument is unboxed but ignored. The stored flags go through g3_2.a
 * with bit 0 forced on, so flags 0 becomes 1 and flags 4 becomes 5.
 */
package app.dialog3;

import kotlin.Unit;

import dialog.DialogData2;

import app.graphics.layer.s2_2;

import androidx.compose.runtime.g3_2;

public final class ListContent
implements en.n_2 {

    public final DialogData2 viewModel;
    public final s2_2 state;

    public final z1.i_2 modifier;
    public final int flags;

    public ListContent(
            DialogData2 dialogState,
            s2_2 iconResource,
            z1.i_2 composableLambda,
            int n)
    {
        super();
        viewModel = dialogState;
        state = iconResource;
        modifier = composableLambda;
        flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final p1.o_2 composer = (p1.o_2) object;
        ((Integer)object2).intValue();
        final int n = flags | 1;
        ShapedDialogKt.ShapedDialog(viewModel, state, modifier, composer, g3_2.a(n));
        return Unit.INSTANCE;
    }
}
