/*
 * Invoking it calls holder.getId and forwards the Long to the callback unchanged. No value is
 * stored between calls, and the result is always Unit.
 */
package app.friends.dialog;

import app.vo.ProfileVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Forwards a stored long value to its callback. */
public final class LongValueSink implements Function0 {

    public final Function1 callback;
    public final ProfileVO holder;

    public LongValueSink(Function1 callback, ProfileVO holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Long id = holder.getId();
        callback.invoke(id);
        return Unit.INSTANCE;
    }
}
