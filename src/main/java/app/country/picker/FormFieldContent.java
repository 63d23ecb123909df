/*
 * Recomposition lambda for the phone number field. It captures every argument of one
 * PhoneFieldKt.PhoneNumberField call, including the caller's changed and default bit masks. It
 * replays that call against the Composer the runtime supplies.
 */
package app.country.picker;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import t0.s2_2;

public final class FormFieldContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String value;
    public final boolean isError;
    public final String label;
    public final Function1 onValueChange;
    public final String placeholder;
    public final String errorText;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final s2_2 keyboardActions;
    public final Function1 onCountryClick;
    /**
     * Changed bit mask from the original call; bit 0 is forced on when it is reused.
     */
    public final int changedFlags;
    /**
     * Default mask from the original call, passed through unchanged as the final argument.
     */
    public final int defaultFlags;

    public FormFieldContent(androidx.compose.ui.Modifier modifier, String value, boolean isError, String label, Function1 onValueChange, String placeholder, String errorText, boolean enabled, boolean readOnly, boolean singleLine, s2_2 keyboardActions, Function1 onCountryClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.value = value;
        this.isError = isError;
        this.label = label;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.errorText = errorText;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.keyboardActions = keyboardActions;
        this.onCountryClick = onCountryClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Anything other than a Composer fails this cast with ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changedFlags | 1 sets the lowest bit, so a stored 0x30 is passed to updateChangedFlags
        // as 0x31. The runtime's changed argument plays no part, and every other value is the one
        // captured at construction.
        PhoneFieldKt.PhoneNumberField(this.modifier, this.value, this.isError, this.label, this.onValueChange, this.placeholder, this.errorText, this.enabled, this.readOnly, this.singleLine, this.keyboardActions, this.onCountryClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
