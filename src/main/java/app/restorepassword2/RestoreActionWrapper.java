/*
 * Adapts a stored target into a no-argument callback: kind 0 treats the target as an event handler
 * and sends it PrimaryActionClicked, while any other kind passes the target to nq0.S and returns
 * its result.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2;

import yads.nq0;

public final class RestoreActionWrapper implements Function0 {
    // 0: send an event to the event handler, otherwise call into the ads target
    public final int kind;
    public final Object target;

    public RestoreActionWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs a Function1 target and every other kind an nq0; a mismatch fails the cast
        // with ClassCastException.
        switch (kind) {
            case 0:
                {
                    ((Function1) target).invoke(RestorePasswordEvent2.PrimaryActionClicked.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                return nq0.S((nq0) target);
        }
    }
}
