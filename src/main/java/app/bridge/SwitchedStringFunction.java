/*
 * Kotlin one-argument function. Mode 0 sends a Number to bt4.a, mode 1 sends a String to pt1.a,
 * and any other mode sends a String to vi1.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.bt4;
import yads.pt1;
import yads.vi1;

public final class SwitchedStringFunction implements Function1 {

    public final int mode;

    public SwitchedStringFunction(int mode) {

        this.mode = mode;

    }

    @Override
    public final Object invoke(Object p0) {

        switch (this.mode) {

            // Mode 0 needs a Number rather than a String; each branch's cast throws
            // ClassCastException on a mismatch.
            case 0:

                return bt4.a((Number) p0);

            case 1:

                return pt1.a((String) p0);

            default:

                return vi1.a((String) p0);

        }

    }

}
