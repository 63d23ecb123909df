package app.dispatch;

import app.events2.NewTicketMessageEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Captures the id and count at construction; the NewTicketMessageEvent is built only when invoked,
 * so each call dispatches a fresh event.
 */
public final class DispatchEventAction implements Function0 {
    public final BalanceTracker tracker;
    public final long longValue;
    public final int intValue;

    public DispatchEventAction(BalanceTracker balanceTracker, long longValue, int intValue) {
        this.tracker = balanceTracker;
        this.longValue = longValue;
        this.intValue = intValue;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BalanceTracker balanceTracker = this.tracker;
        NewTicketMessageEvent newTicketMessageEvent = new NewTicketMessageEvent(this.longValue, this.intValue);
        balanceTracker.dispatch(newTicketMessageEvent);
        return Unit.INSTANCE;
    }
}
