/*
 * Bundles four zero-argument actions into one Function0 class: the kind fixed at construction
 * picks which action invoke runs, and target is cast to the type that branch expects.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

import yads.tq3;
import yads.wq0;

public final class CallActionDispatcherA implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public /* synthetic */ CallActionDispatcherA(int __d_kind, Object __d_target) { this.kind = __d_kind; this.target = __d_target; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 triggers the activity's call action and returns Unit, since this action has
            // no result of its own.
            case 0: ((WebRTCCallActivity) this.target).onCallAction(); return Unit.INSTANCE;
            case 1: return ((k0.m0_2) this.target).j().f();
            case 2: return tq3.M8((tq3) this.target);
            // Any kind other than 0, 1 or 2 falls through to here, so target must then be a wq0.
            default: return wq0.a((wq0) this.target);
        }
    }
}
