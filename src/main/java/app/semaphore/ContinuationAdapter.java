/*
 * Adapts a one-argument callback into an action on a stored target, chosen by the constructor.
 * Built with a BufferedChannel, it closes that channel with a null cause each time it is called.
 * Built with a Function0, it runs that function. The argument is cast to Throwable or Result but
 * not passed on, and Unit is returned.
 */
package app.semaphore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import results.Result;

public final class ContinuationAdapter implements Function1 {
    /**
     * 0 means target is a BufferedChannel and 1 means it is a Function0. Only the constructors set
     * it, so the casts in invoke match.
     */
    public final int kind;
    public final Object target;

    public ContinuationAdapter(BufferedChannel bufferedChannel, BufferedChannel.ChannelConfig channelConfig) {
        kind = 0;
        target = bufferedChannel;
    }

    public ContinuationAdapter(Function0 continuation) {
        kind = 1;
        target = continuation;
    }

    @Override
    public final Object invoke(Object result) {
        switch (kind) {
            case 0: {
                BufferedChannel bufferedChannel = (BufferedChannel) target;
                // The cast means the argument must be a Throwable or null, or a ClassCastException
                // is thrown before close runs.
                Throwable th = (Throwable) result;
                bufferedChannel.close(null);
                return Unit.INSTANCE;
            }
            default: {
                Function0 continuation = (Function0) target;
                Result value = (Result) result;
                continuation.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
