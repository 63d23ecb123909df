/*
 * Kind 0 merges a set of changes into the observer's pending AtomicReference without locking,
 * retrying on contention, then calls observer.a with a new a0_2 when observer.c() returns true.
 * Any other kind passes the float argument to target.e.r. The pending slot holds null, a Set or a
 * List, and each shape is merged differently.
 */
package app.functional.util;

import app.util.w1_2;

import app.functional.util.a0_2;
import app.functional.util.c0_2;

import kotlin.jvm.functions.Function2;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

public final class StateFlowUpdater implements Function2 {
    public final int kind;
    public final Object payload;

    public StateFlowUpdater(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                c0_2 observer = (c0_2) this.payload;
                Set set = (Set) obj;
                AtomicReference<Object> pending = observer.b;
                // Merge the new changes into the pending ones until the swap succeeds
                while (true) {
                    Object current = pending.get();
                    Collection collection;
                    // Nothing is pending yet, so the incoming set is stored as it is.
                    if (current == null) {
                        collection = (Collection) set;
                    } else if (current instanceof Set) {
                        collection = (Collection) w1_2.h(new Set[]{(Set) current, set});
                    } else {
                        // Any type other than Set or List in the slot is treated as an error, and
                        // nothing is stored.
                        if (!(current instanceof List)) {
                            throw p1.t_2.b("Unexpected notification");
                        }
                        // A pending list is combined with w1_2.g of the incoming set through
                        // sm.t_2.a0.
                        collection = sm.t_2.a0((Collection) current, (Iterable) w1_2.g(set));
                    }
                    // If the slot still holds current, the swap is retried; once it changes, the
                    // outer loop rereads and merges again. For example, with pending {a}, incoming
                    // {b} and another thread storing {c} first, the swap fails and the merge is
                    // rebuilt from {c}.
                    do {
                        if (pending.compareAndSet(current, collection)) {
                            if (observer.c()) {
                                observer.a.invoke(new a0_2(0, observer));
                            }
                            return Unit.INSTANCE;
                        }
                    } while (pending.get() == current);
                }
            }
            default: {
                k1.p_2 target = (k1.p_2) this.payload;
                float floatValue = (Float) obj;
                target.e.r(floatValue);
                return Unit.INSTANCE;
            }
        }
    }
}
