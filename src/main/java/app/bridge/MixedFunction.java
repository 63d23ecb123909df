/*
 * Function whose expected argument type depends on kind. Kind 0 takes a String for n76.a. Any
 * other kind takes a List for zq5.b. An argument of the wrong type throws ClassCastException.
 */
package app.bridge;

import java.util.List;

import kotlin.jvm.functions.Function1;

import yads.n76;
import yads.zq5;

public final class MixedFunction implements Function1 {
    public final int kind;

    public MixedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return n76.a((String) obj);
            default:
                return zq5.b((List) obj);
        }
    }
}
