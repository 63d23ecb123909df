/*
 * Restart body that calls renderCircleButton on the captured activity again, with the same
 * offsets, size, visibility and mic callback as the first call. Each field holds one argument of
 * that call, and $changed keeps the caller's flags. Only the composer comes from invoke;
 * changedArg is ignored.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

public final class CallAvatarContent2 implements kotlin.jvm.functions.Function2 {
    public final WebRTCCallActivity $callActivity;
    public final int $minusHeight;
    public final float $height;
    public final int $width;
    public final int $profileVisibility$inlined;
    public final Function0 $onToggleMic;
    public final int $changed;

    public CallAvatarContent2(WebRTCCallActivity callActivity, int minusHeight, float height, int width, int profileVisibility, Function0 onToggleMic, int changed) {
        this.$callActivity = callActivity;
        this.$minusHeight = minusHeight;
        this.$height = height;
        this.$width = width;
        this.$profileVisibility$inlined = profileVisibility;
        this.$onToggleMic = onToggleMic;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
        // OR with 1 sets bit 0 of the stored flags before RecomposeScopeImplKt.updateChangedFlags;
        // for example, stored flags of 4 become 5 and 5 stays 5.
        this.$callActivity.renderCircleButton(this.$minusHeight, this.$height, this.$width, this.$profileVisibility$inlined, this.$onToggleMic, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
