/*
 * Recomposition lambda for a text field. It captures every argument of one TextFieldKt.TextField
 * call, including two changed masks and one default mask, and replays the call when the Compose
 * runtime invokes it with a Composer. All values are fixed at construction, so new arguments need
 * a new instance.
 */
package app.country.picker;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import t0.s2_2;
import t0.t2_2;

import frame.u0_2;

public final class ProfileFormContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String value;
    public final Function1 onValueChange;
    public final String label;
    public final String placeholder;
    public final boolean isError;
    public final t2_2 keyboardOptions;
    public final s2_2 keyboardActions;
    public final u0_2 visualTransformation;
    public final String errorText;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final boolean showClear;
    public final Function1 onFocusChange;
    /**
     * First changed mask from the original call; bit 0 is forced on at replay.
     */
    public final int changedFlags;
    /**
     * Second changed mask, passed through updateChangedFlags without bit 0 being set.
     */
    public final int changedFlags1;
    /**
     * Default mask, passed unchanged as the last argument.
     */
    public final int defaultFlags;

    public ProfileFormContent(androidx.compose.ui.Modifier modifier, String value, Function1 onValueChange, String label, String placeholder, boolean isError, t2_2 keyboardOptions, s2_2 keyboardActions, u0_2 visualTransformation, String errorText, boolean enabled, boolean readOnly, boolean singleLine, boolean showClear, Function1 onFocusChange, int changedFlags, int changedFlags1, int defaultFlags) {
        this.modifier = modifier;
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.placeholder = placeholder;
        this.isError = isError;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.visualTransformation = visualTransformation;
        this.errorText = errorText;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.showClear = showClear;
        this.onFocusChange = onFocusChange;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Anything other than a Composer fails this cast with ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask gets | 1. For example, changedFlags 0x10 and changedFlags1 0x10
        // reach updateChangedFlags as 0x11 and 0x10. The runtime's changed argument plays no part.
        TextFieldKt.TextField(this.modifier, this.value, this.onValueChange, this.label, this.placeholder, this.isError, this.keyboardOptions, this.keyboardActions, this.visualTransformation, this.errorText, this.enabled, this.readOnly, this.singleLine, this.showClear, this.onFocusChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
