package app.sheet;

import kotlin.Unit;

public final class ConditionalScaffold implements en.n_2 {
    public final en.n_2 content;
    public final z1.i_2 lambda;

    public ConditionalScaffold(final en.n_2 content, final z1.i_2 lambda) {
        this.content = content;
        this.lambda = lambda;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final p1.o_2 composer = (p1.o_2) o;
        final int intValue = (Integer) o2;
        // When the flag check fails, composer.P() runs and neither content nor lambda is composed.
        if (composer.w(intValue & 0x1, (intValue & 0x3) != 0x2)) {
            i1.nd_2.a(((i1.od_2) composer.r(i1.qd_2.b)).j, z1.j_2.c(1789628237, composer, new i1.da_2(this.content, this.lambda)), composer, 48);
        } else {
            composer.P();
        }
        return Unit.a;
    }
}
