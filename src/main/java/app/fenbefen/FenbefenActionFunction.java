/*
 * Branches on $arity over one receiver whose type depends on the case. 0 sends
 * SuperlikeOnboardingShown to the receiver as a callback and returns Unit, 1 returns b50.a of it,
 * and any other value returns tq3.N5 of it.
 */
package app.fenbefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.dramevia.SympathyAction;

import yads.b50;
import yads.tq3;

public final class FenbefenActionFunction implements Function0 {
    public final int $arity;
    public final Object receiver;

    public FenbefenActionFunction(int i, Object obj) {
        this.$arity = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            case 0:
                ((Function1) this.receiver).invoke(SympathyAction.SuperlikeOnboardingShown.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                return b50.a((b50) this.receiver);
            default:
                return tq3.N5((tq3) this.receiver);
        }
    }
}
