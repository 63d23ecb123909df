/*
 * For a nonzero kind, wraps the float held in a p_2 in a new h_2; for kind 0, unboxes a Float and
 * returns Unit.
 */
package app.scroll;

import e4.h_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import y.p_2;

public final class OffsetMapper implements Function1 {
    public final int kind;

    public OffsetMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        if (this.kind != 0) {
            float f = ((p_2) obj).a;
            result = new h_2(f);
        } else {
            ((Float) obj).floatValue();
            result = Unit.INSTANCE;
        }
        return result;
    }
}
