/*
 * Function1 that, by kind, either logs an ICE gathering state change on a WebRtcController or
 * hands an argument of type tf1 to d62.a along with an xu5 target.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.webrtc.PeerConnection;

import ru.dalmenix.search2.activities.call.WebRtcController;

import yads.d62;
import yads.tf1;
import yads.xu5;

public final class IceGatheringStateDispatcher implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public /* synthetic */ IceGatheringStateDispatcher(int __d_kind, Object __d_target) { this.kind = __d_kind; this.target = __d_target; }

    @Override
    public final Object invoke(Object arg0) {
        switch (this.kind) {
            // Kind 0 logs through log rather than logCallback, as IceGatheringLogger does, with
            // the same message text.
            case 0: ((WebRtcController) this.target).log("on ice gathering change " + (PeerConnection.IceGatheringState) arg0); return Unit.INSTANCE;
            // Any kind other than 0 lands here and returns d62.a's result.
            default: return d62.a((xu5) this.target, (tf1) arg0);
        }
    }
}
