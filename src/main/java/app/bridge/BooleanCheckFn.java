/*
 * Wraps one of two boolean checks as a Kotlin function: mode 0 uses az1.e and any other mode uses
 * gl1.c, and the answer comes back as a boxed Boolean.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.az1;
import yads.gl1;

public final class BooleanCheckFn implements Function1 {
    public final int mode;

    public BooleanCheckFn(int i) {
        this.mode = i;
    }

    public final Object invoke(Object obj) {
        boolean y;
        switch (this.mode) {
            case 0:
                y = az1.e(obj);
                break;
            default:
                y = gl1.c(obj);
                break;
        }
        return Boolean.valueOf(y);
    }
}
