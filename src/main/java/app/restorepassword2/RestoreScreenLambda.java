/*
 * Repeats RestorePasswordCodeSheet with the stored back callback. changedArg is not read, and
 * g3_2.a(1) is always passed as flags.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

public final class RestoreScreenLambda implements en.n_2 {
    /**
     * onBack is passed unchanged to RestorePasswordCodeSheet as its only argument besides the
     * composer and flags.
     */
    public final Function0 onBack;

    public RestoreScreenLambda(int changed, Function0 onBack) {
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int updatedChanged = g3_2.a(1);
        RestorePasswordComposablesKt.RestorePasswordCodeSheet(onBack, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
