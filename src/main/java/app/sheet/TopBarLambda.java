/*
 * Calls i1.c4_2.a with the stored composable lambda and the composer, always passing p1.g3_2.a(1)
 * as flags and ignoring the incoming integer apart from a null check.
 */
package app.sheet;

import kotlin.Unit;

public final class TopBarLambda implements en.n_2 {
    public final z1.i_2 content;
    /**
     * The int argument is not stored.
     */
    public TopBarLambda(final z1.i_2 content, final int i) {
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final p1.o_2 composer = (p1.o_2) o;
        ((Integer) o2).getClass();
        final int changed = p1.g3_2.a(0x1);
        i1.c4_2.a(this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
