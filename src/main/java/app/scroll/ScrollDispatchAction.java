/*
 * Runs one pass over a scroll state. It pops queued insert entries from the end of the holder's
 * vector and resumes their continuations, clears pendingFocus once the focused bounds are visible,
 * and stores a freshly calculated delta in the Defaults value. Because entries are taken from the
 * last position, the loop stops at the first one found off screen and leaves every earlier entry
 * waiting.
 */
package app.scroll;

import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import m2.f_2;
import app.text2.c_2;

public final class ScrollDispatchAction implements Function0 {
    public final CallHistoryInsertTask state;
    public final Defaults animatable;
    public final ApplicationFragment dispatcher;

    public ScrollDispatchAction(CallHistoryInsertTask scroll, Defaults defaults, ApplicationFragment fragment) {
        this.state = scroll;
        this.animatable = defaults;
        this.dispatcher = fragment;
    }

    @Override
    public final Object invoke() {
        CallHistoryInsertTask scroll = this.state;
        CacheHolder holder = scroll.cacheHolder;
        // Resume pending entries from the end while their bounds are already visible
        while (true) {
            c_2 entries = holder.entries;
            int size = entries.d;
            // An empty vector ends the loop at once, so with no entries only the focus check and
            // delta update run.
            if (size == 0) {
                break;
            }
            if (size == 0) {
                throw new NoSuchElementException("MutableVector is empty.");
            }
            size--;
            f_2 bounds = (f_2) ((CallHistoryInsertTask.InsertEntry) entries.b[size]).boundsProvider.invoke();
            // Null bounds do not stop the loop; such an entry is resumed as if it were visible.
            if (bounds != null && !CallHistoryInsertTask.isVisible(scroll, bounds, 0L, 0L, 3)) {
                break;
            }
            c_2 remaining = holder.entries;
            ((CallHistoryInsertTask.InsertEntry) remaining.p(remaining.d - 1)).continuation.resumeWith(Unit.INSTANCE);
        }

        if (scroll.pendingFocus) {
            f_2 bounds2 = (f_2) scroll.focusedBoundsProvider.invoke();
            // Missing focused bounds count as not visible, so pendingFocus stays set.
            boolean z = bounds2 != null ? CallHistoryInsertTask.isVisible(scroll, bounds2, 0L, 0L, 3) : false;
            if (z) {
                scroll.pendingFocus = false;
            }
        }

        // The delta is computed only after the queue and focus updates above, with a zero long
        // argument.
        float dispatchedDelta = CallHistoryInsertTask.calculateDelta(scroll, this.dispatcher, 0L);
        Defaults defaults = this.animatable;
        defaults.value = dispatchedDelta;
        return Unit.INSTANCE;
    }
}
