/*
 * Kotlin one-argument function that sends the argument to az1.a when mode is 0, and to u62.d for
 * any other mode.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.az1;
import yads.u62;

public final class SwitchedBooleanFunction implements Function1 {

    /**
     * Fixed at construction, so an instance always takes the same branch.
     */
    public final int mode;

    public SwitchedBooleanFunction(int mode) {

        this.mode = mode;

    }

    @Override
    public final Object invoke(Object p0) {

        switch (this.mode) {

            case 0:

                return az1.a(p0);

            default:

                return u62.d(p0);

        }

    }

}
