/*
 * Captures every argument of RegistrationTextFieldKt.renderTextField, including two changed masks
 * and a default mask, and replays the call when invoked with a composer. The first mask is OR-ed
 * with 1 before g3_2.a, the second goes through g3_2.a unchanged, and the default mask is passed
 * raw.
 */
package app.registration.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import t0.s2_2;
import t0.t2_2;

public final class RegistrationFormContent implements en.n_2 {
    public final g2.h_2 state;
    public final String title;
    public final Function1 onValueChange;
    public final String $hint;
    public final String $value;
    public final boolean $enabled;
    public final t2_2 fieldState;
    public final s2_2 keyboard;
    public final x3.u0_2 visualTransform;
    public final Function1 onAction;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Several parameter names differ from the fields they fill: modifier goes into state, options
     * into fieldState, actions into keyboard, and transformation into visualTransform. Match them
     * by position when editing either side.
     */
    public RegistrationFormContent(g2.h_2 modifier, String str, Function1 function1, String str2, String str3, boolean z, t2_2 options,
            s2_2 actions, x3.u0_2 transformation, Function1 function12, int i, int i2, int i3) {
        this.state = modifier;
        this.title = str;
        this.onValueChange = function1;
        this.$hint = str2;
        this.$value = str3;
        this.$enabled = z;
        this.fieldState = options;
        this.keyboard = actions;
        this.visualTransform = transformation;
        this.onAction = function12;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        // Only the composer is read from the invoke arguments; the stored masks replace the
        // incoming changed value. For example, a stored first mask of 6 is sent as g3_2.a(7).
        RegistrationTextFieldKt.renderTextField(this.state, this.title, this.onValueChange, this.$hint, this.$value, this.$enabled, this.fieldState, this.keyboard, this.visualTransform, this.onAction, composer, g3_2.a(this.$$changed | 1), g3_2.a(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
