/*
 * Composable body that calls DialogScaffold.Scaffold with the stored DialogVariant, r3_2, z1.i_2
 * lambda and two zero ints when composer.w accepts bit 0 of changed and whether its low two bits
 * differ from 2; otherwise it calls P. ScreenContent builds it as the content lambda it hands to
 * i4.k_2.a.
 */
package app.dialog3;

import app.ui.r3_2;

import kotlin.Unit;

import dialog.DialogVariant;

public final class ProfileScreenContent
implements en.n_2 {

    public final DialogVariant viewModel;
    public final r3_2 theme;

    public final z1.i_2 modifier;

    public ProfileScreenContent(
            r3_2 scrollState,
            DialogVariant dialogState,
            z1.i_2 composableLambda)
    {
        super();
        viewModel = dialogState;
        theme = scrollState;
        modifier = composableLambda;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final p1.o_2 composer = (p1.o_2) object;
        final int changed = ((Integer)object2).intValue();
        final boolean bl = (3 & changed) != 2;
        if (composer.w(changed & 1, bl)) {
            DialogScaffold.Scaffold(viewModel, theme, modifier, composer, 0, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
