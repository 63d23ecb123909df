/*
 * Turns an argument into a boxed Boolean: mode 0 casts it to br0 and asks c32.b, and any other
 * mode passes it uncast to hs1.c.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.br0;
import yads.c32;
import yads.hs1;

public final class BooleanMapFn implements Function1 {
    public final int mode;

    public BooleanMapFn(int i) {
        this.mode = i;
    }

    public final Object invoke(Object obj) {
        boolean b;
        switch (this.mode) {
            case 0:
                // An argument that is not a br0 throws ClassCastException here.
                b = c32.b((br0) obj);
                break;
            default:
                b = hs1.c(obj);
                break;
        }
        return Boolean.valueOf(b);
    }
}
