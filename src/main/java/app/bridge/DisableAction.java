/*
 * An action picked by kind. Kind 0 returns Deferred.disableFlag on a Deferred operand. Any other
 * kind treats the operand as an AbstractVipViewModel and sets its state value to false.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.vip.AbstractVipViewModel;

import state.MutableValue;

import yads.Deferred;

public final class DisableAction implements Function0 {
    public final int kind;
    public final Object operand;

    public DisableAction(int kind, Object operand) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object operand = this.operand;
        switch (kind) {
            case 0:
                return Deferred.disableFlag((Deferred) operand);
            default:
                {
                    AbstractVipViewModel vm = (AbstractVipViewModel) operand;
                    // The delegate's value is cast to MutableValue, so it must yield a writable
                    // value or a ClassCastException follows.
                    MutableValue state = (MutableValue) vm.stateDelegate.getValue();
                    state.setValue(false);
                    // Returned so this side-effect branch still gives Function0 a result.
                    return Unit.INSTANCE;
                }
        }
    }
}
