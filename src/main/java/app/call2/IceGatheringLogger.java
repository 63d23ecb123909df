/*
 * Function1 that logs each ICE gathering state change through the controller's logCallback,
 * putting a fixed message before the state's string form.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.webrtc.PeerConnection;

import ru.dalmenix.search2.activities.call.WebRtcController;

public final class IceGatheringLogger implements Function1 {
    public final WebRtcController controller;
    public IceGatheringLogger(WebRtcController controller) { this.controller = controller; }

    @Override
    public final Object invoke(Object state) {
        // Any argument that is not an IceGatheringState throws ClassCastException, while null
        // passes the cast and is logged as "null".
        this.controller.logCallback("on ice gathering change " + (PeerConnection.IceGatheringState) state);
        return Unit.INSTANCE;
    }
}
