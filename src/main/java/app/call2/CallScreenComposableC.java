/*
 * Function2 that calls the activity's renderCallControls with the call state, video and mute flags
 * and five callbacks captured at construction. Unlike CallScreenComposableA and
 * CallScreenComposableB, it keeps the flags it was built with and passes them on.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;
import ru.dalmenix.search2.activities.call.WebRtcController;

public final class CallScreenComposableC implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ WebRTCCallActivity activity;
    public final /* synthetic */ WebRtcController.CallUiState state;
    public final /* synthetic */ boolean isVideo;
    public final /* synthetic */ boolean isMuted;
    public final /* synthetic */ Function0 onFirst;
    public final /* synthetic */ Function0 onSecond;
    public final /* synthetic */ Function0 onThird;
    public final /* synthetic */ Function0 onFourth;
    public final /* synthetic */ Function0 onFifth;
    /**
     * Caller-supplied change bits; invoke ORs in bit 0 before running them through
     * updateChangedFlags.
     */
    public final /* synthetic */ int flags;
    public /* synthetic */ CallScreenComposableC(WebRTCCallActivity __d_activity, WebRtcController.CallUiState __d_state, boolean __d_isVideo, boolean __d_isMuted, Function0 __d_onFirst, Function0 __d_onSecond, Function0 __d_onThird, Function0 __d_onFourth, Function0 __d_onFifth, int __d_flags) { this.activity = __d_activity; this.state = __d_state; this.isVideo = __d_isVideo; this.isMuted = __d_isMuted; this.onFirst = __d_onFirst; this.onSecond = __d_onSecond; this.onThird = __d_onThird; this.onFourth = __d_onFourth; this.onFifth = __d_onFifth; this.flags = __d_flags; }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        p1.o_2 $composer = (p1.o_2) arg0;
        // Cast only to check the type; its value does not affect the call.
        Integer $force = (Integer) arg1;
        // flags | 1 always sets bit 0: flags 4 becomes 5, while flags that are already odd, such
        // as 3, stay 3. The five callbacks share one type, so their order must match
        // renderCallControls' parameters.
        this.activity.renderCallControls(this.state, this.isVideo, this.isMuted, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, $composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
