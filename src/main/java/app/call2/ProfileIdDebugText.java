/*
 * Composable body that shows the fixed text "Profile Id" through nd_2.b, passing defaults for
 * every other argument. When w returns false for the changed bits, it calls P instead.
 */
package app.call2;

import app.sheet.nd_2;

import kotlin.Unit;

public final class ProfileIdDebugText implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changed = (Integer) changedArg;
        // changed & 3 equal to 2 passes false to w.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            nd_2.b("Profile Id", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        } else {
            composer.P();
        }

        return Unit.INSTANCE;
    }
}
