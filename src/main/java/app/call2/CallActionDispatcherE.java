/*
 * Function0 with two actions chosen by kind: clearing the call activity's items, or returning the
 * result of a static tq3 call.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

import yads.tq3;

public final class CallActionDispatcherE implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public /* synthetic */ CallActionDispatcherE(int __d_kind, Object __d_target) { this.kind = __d_kind; this.target = __d_target; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 empties the activity's items collection and returns Unit.
            case 0: ((WebRTCCallActivity) this.target).items.clear(); return Unit.INSTANCE;
            default: return tq3.t8((tq3) this.target);
        }
    }
}
