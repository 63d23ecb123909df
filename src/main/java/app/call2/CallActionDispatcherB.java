/*
 * Function0 that runs one of three actions chosen by kind, each casting target to the type its
 * branch needs. If kind and target type do not match, invoke fails with ClassCastException.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

import yads.tq3;
import yads.wq0;

public final class CallActionDispatcherB implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public /* synthetic */ CallActionDispatcherB(int __d_kind, Object __d_target) { this.kind = __d_kind; this.target = __d_target; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: ((WebRTCCallActivity) this.target).onCallAction(); return Unit.INSTANCE;
            case 1: return tq3.N8((tq3) this.target);
            // Every kind other than 0 and 1 lands here, so target must then be a wq0.
            default: return wq0.b((wq0) this.target);
        }
    }
}
