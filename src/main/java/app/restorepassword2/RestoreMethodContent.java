/*
 * Content callback that calls RestorePasswordComposablesKt.RestorePasswordContent with the
 * captured state and onAction on every invocation and returns Unit. It does not read changedArg,
 * and the constructor's changed value is dropped; the flags it passes on always come from
 * g3_2.a(1).
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

public final class RestoreMethodContent implements en.n_2 {
    public final RestorePasswordUiState $state;
    public final Function1 $onAction;

    public RestoreMethodContent(RestorePasswordUiState state, Function1 onAction, int changed) {
        this.$state = state;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int updatedChanged = g3_2.a(1);
        RestorePasswordComposablesKt.RestorePasswordContent($state, this.$onAction, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
