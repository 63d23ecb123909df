/*
 * Runs one of two deferred actions picked by kind. Kind 0 calls target as a one-argument callback
 * with arg cast to PlanData and returns Unit; every other kind returns a new i2_2 built from
 * target, sm.w_2.b and arg.
 */
package app.billing.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import m0.i2_2;

import ru.dalmenix.search2.common.PlanData;
public final class PlanLambda implements Function0 {
    public final Object target;
    public final Object arg;
    public final int $kind;

    public PlanLambda(int kind, Object target, Object arg) {
        this.$kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                ((Function1) this.target).invoke((PlanData) this.arg);
                return Unit.INSTANCE;
            // Negative kinds and any kind above 0 land here; a target or arg of the wrong type
            // makes the casts throw.
            default:
                d2.o_2 receiver = (d2.o_2) this.target;
                d2.m_2 argument = (d2.m_2) this.arg;
                return new i2_2(receiver, sm.w_2.b, argument);
        }
    }
}
