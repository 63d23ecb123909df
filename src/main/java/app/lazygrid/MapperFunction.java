/*
 * One-argument function switched on kind: kind 0 accepts a placement scope and does nothing, and
 * every other kind copies an m2.f_2's four fields into a new y.s_2.
 */
package app.lazygrid;

import f3.x1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapperFunction implements Function1 {
    public final int kind;

    public MapperFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                x1_2.a_2 placementScope = (x1_2.a_2) obj;
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                m2.f_2 rect = (m2.f_2) obj;
                // Fields a, b, c and d are copied in the same order; a null argument fails on the
                // first read.
                return new y.s_2(rect.a, rect.b, rect.c, rect.d);
        }
    }
}
