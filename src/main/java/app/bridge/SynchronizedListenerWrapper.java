package app.bridge;

import ah.a_2;
import ah.b_2;
import ah.c_2;

import yads.c06;
import yads.f03;
import yads.v13;

/**
 * Wraps one target object for two interfaces. The {@link b_2} call runs under the target's lock and,
 * while the target's source is still a {@link c_2}, also queues the handler on the target.
 */
public final class SynchronizedListenerWrapper implements v13, b_2 {

    public final Object target;

    public SynchronizedListenerWrapper(Object target) {
        this.target = target;
    }

    @Override
    public Object apply(Object t) {
        // target must be an f03 here and an xg.b_2 in the other method, or the cast throws.
        return ((f03) target).a((c06) t);
    }

    @Override
    public void a(a_2 item) {
        xg.b_2 h = (xg.b_2) target;
        // Queueing and forwarding happen under one lock, so no other holder of that lock sees the
        // item queued but not yet forwarded.
        synchronized (h) {
            if (h.b instanceof c_2) {
                h.c.add(item);
            }
            // The item is forwarded whether or not it was also queued.
            h.b.a(item);
        }
    }
}
