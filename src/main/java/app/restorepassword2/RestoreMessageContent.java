/*
 * Content callback that makes the same EmailInput call as RestoreActionContent, with flags from
 * g3_2.a(1). It has no check on the incoming change flags, so EmailInput is called on every
 * invocation.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordScreenKt;

public final class RestoreMessageContent implements en.n_2 {
    public final RestorePasswordUiState state;
    public final Function1 onAction;

    public RestoreMessageContent(RestorePasswordUiState state, Function1 onAction, int changed) {
        this.state = state;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int updatedChanged = g3_2.a(1);
        RestorePasswordScreenKt.EmailInput(state, this.onAction, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
