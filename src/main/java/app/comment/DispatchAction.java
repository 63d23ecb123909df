/*
 * Parameterless action whose kind decides what the one stored object is: kind 0 activates an
 * InputTarget and returns Unit, and any other kind returns the result of n32.b on an n32.
 */
package app.comment;

import input.InputTarget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.n32;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final Object $this_subscribe;

    public DispatchAction(int i, Object obj) {
        this.kind = i;
        this.$this_subscribe = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                InputTarget.activate((InputTarget) this.$this_subscribe);
                return Unit.INSTANCE;
            default:
                return n32.b((n32) this.$this_subscribe);
        }
    }
}
