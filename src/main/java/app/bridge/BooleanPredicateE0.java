/*
 * A Function1 whose mode is fixed at construction: mode 0 forwards the argument to az1.c, and
 * every other value forwards it to gl1.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.az1;
import yads.gl1;

public final class BooleanPredicateE0 implements Function1 {
    public final int mode;

    public BooleanPredicateE0(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object arg) {
        switch (mode) {
            case  0: return az1.c(arg);
            default: return gl1.a(arg);
        }
    }
}
