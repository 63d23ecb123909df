/*
 * Function2 that calls DialogScaffold.Scaffold with the stored DialogVariant, r3_2 and z1.i_2
 * lambda, passing flags with bit 0 set through g3_2.a and extra as given. The int argument of
 * invoke is unboxed and dropped; for example, flags 2 and extra 1 give g3_2.a(3) and 1.
 */
package app.dialog3;

import app.ui.r3_2;

import kotlin.Unit;

import dialog.DialogVariant;

import androidx.compose.runtime.g3_2;

public final class ScrollableContent
implements en.n_2 {

    public final DialogVariant viewModel;
    public final r3_2 theme;

    public final z1.i_2 modifier;

    public final int flags;
    public final int extra;

    public ScrollableContent(
            DialogVariant dialogState,
            r3_2 scrollState,
            z1.i_2 modifierScope,
            int flags,
            int extra)
    {
        super();
        viewModel = dialogState;
        theme = scrollState;
        modifier = modifierScope;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final p1.o_2 composer = (p1.o_2) object;
        ((Integer)object2).intValue();
        final int n = flags | 1;
        DialogScaffold.Scaffold(viewModel, theme, modifier, composer, g3_2.a(n), extra);
        return Unit.INSTANCE;
    }
}
