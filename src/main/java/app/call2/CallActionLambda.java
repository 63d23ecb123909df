/*
 * Function0 that runs one of three actions on a single captured target, chosen by kind. Kind 0
 * asks a WebRTCCallActivity to check permissions before answering, kind 1 passes the target to
 * tq3.H1, and any other kind passes it to wq0.h, returning that call's result.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

import yads.tq3;
import yads.wq0;

public final class CallActionLambda implements Function0 {
    // Selects which body invoke runs for the captured target.
    public final int kind;
    /**
     * Held as Object so one class serves every kind; invoke casts it to the type that kind needs,
     * and a mismatched target fails with ClassCastException.
     */
    public final Object $callActivity;

    public CallActionLambda(int kind, Object target) {
        this.kind = kind;
        this.$callActivity = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.$callActivity;
        switch (kind) {
            case 0:
                {
                    WebRTCCallActivity activity = (WebRTCCallActivity) target;
                    ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
                    activity.ensurePermissionsForAnswer();
                    return Unit.INSTANCE;
                }
            case 1:
                return tq3.H1((tq3) target);
            default:
                return wq0.h((wq0) target);
        }
    }
}
