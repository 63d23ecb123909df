/*
 * Restart body that calls renderAcceptButton on the captured activity again with the same click
 * callback. It uses the composer passed to invoke and ignores changedArg.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

public final class CallBarContent implements kotlin.jvm.functions.Function2 {
    public final WebRTCCallActivity $callActivity;
    public final Function0 $onClick;
    public final int $changed;

    public CallBarContent(WebRTCCallActivity callActivity, Function0 onClick, int changed) {
        this.$callActivity = callActivity;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
        // Bit 0 of the stored flags is forced on before RecomposeScopeImplKt.updateChangedFlags;
        // for example, 2 becomes 3.
        this.$callActivity.renderAcceptButton(this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
