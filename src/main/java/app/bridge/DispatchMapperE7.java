/*
 * Holds three captured objects and a mode, which the constructor takes last. Invoke forwards the
 * three objects plus the argument to one of two static calls, casting each to the type that call
 * needs.
 */
package app.bridge;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

import yads.e42;
import yads.fs2;
import yads.s45;
import yads.yo1;
import yads.yr2;

public final class DispatchMapperE7 implements Function1 {
    public final int mode;
    public final Object target, secondTarget, thirdTarget;

    public DispatchMapperE7(Object target, Object secondTarget, Object thirdTarget, int mode) {
        this.mode = mode;
        this.target = target;
        this.secondTarget = secondTarget;
        this.thirdTarget = thirdTarget;
    }

    @Override
    public Object invoke(Object arg) {
        switch (mode) {
            case  0: return e42.a((e42) target, (Function1) secondTarget, (LinkedHashSet) thirdTarget, (s45) arg);
            // Non-zero modes expect a Long argument, and unboxing a null one throws
            // NullPointerException.
            default: return yo1.a((yo1) target, (yr2) secondTarget, (fs2) thirdTarget, ((Long) arg).longValue());
        }
    }
}
