/*
 * A three-argument callback that releases the stored Releasable each time it runs. The first
 * argument is cast to Throwable first, so it must be one or null.
 */
package app.semaphore;

import functions.Function3;

import kotlin.Unit;

public final class ReleaseAction implements Function3 {
    public final Releasable holder;

    public ReleaseAction(Releasable releasable) {
        this.holder = releasable;
    }

    @Override // functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj;
        holder.release();
        return Unit.INSTANCE;
    }
}
