/*
 * Wraps one call to the owner fragment's renderEventCard in a two-argument function that takes a
 * Composer and an Integer, so one event card can be drawn again with its captured index, record
 * and flags.
 */
package systemevents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.profile.model.EventRecord;

/**
 * Lambda for content invoker.
 */
public final class IntContentInvoker implements Function2 {
    public final EventsFragment owner;
    public final int index;
    public final EventRecord data;
    public final int flags;

    /**
     * Constructor of the lambda.
     */
    public IntContentInvoker(EventsFragment owner,
                             int index,
                             EventRecord data,
                             int flags) {
        this.owner = owner;
        this.index = index;
        this.data = data;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object int1) {
        ((Number) int1).intValue();
        // The lowest bit of flags is forced on, so flags 0 gives updateChangedFlags(1) and flags 4
        // gives updateChangedFlags(5).
        owner.renderEventCard(index, data, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
