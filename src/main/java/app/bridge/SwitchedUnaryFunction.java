/*
 * Kotlin one-argument function. Mode 0 passes the raw argument to bt4.a; other modes cast it to
 * k35 for vh0.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.bt4;
import yads.k35;
import yads.vh0;

public final class SwitchedUnaryFunction implements Function1 {

    public final int mode;

    public SwitchedUnaryFunction(int mode) {

        this.mode = mode;

    }

    @Override
    public final Object invoke(Object p0) {

        switch (this.mode) {

            case 0:

                // No cast is applied here, unlike the k35 branch, so any argument is handed
                // straight to bt4.a.
                return bt4.a(p0);

            default:

                return vh0.a((k35) p0);

        }

    }

}
