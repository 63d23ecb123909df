/*
 * Captures the arguments of one BalanceSheet.showBalanceSheet call and replays them on each invoke
 * with the Composer given as the first argument. The second argument must be a non-null Integer;
 * the cast checks it and its value is then dropped.
 */
package profile.day.configuration;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ClickableAction implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final int extraFlags;
    public final boolean selected;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Function0 onDismiss;
    /**
     * Passed on with its lowest bit set, so 0 becomes 1 and 6 becomes 7, before
     * RecomposeScopeImplKt.updateChangedFlags adjusts it.
     */
    public final int modifierFlags;

    public ClickableAction(boolean z, int i2, int i3, boolean z2, Function0 function0, Function1 function1, Function0 function02, int i4) {
        this.enabled = z;
        this.flags = i2;
        this.extraFlags = i3;
        this.selected = z2;
        this.onClick = function0;
        this.onChange = function1;
        this.onDismiss = function02;
        this.modifierFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The three callbacks go through unchanged and in constructor order, after the four plain
        // values and before the Composer.
        BalanceSheet.showBalanceSheet(enabled, flags, extraFlags, selected, onClick, onChange, onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(modifierFlags | 1));
        return Unit.INSTANCE;
    }
}
