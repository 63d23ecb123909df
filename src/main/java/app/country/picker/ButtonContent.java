/*
 * Recomposition lambda that replays one CountryPickerKt.countryLabelRow call with the label,
 * value, click callback, modifier and option it captured, so the Compose runtime can run that row
 * again with a new Composer.
 */
package app.country.picker;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ButtonContent implements Function2 {
    public final String label;
    public final String value;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final int option;

    public ButtonContent(String label, String value, Function0 onClick, androidx.compose.ui.Modifier modifier, int option, int variant) {
        this.label = label;
        this.value = value;
        this.onClick = onClick;
        this.modifier = modifier;
        this.option = option;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Anything other than a Composer fails this cast with ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags come from the constant 3073, which is 3072 plus 1 and so has the lowest bit
        // set, passed through updateChangedFlags; the runtime's changed argument plays no part.
        CountryPickerKt.countryLabelRow(this.label, this.value, this.onClick, this.modifier, this.option, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
