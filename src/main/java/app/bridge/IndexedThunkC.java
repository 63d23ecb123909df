/*
 * No-argument function where kinds 0 and 1 return tq3.o4 and tq3.W1 for the owner. Any other kind
 * returns the owner's currentState as a StateProvider, read again on every invoke.
 */
package app.bridge;

import account.StateProvider;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class IndexedThunkC implements Function0 {
    public final int kind;
    public final Object owner;

    public IndexedThunkC(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return tq3.o4((tq3) this.owner);
            case 1:
                return tq3.W1((tq3) this.owner);
            default:
                return ((StateProvider) this.owner).currentState();
        }
    }
}
