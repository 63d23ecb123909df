/*
 * Zero-argument supplier keyed by kind. Kind 0 returns tq3.F applied to owner. Any other kind
 * sends the superlike-sheet-shown action to owner as a Function1 and returns Unit.
 */
package app.bridge;

import app.dramevia.SympathyAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import yads.tq3;

public final class ConsumerSupplierB implements Function0 {
    public final Object owner;
    public final int kind;

    public ConsumerSupplierB(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return tq3.F((tq3) owner);
            // In this branch owner must be a Function1, otherwise ClassCastException is thrown;
            // the result of invoke is dropped.
            default:
                ((Function1) owner).invoke(SympathyAction.SuperlikeSheetMessageShownAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
