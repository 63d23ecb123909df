/*
 * Supplier keyed by kind whose owner type changes with it. Kinds 0 and 1 treat owner as tq3 and
 * return c3 or U9. Any other kind casts owner to m24 for m24.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.m24;
import yads.tq3;

public final class DeferredSupplierC implements Function0 {
    public final Object owner;
    public final int kind;

    /**
     * The argument order here is kind first, then owner, unlike the tq3-typed siblings, which take
     * the instance first.
     */
    public DeferredSupplierC(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return tq3.c3((tq3) owner);
            case 1:
                return tq3.U9((tq3) owner);
            default:
                return m24.a((m24) owner);
        }
    }
}
