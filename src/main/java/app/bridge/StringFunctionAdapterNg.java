/*
 * Function1 that casts its argument to String before branching, so even kind 0 rejects non-String
 * input; kind 0 uses f11.a, others ng1.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.f11;
import yads.ng1;

public final class StringFunctionAdapterNg implements Function1 {

    public final int kind;

    public StringFunctionAdapterNg(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        String s = (String) value;
        switch (kind) {
            case 0:
                return f11.a(s);
            default:
                return ng1.a(s);
        }
    }
}
