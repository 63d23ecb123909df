/*
 * Same dispatch shape as ActionRunner but with different calls: kind 0 invokes the target as a
 * Function0 and returns Unit, kind 1 returns tq3.P8(target), and other kinds return wr1.b(target).
 * ReceiveCallScreen builds kind 0 around its onCallClick callback.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;
import yads.wr1;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int action = kind;
        switch (action) {
            case 0: {
                Function0 function = (Function0) target;
                function.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                tq3 deferred = (tq3) target;
                return tq3.P8(deferred);
            }
            default: {
                wr1 handler = (wr1) target;
                return wr1.b(handler);
            }
        }
    }
}
