/*
 * Function1 that logs each signaling state change through the controller's logCallback, putting a
 * fixed message before the state's string form.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.webrtc.PeerConnection;

import ru.dalmenix.search2.activities.call.WebRtcController;

public final class SignalingStateLogger implements Function1 {
    public final WebRtcController controller;
    public SignalingStateLogger(WebRtcController controller) { this.controller = controller; }

    @Override
    public final Object invoke(Object state) {
        // Any argument that is not a SignalingState throws ClassCastException, while null is
        // logged as "null".
        this.controller.logCallback("on signal change " + (PeerConnection.SignalingState) state);
        return Unit.INSTANCE;
    }
}
