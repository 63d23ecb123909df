/*
 * Runnable that delivers one MarkerType to each listener registered on a BalanceTracker, in the
 * order the tracker's listener collection iterates.
 */
package app.dispatch;

import java.util.Iterator;

import app.events2.MarkerType;

public final class ListenerNotifier implements Runnable {
    public final BalanceTracker tracker;
    public final MarkerType marker;

    public ListenerNotifier(BalanceTracker balanceTracker, MarkerType markerType) {
        this.tracker = balanceTracker;
        this.marker = markerType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The same marker instance is passed to each listener, and with no listeners registered
        // the run does nothing.
        Iterator it = this.tracker.listeners.iterator();
        while (it.hasNext()) {
            ((BalanceTracker.BalanceListener) it.next()).onEvent(this.marker);
        }
    }
}
