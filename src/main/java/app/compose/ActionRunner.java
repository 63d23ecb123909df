/*
 * Wraps a target as a Function0 and picks the action by kind: 0 invokes the target as a Function0
 * and returns Unit, 1 returns tq3.I1(target), and any other kind returns wr1.a(target). A target
 * whose type does not match its kind fails the cast with ClassCastException.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;
import yads.wr1;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final Object target;

    public ActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = kind;
        switch (type) {
            case 0: {
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                tq3 deferred = (tq3) target;
                return tq3.I1(deferred);
            }
            default: {
                wr1 handler = (wr1) target;
                return wr1.a(handler);
            }
        }
    }
}
