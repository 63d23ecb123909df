/*
 * Stores the arguments for RestorePasswordButtons and repeats that call whenever it is invoked
 * with a composer, so the button row gets the same screen, validity, loading flag and event
 * handler each time.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordScreenKt2;

public final class RestoreButtonsLambda implements en.n_2 {
    public final RestoreScreen screen;
    public final boolean isValid;
    public final boolean isLoading;
    public final Function1 onEvent;
    public final int changed;

    public RestoreButtonsLambda(RestoreScreen screen, boolean isValid, boolean isLoading, Function1 onEvent,
            int changed) {
        this.screen = screen;
        this.isValid = isValid;
        this.isLoading = isLoading;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        // Only the stored changed value feeds the flags, and changedArg is not read; its low bit
        // is forced on before g3_2.a, e.g. a stored 4 becomes 5.
        int updatedChanged = g3_2.a(changed | 1);
        RestorePasswordScreenKt2.RestorePasswordButtons(screen, this.isValid, isLoading, onEvent, composer,
                updatedChanged);
        return Unit.INSTANCE;
    }
}
