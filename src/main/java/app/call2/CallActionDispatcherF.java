/*
 * Function0 that either forwards to a wrapped Function0 or returns a static tq3 call's result,
 * depending on kind.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class CallActionDispatcherF implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public /* synthetic */ CallActionDispatcherF(int __d_kind, Object __d_target) { this.kind = __d_kind; this.target = __d_target; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The wrapped callback's own result is dropped and Unit is returned.
            case 0: ((Function0) this.target).invoke(); return Unit.INSTANCE;
            default: return tq3.B8((tq3) this.target);
        }
    }
}
