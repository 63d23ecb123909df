/*
 * Supplier keyed by kind. Kinds 0 and 1 return tq3.x3 or tq3.S1 applied to owner. Any other kind
 * builds a new d_2 from the D field of an l2_2 owner on each call.
 */
package app.bridge;

import app.ui.l2_2;

import kotlin.jvm.functions.Function0;

import m2.d_2;

import yads.tq3;

public final class ValueSupplier implements Function0 {
    public final Object owner;
    public final int kind;

    public ValueSupplier(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return tq3.x3((tq3) owner);
            case 1:
                return tq3.S1((tq3) owner);
            default:
                return new d_2(((l2_2) owner).D);
        }
    }
}
