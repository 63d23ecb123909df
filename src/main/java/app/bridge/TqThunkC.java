/*
 * Function0 bound to one tq3: kind 0 returns tq3.a4 of it, and every other kind returns tq3.K0 of
 * it.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class TqThunkC implements Function0 {

    public final int kind;
    public final tq3 deferred;

    /**
     * Argument order is deferred then kind, the reverse of the kind-first ThunkE42Or.
     */
    public TqThunkC(tq3 deferred, int kind) {
        this.kind = kind;
        this.deferred = deferred;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return tq3.a4(deferred);
            default:
                return tq3.K0(deferred);
        }
    }
}
