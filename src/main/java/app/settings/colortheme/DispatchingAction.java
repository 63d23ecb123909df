/*
 * Zero-argument action whose behaviour depends on tag. Tags 0 and 1 call the payload as a
 * Function0 and return Unit; any other tag passes the payload, cast to nq0, to nq0.j0 and returns
 * that result.
 */
package app.settings.colortheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.nq0;

public final class DispatchingAction implements Function0 {
    public final int tag;
    public final Object payload;

    public DispatchingAction(int i, Object obj) {
        this.tag = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0:
            case 1:
                ((Function0) this.payload).invoke();
                return Unit.INSTANCE;
            default:
                return nq0.j0((nq0) this.payload);
        }
    }
}
