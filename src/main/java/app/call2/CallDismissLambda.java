/*
 * Function0 that picks one of four actions on a single captured target by kind. Kind 0 runs the
 * call controller's debug action on a WebRTCCallActivity, kind 1 calls ry2.a, kind 2 calls tq3.A8,
 * and any other kind calls wq0.e, returning that call's result.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

import yads.ry2;
import yads.tq3;
import yads.wq0;

public final class CallDismissLambda implements Function0 {
    // Selects which body invoke runs for the captured target.
    public final int kind;
    /**
     * Cast in invoke to the type the kind needs; a target of any other type throws
     * ClassCastException.
     */
    public final Object $callActivity;

    public CallDismissLambda(int kind, Object target) {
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
                    // Reaches the controller through the activity on each invocation, so the
                    // controller in use at click time is the one that acts.
                    activity.getWebRtcController().runDebugAction();
                    return Unit.INSTANCE;
                }
            case 1:
                return ry2.a((ry2) target);
            case 2:
                return tq3.A8((tq3) target);
            default:
                return wq0.e((wq0) target);
        }
    }
}
