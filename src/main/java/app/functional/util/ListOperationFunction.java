/*
 * Chooses one of four unrelated actions by kind, each using the invoke argument and the captured
 * payload: keep only the list elements found in a collection, pass an ICE connection state to the
 * WebRTC controller, hand an action's a field to the payload's r.b, or delegate to sy0.a.
 */
package app.functional.util;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.webrtc.PeerConnection;

import ru.dalmenix.search2.activities.call.WebRtcController;

import t0.u2_2;

import yads.sy0;

public final class ListOperationFunction implements Function1 {
    public final int kind;
    public final Object payload;

    public ListOperationFunction(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Returns true only if the list changed; for example, [a, b, c] retained against
                // [b] becomes [b], and an empty payload collection empties the list.
                return Boolean.valueOf(((List) obj).retainAll((Collection) this.payload));
            case 1:
                WebRtcController.handleIceState((WebRtcController) this.payload, (PeerConnection.IceConnectionState) obj);
                return Unit.INSTANCE;
            case 2:
                u2_2 state = (u2_2) this.payload;
                x3.p_2 action = (x3.p_2) obj;
                state.r.b(action.a);
                return Unit.INSTANCE;
            default:
                return sy0.a(this.payload, (List) obj);
        }
    }
}
