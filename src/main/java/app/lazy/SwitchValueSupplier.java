/*
 * Supplier whose fixed kind picks the returned value.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

import yads.ly4;

public final class SwitchValueSupplier implements Function0 {
    public final int kind;

    public SwitchValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // kind 0 returns Chip.INSTANCE. Any other kind returns the result of ly4.a(), evaluated on
        // each call.
        switch (kind) {
            case 0:
                return Chip.INSTANCE;
            default:
                return ly4.a();
        }
    }
}
