/*
 * Maps its argument by mode: mode 0 passes it uncast to e91.a, mode 1 casts it to String for
 * lg1.a, and any other mode casts it to k45 for yq5.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.e91;
import yads.k45;
import yads.lg1;
import yads.yq5;

public final class SwitchMapFn implements Function1 {
    public final int mode;

    public SwitchMapFn(int i) {
        this.mode = i;
    }

    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return e91.a(obj);
            case 1:
                return lg1.a((String) obj);
            default:
                return yq5.a((k45) obj);
        }
    }
}
