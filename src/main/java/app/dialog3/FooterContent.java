/*
 * Composable body that calls DialogFunctions.DialogPadding with the stored s2_2, the z1.i_2 lambda
 * and zero for both int arguments when composer.w accepts bit 0 of changed and the test that its
 * low two bits differ from 2. Otherwise it calls only P.
 */
package app.dialog3;

import kotlin.Unit;

import app.graphics.layer.s2_2;

public final class FooterContent
implements en.n_2 {

    public final s2_2 state;

    public final z1.i_2 modifier;

    public FooterContent(
            s2_2 iconResource,
            z1.i_2 composableLambda)
    {
        super();
        state = iconResource;
        modifier = composableLambda;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final p1.o_2 composer = (p1.o_2) object;
        final int changed = ((Integer)object2).intValue();
        boolean bl = (3 & changed) != 2;
        if (composer.w(changed & 1, bl)) {
            DialogFunctions.DialogPadding(state, modifier, composer, 0, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
