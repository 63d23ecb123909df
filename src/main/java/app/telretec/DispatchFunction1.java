/*
 * One-argument callback keyed by selector. Selector 0 reads p0 as a count and hands a SelectCount
 * action to a TelreTecFragment's view model through handleAction. Selector 1 ignores p0 and
 * returns e() of target's w field. Any other selector applies p0, a Function1, to target.
 */
package app.telretec;

import app.fenbefen.model.ServiceTelreTecState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction1 implements Function1 {
    public final int selector;
    public final Object target;

    public DispatchFunction1(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (selector) {
            case 0:
                {
                    TelreTecFragment fragment = (TelreTecFragment) target;
                    // Unboxing throws NullPointerException when p0 is null.
                    int count = (Integer) p0;
                    fragment.getViewModel().handleAction(new ServiceTelreTecState.Action.SelectCount(count));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    e1.k_2 manager = (e1.k_2) target;
                    return (m2.d_2) manager.w.e();
                }
            default:
                {
                    v0.a_2 receiver = (v0.a_2) target;
                    ((Function1) p0).invoke(receiver);
                    return Unit.INSTANCE;
                }
        }
    }
}
