/*
 * Content callback that draws ReceiveCallContent from the captured state, dialog flag and
 * onAction, returning Unit.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.ReceiveCallScreen;

public final class RestoreOptionsContent implements en.n_2 {
    public final RestorePasswordUiState $state;
    public final boolean $showDialog;
    public final Function1 $onAction;

    /**
     * changed is not stored; invoke never reads changedArg and always derives its flags from
     * g3_2.a(1).
     */
    public RestoreOptionsContent(RestorePasswordUiState state, boolean showDialog, Function1 onAction, int changed) {
        this.$state = state;
        this.$showDialog = showDialog;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int updatedChanged = g3_2.a(1);
        ReceiveCallScreen.ReceiveCallContent($state, this.$showDialog, $onAction, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
