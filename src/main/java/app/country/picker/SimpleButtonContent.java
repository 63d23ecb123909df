/*
 * Recomposition lambda that replays one CountryPickerKt.toggleRow call with the captured label,
 * click callback and checked flag.
 */
package app.country.picker;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SimpleButtonContent implements Function2 {
    public final String label;
    public final boolean checked;
    public final Function0 onClick;

    public SimpleButtonContent(int variant, String label, Function0 onClick, boolean checked) {
        this.label = label;
        this.checked = checked;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Anything other than a Composer fails this cast with ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags come first and checked comes last; the flags are updateChangedFlags(1),
        // whatever the runtime's changed value is.
        CountryPickerKt.toggleRow(RecomposeScopeImplKt.updateChangedFlags(1), this.label, this.onClick, composer, this.checked);
        return Unit.INSTANCE;
    }
}
