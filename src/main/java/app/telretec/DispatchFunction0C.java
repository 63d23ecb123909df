/*
 * Zero-argument callback keyed by selector, with target cast differently per case. Selector 0
 * posts BuyClicked to a TelreTecFragment's view model, 1 runs target as a Function0, and 2 returns
 * target itself as s3.b_2. Any other selector returns tq3.U of it.
 */
package app.telretec;

import app.fenbefen.model.ServiceTelreTecState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DispatchFunction0C implements Function0 {
    public final int selector;
    public final Object target;

    public DispatchFunction0C(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    TelreTecFragment fragment = (TelreTecFragment) target;
                    fragment.getViewModel().postAction(ServiceTelreTecState.Action.BuyClicked.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ((Function0) target).invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                return (s3.b_2) target;
            default:
                return tq3.U((tq3) target);
        }
    }
}
