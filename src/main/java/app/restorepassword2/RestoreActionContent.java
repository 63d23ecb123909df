/*
 * Content callback that renders EmailInput for the stored state and onAction with flags 0. If
 * composer.w rejects the incoming change flags, for example when the low two bits equal 2, it
 * calls P and draws nothing; it returns Unit either way.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordScreenKt;

public final class RestoreActionContent implements en.n_2 {
    public final RestorePasswordUiState state;
    public final Function1 onAction;

    public RestoreActionContent(RestorePasswordUiState state, Function1 onAction) {
        this.state = state;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changed = (Integer) changedArg;
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            RestorePasswordScreenKt.EmailInput(state, onAction, composer, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
