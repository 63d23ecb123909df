/*
 * Function0 with two bodies chosen by kind. Kind 0 sets the controller's mic to the opposite of
 * the value in the captured State. Any other kind runs the captured Function0 and then the k
 * callback of a jz.c_2.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

public final class CallToggleLambda implements Function0 {
    // Selects which body invoke runs for the captured values.
    public final int kind;
    public final Object $callActivity;
    /**
     * Holds the mic State for kind 0 and a jz.c_2 for other kinds; the constructor does not check
     * it against kind.
     */
    public final Object $isMicOn$delegate;

    public CallToggleLambda(int kind, Object target, Object argument) {
        this.kind = kind;
        this.$callActivity = target;
        this.$isMicOn$delegate = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object argument = this.$isMicOn$delegate;
        Object target = this.$callActivity;
        switch (kind) {
            case 0:
                {
                    WebRTCCallActivity activity = (WebRTCCallActivity) target;
                    State micState = (MutableState) argument;
                    ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
                    // The State is read at click time, so a stored false enables the mic; a null
                    // value fails on unboxing.
                    activity.getWebRtcController().setMicEnabled(!(Boolean) micState.getValue());
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function0 callback = (Function0) target;
                    jz.c_2 actions = (jz.c_2) argument;
                    // The captured callback runs first and actions.k second; an exception in the
                    // first skips the second.
                    callback.invoke();
                    actions.k.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
