/*
 * Zero-argument callback whose behaviour and target type depend on selector. Selector 0 posts
 * ConfirmClicked to a TelreTecFragment's view model, 1 evaluates an r1_2 over a c5_2, and any
 * other value delegates to tq3.Z7.
 */
package app.telretec;

import app.fenbefen.model.ServiceTelreTecState;

import app.dialog.r1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import t0.c5_2;

import yads.tq3;

public final class DispatchFunction0 implements Function0 {
    public final int selector;
    public final Object target;

    public DispatchFunction0(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    TelreTecFragment fragment = (TelreTecFragment) target;
                    fragment.getViewModel().postAction(ServiceTelreTecState.Action.ConfirmClicked.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    c5_2 value = (c5_2) target;
                    // A null c5_2 yields false without building the r1_2; otherwise the Boolean
                    // result is unboxed and boxed again as the return value.
                    return value != null ? ((Boolean) new r1_2(2, value).invoke()).booleanValue() : false;
                }
            default:
                return tq3.Z7((tq3) target);
        }
    }
}
