/*
 * Repeats a PasswordTextField call with the value, change handler, label, error text, error flag
 * and keyboard settings captured at construction, so the field can be drawn again from a composer
 * alone.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordScreenKt3;

public final class RestoreFieldsLambda implements en.n_2 {
    public final String value;
    public final Function1 onValueChange;
    public final String label;
    public final String errorText;
    public final boolean isError;
    public final t0.t2_2 keyboardOptions;
    public final t0.s2_2 keyboardActions;

    public RestoreFieldsLambda(String value, Function1 onValueChange, String label, String errorText,
            boolean isError, t0.t2_2 keyboardOptions, t0.s2_2 keyboardActions, int changed) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.errorText = errorText;
        this.isError = isError;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        // The flags come from g3_2.a applied to a fixed constant, and changedArg is not read.
        int updatedChanged = g3_2.a(196609);
        // The text shown is the value captured at construction, so a changed value needs a new
        // instance; edits leave the field only through onValueChange.
        RestorePasswordScreenKt3.PasswordTextField(value, this.onValueChange, label, errorText, isError,
                keyboardOptions, keyboardActions, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
