/*
 * Two-argument function chosen by variant: variant 0 acts as a composable body that emits nothing
 * beyond a possible skip, and any other variant returns field a of its second argument.
 */
package app.ui5;

import d2.y_2;

import kotlin.Unit;

public final class ContentMeasureAdapter implements en.n_2 {
    public final int variant;

    public ContentMeasureAdapter(int variant) {
        this.variant = variant;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                p1.o_2 composer = (p1.o_2) obj;
                int changed = ((Number) obj2).intValue();
                // The changed flags reach w as their low bit and as a test that the two low bits
                // are not 2; when w returns false, P is called, otherwise nothing is emitted.
                if (!composer.w(changed & 1, (changed & 3) != 2)) {
                    composer.P();
                }
                return Unit.INSTANCE;
            default:
                y_2 receiver = (y_2) obj;
                return ((d4.f_2.a_2) obj2).a;
        }
    }
}
