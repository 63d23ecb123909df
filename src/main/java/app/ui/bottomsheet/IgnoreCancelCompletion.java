/*
 * A completion handler that receives a Throwable and calls onFailure only when the state reports
 * it is not visible. The argument is cast but not read further, so the decision rests on
 * visibility alone.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IgnoreCancelCompletion implements Function1 {

    public final ComplaintType state;
    public final Function0 onFailure;

    public IgnoreCancelCompletion(ComplaintType state, Function0 onFailure) {
        this.state = state;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object object) {
        final Throwable failure;
        final ComplaintType state;
        final Function0 onFailure;

        // A non-null argument that is not a Throwable makes this cast throw before the visibility
        // check runs.
        failure = (Throwable) object;
        state = this.state;
        onFailure = this.onFailure;

        if (!state.isVisible()) {
            onFailure.invoke();
        }

        return Unit.INSTANCE;
    }
}
