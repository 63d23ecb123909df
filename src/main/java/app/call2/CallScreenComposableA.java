/*
 * Function2 that calls back into the activity's renderCallUi with the call state and three
 * callbacks captured at construction, drawing into the composer passed in. Every field is final,
 * so each invocation renders with the same inputs.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;
import ru.dalmenix.search2.activities.call.WebRtcController;

public final class CallScreenComposableA implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ WebRTCCallActivity activity;
    public final /* synthetic */ WebRtcController.CallUiState state;
    public final /* synthetic */ Function0 onFirst;
    public final /* synthetic */ Function0 onSecond;
    public final /* synthetic */ Function0 onThird;
    public /* synthetic */ CallScreenComposableA(WebRTCCallActivity __d_activity, WebRtcController.CallUiState __d_state, Function0 __d_onFirst, Function0 __d_onSecond, Function0 __d_onThird, int __d_flags) { this.activity = __d_activity; this.state = __d_state; this.onFirst = __d_onFirst; this.onSecond = __d_onSecond; this.onThird = __d_onThird; }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        p1.o_2 $composer = (p1.o_2) arg0;
        // $force is cast but never read, yet a second argument that is not an Integer still throws
        // ClassCastException here.
        Integer $force = (Integer) arg1;
        // This always passes RecomposeScopeImplKt.updateChangedFlags(1). The constructor's flags argument is not stored, so it
        // never reaches renderCallUi.
        this.activity.renderCallUi(this.state, this.onFirst, this.onSecond, this.onThird, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
