/*
 * Restart body that calls renderEndCallButton on the captured activity again with the same
 * end-call callback. It uses the composer passed to invoke and ignores changedArg.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

public final class CallMuteContent implements kotlin.jvm.functions.Function2 {
    public final WebRTCCallActivity $callActivity;
    public final Function0 $onEndCall;
    public final int $changed;

    public CallMuteContent(WebRTCCallActivity callActivity, Function0 onEndCall, int changed) {
        this.$callActivity = callActivity;
        this.$onEndCall = onEndCall;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
        // Bit 0 of the stored flags is set before RecomposeScopeImplKt.updateChangedFlags; for
        // example, 0 becomes 1.
        this.$callActivity.renderEndCallButton(this.$onEndCall, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
