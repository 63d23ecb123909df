/*
 * Two-argument callback that forwards its stored first, second, target and flag values, together
 * with the first argument cast to p1.o_2, to ConnectionLostKt.AnimatedBanner, and then returns
 * Unit.
 */
package app.listeners2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class ArgumentFunction implements en.n_2 {

    public final int first, second;
    public final g2.h_2 target;
    public final boolean flag;

    public ArgumentFunction(final int first, final int second, final g2.h_2 target, final boolean flag) {
        this.flag = flag;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object a, final Object b) {
        // The second argument is only cast to Integer, so a value of another type throws
        // ClassCastException; its value is never read.
        final p1.o_2 composer = (p1.o_2)a;
        ((Integer)b).getClass();

        // first | 1 sets the lowest bit before g3_2.a is applied, so 4 becomes 5 and 5 stays 5.
        ConnectionLostKt.AnimatedBanner(g3_2.a(this.first | 1),
                this.second, this.target, composer, this.flag);

        return Unit.INSTANCE;
    }
}
