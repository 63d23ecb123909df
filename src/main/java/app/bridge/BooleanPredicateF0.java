/*
 * A Function1 that forwards its argument to az1.d when mode is 0, and to gl1.b for any other mode.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.az1;
import yads.gl1;

public final class BooleanPredicateF0 implements Function1 {
    public final int mode;

    public BooleanPredicateF0(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object l) {
        switch (mode) {
            case 0: return az1.d(l);
            default: return gl1.b(l);
        }
    }
}
