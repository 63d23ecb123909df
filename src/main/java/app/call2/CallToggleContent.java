/*
 * Restart body that calls renderMicButton on the captured activity again with the same enabled
 * flag and mic callback. It uses the composer passed to invoke and ignores changedArg.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

public final class CallToggleContent implements kotlin.jvm.functions.Function2 {
    public final WebRTCCallActivity $callActivity;
    public final boolean $isEnabled;
    public final Function0 $onToggleMic;
    public final int $changed;

    public CallToggleContent(WebRTCCallActivity callActivity, boolean isEnabled, Function0 onToggleMic, int changed) {
        this.$callActivity = callActivity;
        this.$isEnabled = isEnabled;
        this.$onToggleMic = onToggleMic;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
        // Bit 0 of the stored flags is set before RecomposeScopeImplKt.updateChangedFlags, so
        // stored 4 becomes 5.
        this.$callActivity.renderMicButton(this.$isEnabled, this.$onToggleMic, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
