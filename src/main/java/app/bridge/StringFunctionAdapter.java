/*
 * Function1 chosen by kind: 0 passes the raw argument to gl1.f, and any other value casts it to
 * String for o11.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.gl1;
import yads.o11;

public final class StringFunctionAdapter implements Function1 {

    public final int kind;

    public StringFunctionAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return gl1.f(value);
            default:
                return o11.a((String) value);
        }
    }
}
