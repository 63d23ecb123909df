/*
 * Shows one of two registration string resources, chosen by the Boolean first argument: the
 * cant_change_age_hint text when it is true, or the fragment_registration_2_age text formatted
 * with distance when it is false. The Integer third argument holds bit flags that decide whether
 * either text is emitted or composer.P runs instead.
 */
package app.registration.compose;

import app.sheet.nd_2;

import kotlin.Unit;

public final class AgeHintContent implements en.o_2 {
    public final int distance;

    public AgeHintContent(int distance) {
        this.distance = distance;
    }

    @Override
    public final Object invoke(Object value, Object composerArg, Object changedArg) {
        boolean canScrollIndefinitely = (Boolean)value;
        p1.o_2 composer = (p1.o_2)composerArg;
        int changed = (Integer)changedArg;
        // When bits 2 and 4 are both clear, the Boolean is checked through composer.c, and bit 4
        // or bit 2 is recorded from the result; for example, 0 becomes 4 or 2.
        if ((changed & 6) == 0) {
            changed |= composer.c(canScrollIndefinitely) ? 4 : 2;
        }
        // With 18, (18 & 19) equals 18, so the second argument is false; with 2 or 4 it is true.
        if (composer.w(changed & 1, (changed & 19) != 18)) {
            if (canScrollIndefinitely) {
                composer.Y(1930943904);
                nd_2.b(f8.a1_2.c(mint.dating.R.string.fragment_registration_2_cant_change_age_hint, composer), null, 0L, 0L,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                composer.S();
            } else {
                composer.Y(1931055628);
                // distance is the only format argument, boxed into a one-element array.
                nd_2.b(f8.a1_2.d(mint.dating.R.string.fragment_registration_2_age, new Object[]{distance}, composer), null, 0L, 0L,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                composer.S();
            }
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
