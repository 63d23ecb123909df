/*
 * Function1 whose kind picks the target: 0 hands the raw argument to c11.a, and any other value
 * casts it to f_2 for hn2.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import wp.f_2;

import yads.c11;
import yads.hn2;

public final class ObjectFunctionAdapterC11 implements Function1 {

    public final int kind;

    public ObjectFunctionAdapterC11(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return c11.a(value);
            default:
                return hn2.a((f_2) value);
        }
    }
}
