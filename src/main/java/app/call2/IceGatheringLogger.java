package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.webrtc.PeerConnection;

import ru.dalmenix.search2.activities.call.WebRtcController;

/**
 * Logs each ICE gathering state change through the controller. A null state is still logged, as
 * "on ice gathering change null".
 */
public final class IceGatheringLogger implements Function1 {
    public final /* synthetic */ WebRtcController controller;
    public /* synthetic */ IceGatheringLogger(WebRtcController __d_controller) { this.controller = __d_controller; }

    @Override
    public final Object invoke(Object arg0) {
        String m = "on ice gathering change " + (PeerConnection.IceGatheringState) arg0;
        this.controller.logCallback(m);
        return Unit.INSTANCE;
    }
}
