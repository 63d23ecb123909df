/*
 * Stores a title, a click callback, an enabled flag and a flags word, and passes them with the
 * invoking Composer to ProfileAgeKt.ProfileAgeClickable on each invoke.
 */
package profile.day.configuration;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TitleAction implements Function2 {
    public final boolean enabled;
    public final String title;
    public final Function0 onClick;
    public final int flags;

    /**
     * Constructor order (flags, title, callback, enabled) matches ProfileAgeClickable's order
     * apart from the Composer slot.
     */
    public TitleAction(int i2, String str, Function0 function0, boolean z) {
        enabled = z;
        title = str;
        onClick = function0;
        flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // enabled goes last, after the Composer, and flags has its low bit set.
        ProfileAgeKt.ProfileAgeClickable(RecomposeScopeImplKt.updateChangedFlags(flags | 1), title, onClick, (Composer) obj, enabled);
        return Unit.INSTANCE;
    }
}
