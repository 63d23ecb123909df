/*
 * A read observer used while a derived state is computed. It rejects reads of the derived state
 * itself and records each e2.g0_2 object it sees in scopeMap, together with the shallowest nesting
 * depth at which that object was read.
 */
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.j0_2;

public final class DerivedStateObserver implements Function1 {
    public final j0_2 derivedState;
    public final z1.l_2 snapshot;
    public final v.a0_2 scopeMap;
    public final int startIndex;

    public DerivedStateObserver(j0_2 derivedState, z1.l_2 snapshot, v.a0_2 scopeMap, int startIndex) {
        this.derivedState = derivedState;
        this.snapshot = snapshot;
        this.scopeMap = scopeMap;
        this.startIndex = startIndex;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object state) {
        // A self-read is reported by throwing, not recorded.
        if (state == this.derivedState) {
            throw new IllegalStateException("A derived state calculation cannot read itself");
        }
        if (state instanceof e2.g0_2) {
            // Depth is measured relative to startIndex; for example, snapshot.a of 5 with
            // startIndex 3 gives depth 2.
            int depth = this.snapshot.a - this.startIndex;
            v.a0_2 scopeMap = this.scopeMap;
            // A negative indexOf means the state is not yet in the map. Integer.MAX_VALUE then
            // makes the new depth win the min.
            int indexOf = scopeMap.d(state);
            // keep the smallest depth at which this state was read
            scopeMap.h(Math.min(depth, indexOf >= 0 ? scopeMap.c[indexOf] : Integer.MAX_VALUE), state);
        }
        return Unit.INSTANCE;
    }
}
