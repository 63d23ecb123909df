/*
 * Function1 with three bodies chosen by kind. Kind 0 logs a new PeerConnection signaling state
 * through a WebRtcController, kind 1 passes an x3.p_2 item's field a to target.r.b, and any other
 * kind calls ku4.a with a Set and an r5_2.
 */
package app.call2;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.webrtc.PeerConnection;

import ru.dalmenix.search2.activities.call.WebRtcController;

import t0.u2_2;

import yads.ku4;
import yads.r5_2;

public final class CallSignalLambda implements Function1 {
    // Selects which body invoke runs for the captured target.
    public final int kind;
    public final Object receiver$0;

    public CallSignalLambda(int kind, Object target) {
        this.kind = kind;
        this.receiver$0 = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                ((WebRtcController) this.receiver$0)
                        .log("on signal change " + (PeerConnection.SignalingState) argument);
                return Unit.INSTANCE;
            case 1:
                {
                    u2_2 target = (u2_2) this.receiver$0;
                    x3.p_2 item = (x3.p_2) argument;
                    // Returns whatever target.r.b returns for the item's field a, not Unit.
                    return target.r.b(item.a);
                }
            default:
                return ku4.a((Set) this.receiver$0, (r5_2) argument);
        }
    }
}
