/*
 * Function that binds an m62, a y52 and an fs2 at construction. Each invoke forwards those three
 * plus its single, uncast argument to c62.b.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.c62;
import yads.fs2;
import yads.m62;
import yads.y52;

public final class ThreeArgFunction implements Function1 {
    public final m62 first;
    public final y52 second;
    public final fs2 third;

    public ThreeArgFunction(m62 first, y52 second, fs2 third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        return c62.b((m62) first, (y52) second, (fs2) third, obj);
    }
}
