/*
 * A composable lambda that calls MethodChoiceKt.showPhoneSheet again with the captured text,
 * options and four callbacks, the composer it is given, and flags derived from the stored changed
 * value.
 */
package app.auth.methodchoice;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class TextFieldContentLambda implements en.n_2 {
    /**
     * The changed flags captured at construction are reused on every invocation.
     */
    public final int changed;
    public final Function0 onBlur;
    public final Function1 onChange;
    public final Function0 onFocus;
    public final Function1 onList;
    public final List options;
    public final String text;

    public TextFieldContentLambda(String text, List options, Function1 onChange, Function0 onFocus, Function0 onBlur, Function1 onList, int changed) {
        this.text = text;
        this.options = options;
        this.onChange = onChange;
        this.onFocus = onFocus;
        this.onBlur = onBlur;
        this.onList = onList;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        o_2 composer = (o_2) composerValue;
        ((Integer) changedValue).intValue();
        // Unlike the other lambdas in this package, this one keeps the stored flags and forces bit
        // 0 on before calling g3_2.a. For example, changed 6 becomes g3_2.a(7), while changed 7
        // stays 7.
        int updateChangedFlags = g3_2.a(this.changed | 1);
        // Argument order is text, options, onChange, onFocus, onBlur, onList, then the composer
        // and the flags.
        MethodChoiceKt.showPhoneSheet(this.text, this.options, this.onChange, this.onFocus, this.onBlur, this.onList, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
