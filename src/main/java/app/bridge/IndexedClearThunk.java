/*
 * No-argument function where kind 0 calls rv5.a and kind 1 calls tq3.k8 on the owner. Any other
 * kind treats the owner as an event callback and sends it the input-cleared UI event.
 */
package app.bridge;

import events.UiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import yads.rv5;
import yads.tq3;

public final class IndexedClearThunk implements Function0 {
    public final int kind;
    public final Object owner;

    public IndexedClearThunk(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return rv5.a((rv5) this.owner);
            case 1:
                return tq3.k8((tq3) this.owner);
            // Here the owner must be a Function1 that accepts UiEvent; its return value is dropped
            // and Unit returned.
            default:
                ((Function1) this.owner).invoke(UiEvent.Input.Cleared.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
