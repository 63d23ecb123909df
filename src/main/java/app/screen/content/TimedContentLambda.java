package app.screen.content;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Composable lambda that forwards the captured timeout and action to TimedContent.
 */
public final class TimedContentLambda implements n_2 {
    public final long timeoutMillis;
    public final Function0 action;

    public TimedContentLambda(long timeoutMillis, Function0 action, int changed) {
        this.timeoutMillis = timeoutMillis;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        // The mask is always built from 1, whatever changedArg holds.
        int changed = g3_2.a(1);
        TimedContentKt.TimedContent(timeoutMillis, action, composer, changed);
        return Unit.INSTANCE;
    }
}
