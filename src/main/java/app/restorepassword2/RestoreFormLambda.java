/*
 * Repeats RestorePasswordFields with the captured screen, validity, loading flag, event handler
 * and input state, so the fields can be redrawn whenever the callback is invoked with a composer.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordScreenKt2;

public final class RestoreFormLambda implements en.n_2 {
    public final RestoreScreen screen;
    public final boolean isValid;
    public final boolean isLoading;
    public final Function1 onEvent;
    /**
     * inputState goes unchanged to RestorePasswordFields as its fifth argument; it is the one
     * value here that RestoreButtonsLambda does not carry.
     */
    public final z1.i_2 inputState;
    public final int changed;

    public RestoreFormLambda(RestoreScreen screen, boolean isValid, boolean isLoading, Function1 onEvent,
            z1.i_2 inputState, int changed) {
        this.screen = screen;
        this.isValid = isValid;
        this.isLoading = isLoading;
        this.onEvent = onEvent;
        this.inputState = inputState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        // As in the buttons wrapper, the stored changed value with its low bit set goes through
        // g3_2.a, and changedArg is not read.
        int updatedChanged = g3_2.a(changed | 1);
        RestorePasswordScreenKt2.RestorePasswordFields(screen, this.isValid, isLoading, onEvent, inputState, composer,
                updatedChanged);
        return Unit.INSTANCE;
    }
}
