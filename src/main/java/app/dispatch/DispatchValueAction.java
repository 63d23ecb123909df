/*
 * Deferred action that, when invoked, wraps the stored long in a new LastUpdatedTag and dispatches
 * it through the tracker; the value is fixed at construction, so every call sends the same number.
 */
package app.dispatch;

import app.events2.LastUpdatedTag;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchValueAction implements Function0 {
    public final BalanceTracker tracker;
    public final long value;

    public DispatchValueAction(BalanceTracker balanceTracker, long value) {
        this.tracker = balanceTracker;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The tag is filled through its public field after construction, and each invocation
        // creates its own tag instance.
        LastUpdatedTag lastUpdatedTag = new LastUpdatedTag();
        lastUpdatedTag.lastUpdated = this.value;
        this.tracker.dispatch(lastUpdatedTag);
        return Unit.INSTANCE;
    }
}
