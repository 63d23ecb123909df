/*
 * One-argument function with two branches. Kind 0 passes the owner, as an n_2 array, and the
 * argument, cast to n8_2, to yl0.a. Any other kind treats the owner as a PaymentRepositoryTask3
 * and calls m with null on it.
 */
package app.bridge;

import app.channels.y_2;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tasks.PaymentRepositoryTask3;

import yads.n8_2;
import yads.yl0;

public final class IndexedCombineFunction implements Function1 {
    public final int kind;
    public final Object owner;

    public IndexedCombineFunction(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // For kind 0 the owner must be an n_2 array and the argument an n8_2, or a cast
                // throws.
                return yl0.a((n_2[]) this.owner, (n8_2) obj);
            default:
                // The owner is held through its y_2 type, so m resolves against that type.
                y_2 sendChannel = (PaymentRepositoryTask3) this.owner;
                Throwable throwable = (Throwable) obj;
                sendChannel.m(null);
                return Unit.INSTANCE;
        }
    }
}
