/*
 * Restart lambda that redraws RestorePasswordScaffold from the captured ui state, dialog flag and
 * event callback. It uses its first argument as the composer and only unboxes the second.
 */
package app.restorepassword2;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

public final class RestorePasswordLambda implements n_2 {
    public final RestorePasswordUiState uiState;
    public final boolean isDialog;
    public final Function1 eventCallback;

    /**
     * The changed argument is accepted but never stored.
     */
    public RestorePasswordLambda(RestorePasswordUiState restorePasswordUiState, boolean isDialog, Function1 eventCallback, int changed) {
        this.uiState = restorePasswordUiState;
        this.isDialog = isDialog;
        this.eventCallback = eventCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        // The flags come from g3_2.a(1) on every call, whatever changed value was passed to the
        // constructor or to invoke.
        int changedFlags = g3_2.a(1);
        RestorePasswordComposablesKt.RestorePasswordScaffold(this.uiState, this.isDialog, this.eventCallback, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
