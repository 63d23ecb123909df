/*
 * Content callback that calls the RestorePasswordScreenKt version of RestorePasswordContent, which
 * also takes showDialog, with the captured state, flag and onAction. RestoreMethodContent instead
 * calls the same-named function in RestorePasswordComposablesKt.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordScreenKt;

public final class RestoreStepSheetContent implements en.n_2 {
    public final RestorePasswordUiState state;
    public final boolean showDialog;
    public final Function1 onAction;

    /**
     * changed is not stored; the flags always come from g3_2.a(1).
     */
    public RestoreStepSheetContent(RestorePasswordUiState state, boolean showDialog, Function1 onAction, int changed) {
        this.state = state;
        this.showDialog = showDialog;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int updatedChanged = g3_2.a(1);
        RestorePasswordScreenKt.RestorePasswordContent(state, this.showDialog, onAction, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
