/*
 * Composable body that shows the guest_profile_day string with a fixed c3_2 style; it keeps no
 * state and calls skipToGroupEnd when shouldExecute returns false.
 */
package app.guest.callbacks;

import f8.a1_2;

import app.sheet.nd_2;

import i3.j2_2;

import kotlin.Unit;

import s3.c3_2;

public final class GuestVelsaVikText implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // P(13) is evaluated on the value consumed from j2_2.h_4 each time the body runs, and
            // the same long fills two c3_2 slots so they always match.
            final long spVar = ((e4.d_2) composer.consume(j2_2.h_4)).P(13);
            String text = a1_2.c(mint.dating.R.string.guest_profile_day, composer);
            w3.o_2 fontWeight = w3.o_2.i;
            long letterSpacing = e4.v_2.g(0.25);
            nd_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new c3_2(0L, spVar, fontWeight, null, null, letterSpacing, null, 0, 0, spVar, 16646009), composer, 0, 0, 65534);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
