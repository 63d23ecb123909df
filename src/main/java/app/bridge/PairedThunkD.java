/*
 * No-argument function holding a tq3 owner; kind 0 returns tq3.z4 of it, and all other kinds
 * return tq3.i1. The owner is given to the constructor before the kind.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class PairedThunkD implements Function0 {
    public final int kind;
    public final tq3 owner;

    public PairedThunkD(tq3 deferred, int i) {
        this.kind = i;
        this.owner = deferred;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return tq3.z4(this.owner);
            default:
                return tq3.i1(this.owner);
        }
    }
}
