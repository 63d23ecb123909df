/*
 * Turns an argument into a boxed Boolean: mode 0 casts it to cn1 and asks c32.b, and any other
 * mode passes it uncast to hs1.d.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.c32;
import yads.cn1;
import yads.hs1;

public final class BooleanMapFnI implements Function1 {
    public final int mode;

    public BooleanMapFnI(int i) {
        this.mode = i;
    }

    public final Object invoke(Object obj) {
        boolean b;
        switch (this.mode) {
            case 0:
                // An argument that is not a cn1 throws ClassCastException here.
                b = c32.b((cn1) obj);
                break;
            default:
                b = hs1.d(obj);
                break;
        }
        return Boolean.valueOf(b);
    }
}
