/*
 * Zero-argument callback that holds a tq3 and returns tq3.b3 of it when kind is 0.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DeferredStartFunction implements Function0 {
    public final tq3 target;
    public final int kind;

    public DeferredStartFunction(tq3 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0, negatives included, selects tq3.S9 instead.
        switch (kind) {
            case 0:
                return tq3.b3(target);
            default:
                return tq3.S9(target);
        }
    }
}
