/*
 * Function0 with two bodies chosen by kind. Kind 0 sets the controller's speaker to the opposite
 * of the value in the captured State. Any other kind runs the captured Function0 and then the m
 * callback of a jz.c_2.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

public final class CallMuteLambda implements Function0 {
    // Selects which body invoke runs for the captured values.
    public final int kind;
    public final Object $callActivity;
    /**
     * Holds the speaker State for kind 0 and a jz.c_2 for other kinds.
     */
    public final Object $isSpeakerOn$delegate;

    public CallMuteLambda(int kind, Object target, Object argument) {
        this.kind = kind;
        this.$callActivity = target;
        this.$isSpeakerOn$delegate = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object argument = this.$isSpeakerOn$delegate;
        Object target = this.$callActivity;
        switch (kind) {
            case 0:
                {
                    WebRTCCallActivity activity = (WebRTCCallActivity) target;
                    State speakerState = (MutableState) argument;
                    ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
                    // The State is read when the button is clicked, not when the lambda is built,
                    // so a stored true sends false even if it changed after creation.
                    activity.getWebRtcController().setSpeakerEnabled(!(Boolean) speakerState.getValue());
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function0 callback = (Function0) target;
                    jz.c_2 actions = (jz.c_2) argument;
                    // The captured callback always runs before actions.m; if it throws, m is not
                    // called.
                    callback.invoke();
                    actions.m.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
