/*
 * Function0 with three branches on kind: 0 and 1 cast value to tq3 for tq3.x4 and tq3.a2, and any
 * other kind casts it to nq0 for nq0.a0.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.nq0;
import yads.tq3;

public final class TqThunkJ implements Function0 {

    public final Object value;
    public final int kind;

    /**
     * The value must have the runtime type that its kind expects, otherwise invoke throws
     * ClassCastException.
     */
    public TqThunkJ(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return tq3.x4((tq3) value);
            case 1:
                return tq3.a2((tq3) value);
            default:
                return nq0.a0((nq0) value);
        }
    }
}
