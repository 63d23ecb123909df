/*
 * Restart body that calls renderSpeakerButton on the captured activity again with the same enabled
 * flag and speaker callback. It uses the composer passed to invoke and ignores changedArg.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

public final class CallSwitchContent implements kotlin.jvm.functions.Function2 {
    public final WebRTCCallActivity $callActivity;
    public final boolean $isEnabled;
    public final Function0 $onSpeakerClick;
    public final int $changed;

    public CallSwitchContent(WebRTCCallActivity callActivity, boolean isEnabled, Function0 onSpeakerClick, int changed) {
        this.$callActivity = callActivity;
        this.$isEnabled = isEnabled;
        this.$onSpeakerClick = onSpeakerClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
        // Bit 0 of the stored flags is set before RecomposeScopeImplKt.updateChangedFlags, so
        // stored 2 becomes 3.
        this.$callActivity.renderSpeakerButton(this.$isEnabled, this.$onSpeakerClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
