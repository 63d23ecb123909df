/*
 * Holds a RestorePasswordUiState, an active flag and an onAction callback. On each invoke it
 * passes them to RestorePasswordCodeSceneKt.CodeForm with the first argument cast to p1.o_2 as the
 * composer.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;

public final class StateSubmitLambda implements en.n_2 {
    public final RestorePasswordUiState state;
    public final boolean active;
    public final Function1 onAction;

    public StateSubmitLambda(RestorePasswordUiState state, boolean active, Function1 onAction, int i) {
        this.state = state;
        this.active = active;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This is identical to the call in StateFormLambda. The second invoke argument is not
        // read, and changed is always built from 1.
        RestorePasswordCodeSceneKt.CodeForm(this.state, this.active, this.onAction, (p1.o_2) obj, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
