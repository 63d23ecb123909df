/*
 * Content callback that draws RestorePasswordFormContent from RestorePasswordPhoneScreen with the
 * captured state and onAction, returning Unit.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordPhoneScreen;

public final class RestoreSelectionContent implements en.n_2 {
    public final RestorePasswordUiState $state;
    public final Function1 $onAction;

    /**
     * changed is not stored; invoke never reads changedArg and always passes g3_2.a(1) as the
     * flags.
     */
    public RestoreSelectionContent(RestorePasswordUiState state, Function1 onAction, int changed) {
        this.$state = state;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int updatedChanged = g3_2.a(1);
        RestorePasswordPhoneScreen.RestorePasswordFormContent($state, this.$onAction, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
