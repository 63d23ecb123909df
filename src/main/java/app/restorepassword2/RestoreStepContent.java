/*
 * Content callback that draws RestorePasswordComposablesKt.ScreenBody from the captured state,
 * dialog flag and onDismiss, returning Unit. changedArg is not read, and the flags passed on
 * always come from g3_2.a(1).
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

public final class RestoreStepContent implements en.n_2 {
    public final RestorePasswordUiState state;
    public final boolean showDialog;
    /**
     * Passed to ScreenBody as its Function1 argument; nothing in this class calls it directly.
     */
    public final Function1 onDismiss;

    public RestoreStepContent(RestorePasswordUiState state, boolean showDialog, Function1 onDismiss, int changed) {
        this.state = state;
        this.showDialog = showDialog;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int updatedChanged = g3_2.a(1);
        RestorePasswordComposablesKt.ScreenBody(state, this.showDialog, onDismiss, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
