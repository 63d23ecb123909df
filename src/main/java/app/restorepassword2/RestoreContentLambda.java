/*
 * Wraps RestorePasswordContent as a two-argument composable callback that draws the content from
 * the captured state, validity and event handler, with 0 as its flags.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

public final class RestoreContentLambda implements en.n_2 {
    public final RestorePasswordUiState state;
    public final boolean isValid;
    public final Function1 onEvent;

    public RestoreContentLambda(Function1 onEvent, RestorePasswordUiState state, boolean isValid) {
        this.state = state;
        this.isValid = isValid;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changed = (Integer) changedArg;
        // changedArg must be an Integer; when its low two bits equal 2 (e.g. 2 or 6), composer.w
        // gets false as its second argument, and for 0, 1 or 3 it gets true. The content is drawn
        // only when composer.w returns true, otherwise composer.P is called.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            RestorePasswordComposablesKt.RestorePasswordContent(state, isValid, onEvent, composer, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
