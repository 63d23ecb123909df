/*
 * A three-argument handler for a BufferedChannel. When invoked, it clears the channel's state
 * field through the shared static updater and then closes the channel with a null cause, whatever
 * the three arguments are.
 */
package app.semaphore;

import functions.Function3;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;

public final class JobCancelHandler implements Function3 {
    public final BufferedChannel job;

    public JobCancelHandler(BufferedChannel bufferedChannel, BufferedChannel.ChannelConfig channelConfig) {
        this.job = bufferedChannel;
    }

    @Override // functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = BufferedChannel.stateUpdater;
        BufferedChannel bufferedChannel = this.job;
        // The state field is set to null before close runs, so close sees the cleared state.
        atomicReferenceFieldUpdater.set(bufferedChannel, null);
        bufferedChannel.close(null);
        return unit;
    }
}
