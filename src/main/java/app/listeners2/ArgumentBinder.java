/*
 * Two-argument callback that passes its stored target, the first argument cast to p1.o_2,
 * g3_2.a(1) and its stored index to ConnectionLostKt.NoInternetContent. It ignores the second
 * argument and returns Unit.
 */
package app.listeners2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class ArgumentBinder implements en.n_2 {

    public final g2.h_2 target;
    public final int index;

    /**
     * flags is accepted but not stored, and invoke always uses 1 in its place.
     */
    public ArgumentBinder(final g2.h_2 target, final int flags, final int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke(final Object a, final Object b) {
        ConnectionLostKt.NoInternetContent(
                this.target,
                (p1.o_2)a,
                g3_2.a(1),
                this.index
        );

        return Unit.INSTANCE;
    }
}
