/*
 * Pairs a mode with a target. Invoke casts both the target and the argument to the types the
 * chosen static call expects, so a mismatched pairing throws ClassCastException.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.c26;
import yads.ho2;
import yads.st_2;
import yads.u66;

/**
 * Dispatches to one of two forwarding calls, chosen by {@code mode}.
 */
public final class DispatchMapper implements Function1 {
    public final int mode;
    public final Object target;

    public DispatchMapper(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        // Only 0 selects c26.a with a u66 argument; every other mode falls through to ho2.a with
        // st_2.
        switch (mode) {
            case  0: return c26 .a((c26)  target, (u66)  arg);
            default: return ho2 .a((ho2) target, (st_2) arg);
        }
    }
}
