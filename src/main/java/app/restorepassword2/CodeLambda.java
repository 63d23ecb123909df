/*
 * Holds a text string and, when invoked, passes it to RestorePasswordComposablesKt.HeaderText with
 * the first argument cast to p1.o_2, then returns Unit.
 */
package app.restorepassword2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

public final class CodeLambda implements en.n_2 {
    public final String text;

    public CodeLambda(String text, int i) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RestorePasswordComposablesKt.HeaderText(this.text, (p1.o_2) obj, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
