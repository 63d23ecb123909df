/*
 * Function1 chosen by kind: 0 casts the argument to dk5 for cl5.a, and any other value passes it
 * uncast to s11.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.cl5;
import yads.dk5;
import yads.s11;

public final class ObjectFunctionAdapterCl5 implements Function1 {

    public final int kind;

    public ObjectFunctionAdapterCl5(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return cl5.a((dk5) value);
            default:
                return s11.a(value);
        }
    }
}
