/*
 * Function1 that, given an o2_2 scope, first performs a snapshot step with the current snapshot
 * from e2.h_2.a_2, then calls scope.a on a run of consecutive indices beginning at start.
 */
package app.lazygrid;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import m0.o2_2;

public final class ActionRepeater implements Function1 {
    public final w0_2 state;
    public final int start;

    public ActionRepeater(w0_2 state, int i) {
        this.state = state;
        this.start = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        o2_2 scope = (o2_2) obj;
        a_2 owner = this.state.a;
        e2.h_2 snapshot = e2.h_2.a_2.a();
        Function1 function1 = null;
        // The current snapshot may be null; then null is passed as the function to d.
        if (snapshot != null) {
            function1 = snapshot.e();
        }
        e2.h_2.a_2.d(snapshot, e2.h_2.a_2.b(snapshot), function1);
        owner.getClass();
        // -1 falls back to two items
        int count = scope.b() == -1 ? 2 : scope.b();
        // Example: start 10 and scope.b() returning -1 gives count 2, so scope.a receives 10 then
        // 11; b() returning 0 makes no calls.
        for (int i = 0; i < count; i++) {
            scope.a(this.start + i);
        }
        return Unit.INSTANCE;
    }
}
