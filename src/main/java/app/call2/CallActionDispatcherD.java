/*
 * Function0 whose kind chooses between forwarding to a wrapped Function0, calling c on an n9_2, or
 * a static tq3 call.
 */
package app.call2;

import app.sheet.n9_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class CallActionDispatcherD implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public /* synthetic */ CallActionDispatcherD(int __d_kind, Object __d_target) { this.kind = __d_kind; this.target = __d_target; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 discards the wrapped callback's result and returns Unit instead.
            case 0: ((Function0) this.target).invoke(); return Unit.INSTANCE;
            case 1: ((n9_2) this.target).c(); return Unit.INSTANCE;
            default: return tq3.I8((tq3) this.target);
        }
    }
}
