/*
 * Deferred action that, when invoked, builds a NewTicketMessageEvent from the stored sender id and
 * ticket id and hands it to the tracker's dispatch method, returning Unit as Kotlin function types
 * require.
 */
package app.dispatch;

import app.events2.NewTicketMessageEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchEventAction implements Function0 {
    public final BalanceTracker tracker;
    public final long fromId;
    public final int ticketId;

    public DispatchEventAction(BalanceTracker balanceTracker, long fromId, int ticketId) {
        this.tracker = balanceTracker;
        this.fromId = fromId;
        this.ticketId = ticketId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A fresh event object is built on every invocation, so repeated calls dispatch separate
        // events carrying the same two ids.
        this.tracker.dispatch(new NewTicketMessageEvent(this.fromId, this.ticketId));
        return Unit.INSTANCE;
    }
}
