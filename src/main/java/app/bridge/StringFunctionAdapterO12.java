/*
 * Function1 chosen by kind: 0 passes the raw argument to gl1.g, and any other value casts it to
 * String for o12.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.gl1;
import yads.o12;

public final class StringFunctionAdapterO12 implements Function1 {

    public final int kind;

    public StringFunctionAdapterO12(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return gl1.g(value);
            default:
                return o12.a((String) value);
        }
    }
}
