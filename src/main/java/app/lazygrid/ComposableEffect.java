/*
 * Two-argument function switched on kind: kind 0 ignores its scope and returns a new c_2(1), and
 * every other kind runs only the composer guard, calling P when w returns false.
 */
package app.lazygrid;

import kotlin.Unit;

public final class ComposableEffect implements en.n_2 {
    public final int kind;

    public ComposableEffect(int i) {
        this.kind = i;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 0:
                w_2 scope = (w_2) obj;
                ((Integer) obj2).getClass();
                return new c_2(1);
            default:
                p1.o_2 composer = (p1.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // w gets the low bit and whether the low two bits differ from 2; example: 2 gives
                // (0, false), 3 gives (1, true).
                if (!composer.w(intValue & 1, (intValue & 3) != 2)) {
                    composer.P();
                }
                return Unit.INSTANCE;
        }
    }
}
