/*
 * Supplier whose owner type depends on kind. Kind 0 treats owner as gf0 and returns gf0.l. Any
 * other kind treats it as tq3 and returns tq3.p5.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.gf0;
import yads.tq3;

public final class GfSupplier implements Function0 {
    public final Object owner;
    public final int kind;

    public GfSupplier(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return gf0.l((gf0) owner);
            default:
                return tq3.p5((tq3) owner);
        }
    }
}
