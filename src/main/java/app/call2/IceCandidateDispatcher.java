/*
 * Function1 that routes its single argument by kind. Kind 0 treats it as a local ICE candidate for
 * a WebRtcController, and any other kind treats it as an Integer to apply to a TextView through
 * kw5.a.
 */
package app.call2;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.webrtc.IceCandidate;

import ru.dalmenix.search2.activities.call.OnLocalIceCandidateCoroutine;
import ru.dalmenix.search2.activities.call.WebRtcController;

import yads.kw5;

public final class IceCandidateDispatcher implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public /* synthetic */ IceCandidateDispatcher(int __d_kind, Object __d_target) { this.kind = __d_kind; this.target = __d_target; }

    @Override
    public final Object invoke(Object arg0) {
        switch (this.kind) {
            case 0: {
                WebRtcController controller = (WebRtcController) this.target;
                // A non-IceCandidate argument fails this cast before any coroutine is started.
                IceCandidate candidate = (IceCandidate) arg0;
                // hands the local candidate to a coroutine on the controller's scope
                zp.g_2.b(controller.scope, controller.dispatcher, null, new OnLocalIceCandidateCoroutine(controller, candidate, null), 2);
                // Returns Unit right after the hand-off, so no outcome of the coroutine reaches
                // the caller.
                return Unit.INSTANCE;
            }
            // The argument is unboxed with intValue, so a null or non-Integer argument throws
            // here.
            default: return kw5.a((TextView) this.target, ((Integer) arg0).intValue());
        }
    }
}
