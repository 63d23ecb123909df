/*
 * Scrolls by each animated float step through the repository and converter, and cancels the
 * continuation when the scroll consumed less than was asked. The sign negates the step unless
 * reverseDirection is set. The same sign is applied again to the consumed amount, so the
 * comparison uses the direction of the original value.
 */
package app.scroll;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import zp.o1_2;

public final class ScrollCancelHandler implements Function1 {
    public final CallHistoryInsertTask scrollState;
    public final o1_2 continuation;
    public final ChatStateStore converter;

    @Override
    public Object invoke(Object obj) {
        float floatValue = (Float) obj;
        CallHistoryInsertTask scroll = this.scrollState;
        float sign = scroll.reverseDirection ? 1.0F : -1.0F;
        
        float inputDelta = sign * floatValue;
        CloudsBillingRepository repository = scroll.repository;
        long packedDelta = repository.toOffset(inputDelta);
        long consumedPacked = repository.adjust(packedDelta);
        // repository.adjust is applied both to the offset passed to converter.scrollBy and to what
        // scrollBy returns, before toFloat reads it back.
        long nextPacked = repository.adjust(this.converter.scrollBy(consumedPacked));
        float consumedNext = repository.toFloat(nextPacked);
        
        float pixels = consumedNext * sign;
        // Only magnitudes are compared; for example, a request of 10 that consumed 6 gives 6 < 10
        // and cancels, while consuming the full 10 does not.
        if (Math.abs(pixels) < Math.abs(floatValue)) {
            String message = "Scroll animation cancelled because scroll was not consumed (" + pixels + " < " + floatValue + ")";
            CancellationException exception = new CancellationException(message);
            // initCause may be called at most once, so setting null here leaves the exception
            // permanently without a cause.
            exception.initCause(null);
            this.continuation.b(exception);
        }
        
        return Unit.INSTANCE;
    }

    public ScrollCancelHandler(CallHistoryInsertTask task, Defaults defaults, o1_2 continuation, ChatStateStore store) {
        this.scrollState = task;
        this.continuation = continuation;
        this.converter = store;
    }
}
