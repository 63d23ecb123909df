/*
 * Wraps one call to the owner fragment's renderEventDetails in a two-argument function that takes
 * a Composer and an Integer, so an event's details can be drawn again with the captured item.
 */
package systemevents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.vo.EventVO;

/**
 * Lambda for content invoker.
 */
public final class EventsContentInvoker implements Function2 {
    public final EventsFragment owner;
    public final EventVO item;

    /**
     * Constructor of the lambda.
     */
    public EventsContentInvoker(EventsFragment owner,
                                EventVO item,
                                int ignored) {
        // The trailing int argument is not stored.
        this.owner = owner;
        this.item = item;
    }

    @Override
    public Object invoke(Object composer, Object int1) {
        ((Number) int1).intValue();
        // The Integer argument is discarded, and the changed value is always
        // updateChangedFlags(1).
        owner.renderEventDetails(item, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
