/*
 * A Function0 whose result depends on the kind fixed at construction. Kind 0 returns Unit, and
 * every other kind returns a newly built w3_2 made from o1.p_2 values.
 */
package app.ui.photoviewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.bottomsheet.w3_2;

public final class ColorSchemeFactory implements Function0 {
    public final int kind;

    public ColorSchemeFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        w3_2 textStyleSet;
        switch (i) {
            case 0:
                // Kind 0 has no effect beyond returning Unit.
                return Unit.INSTANCE;
            default:
                // The same fifteen styles fill both the regular and the second set of slots
                textStyleSet = new w3_2(o1.p_2.d, o1.p_2.e, o1.p_2.f, o1.p_2.g, o1.p_2.h, o1.p_2.i, o1.p_2.m, o1.p_2.n, o1.p_2.o, o1.p_2.a, o1.p_2.b, o1.p_2.c, o1.p_2.j, o1.p_2.k, o1.p_2.l,
                        o1.p_2.d, o1.p_2.e, o1.p_2.f, o1.p_2.g, o1.p_2.h, o1.p_2.i, o1.p_2.m, o1.p_2.n, o1.p_2.o, o1.p_2.a, o1.p_2.b, o1.p_2.c, o1.p_2.j, o1.p_2.k, o1.p_2.l);
                // Each call builds a new w3_2, and nothing is cached between calls.
                return textStyleSet;
        }
    }
}
