/*
 * Zero-argument callback keyed by selector. Selector 0 treats target as a TelreTecFragment and
 * posts HelpClicked to its view model, returning Unit; any other selector treats target as tq3 and
 * returns tq3.e8 of it.
 */
package app.telretec;

import app.fenbefen.model.ServiceTelreTecState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DispatchFunction0B implements Function0 {
    public final int selector;
    /**
     * Must have the type the selector expects, or invoke throws ClassCastException.
     */
    public final Object target;

    public DispatchFunction0B(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    TelreTecFragment fragment = (TelreTecFragment) target;
                    fragment.getViewModel().postAction(ServiceTelreTecState.Action.HelpClicked.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                return tq3.e8((tq3) target);
        }
    }
}
