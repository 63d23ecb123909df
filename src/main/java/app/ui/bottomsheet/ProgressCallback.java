/*
 * Takes a float offset, launches a CacheManager task in the scope with the state and that offset,
 * and attaches a completion handler. The handler runs onComplete if the sheet is no longer
 * visible.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import async.Launcher;
import async.TaskScope;

public final class ProgressCallback implements Function1 {

    public final TaskScope scope;
    public final ComplaintType state;
    public final Function0 onComplete;

    public ProgressCallback(Function0 onComplete, ComplaintType state, TaskScope scope) {
        this.scope = scope;
        this.state = state;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast unboxes the argument, so a null or non-Float value throws here before anything
        // is launched.
        final float offset = (float) value;
        final ComplaintType state;

        state = this.state;
        Launcher.launch(scope, null, null, new CacheManager(state, offset, null), 3)
            .onCompletion(new IgnoreCancelCompletionAlt(state, onComplete));

        return Unit.INSTANCE;
    }
}
