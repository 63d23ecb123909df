/*
 * Has the same logic as IgnoreCancelCompletion. On completion, it calls onFailure only when the
 * state is no longer visible, whatever throwable or null it receives.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IgnoreCancelCompletionAlt implements Function1 {

    public final ComplaintType state;
    public final Function0 onFailure;

    public IgnoreCancelCompletionAlt(ComplaintType state, Function0 onFailure) {
        this.state = state;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object object) {
        final Throwable failure;
        final ComplaintType state;
        final Function0 onFailure;

        failure = (Throwable) object;
        state = this.state;
        onFailure = this.onFailure;

        // While the sheet is still visible, nothing happens and onFailure is skipped for this
        // completion.
        if (!state.isVisible()) {
            onFailure.invoke();
        }

        return Unit.INSTANCE;
    }
}
