/*
 * Function0 that picks one of four actions on a captured target by kind. Kind 0 finishes a
 * WebRTCCallActivity, kind 1 flips a Boolean held in a MutableState, kind 2 calls tq3.L8, and any
 * other kind calls wq0.d.
 */
package app.call2;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

import yads.tq3;
import yads.wq0;

public final class CallFinishLambda implements Function0 {
    // Selects which body invoke runs for the captured target.
    public final int kind;
    /**
     * Its runtime type must match kind: WebRTCCallActivity, MutableState, tq3 or wq0.
     */
    public final Object $callActivity;

    public CallFinishLambda(int kind, Object target) {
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
                    Activity activity = (WebRTCCallActivity) target;
                    ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
                    activity.finish();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MutableState flagState = (MutableState) target;
                    // The negation unboxes the stored value, so the state must hold a non-null
                    // Boolean; true becomes false and false becomes true on each call.
                    flagState.setValue(!(Boolean) flagState.getValue());
                    return Unit.INSTANCE;
                }
            case 2:
                return tq3.L8((tq3) target);
            default:
                return wq0.d((wq0) target);
        }
    }
}
