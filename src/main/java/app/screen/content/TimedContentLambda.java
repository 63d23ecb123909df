package app.screen.content;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Captures a timeout and an action and, when invoked with a composer, calls
 * TimedContentKt.TimedContent with them.
 */
public final class TimedContentLambda implements Function2 {
    public final long timeoutMillis;
    public final Function0 action;

    public TimedContentLambda(long timeoutMillis, Function0 action, int changed) {
        this.timeoutMillis = timeoutMillis;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The mask is always updateChangedFlags(1); changedArg and the constructor's changed
        // argument are unused.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        TimedContentKt.TimedContent(timeoutMillis, action, composer, changed);
        return Unit.INSTANCE;
    }
}
