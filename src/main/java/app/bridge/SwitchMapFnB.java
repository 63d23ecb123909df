/*
 * Maps its argument by mode: mode 0 casts it to String for hg1.a, and any other mode passes it
 * uncast to vg2.c.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.hg1;
import yads.vg2;

public final class SwitchMapFnB implements Function1 {
    public final int mode;

    public SwitchMapFnB(int i) {
        this.mode = i;
    }

    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return hg1.a((String) obj);
            default:
                return vg2.c(obj);
        }
    }
}
