/*
 * Looks up the holder's id only when invoked, not when built, and passes that Long unchanged to
 * the callback.
 */
package app.friends.dialog;

import app.vo.ProfileVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Delivers a stored long value to its callback. */
public final class LongValueNotifier implements Function0 {

    public final Function1 callback;
    public final ProfileVO holder;

    public LongValueNotifier(Function1 callback, ProfileVO holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // The value comes from getId at call time, so each invocation may deliver a different id.
        Long id = holder.getId();
        callback.invoke(id);
        return Unit.INSTANCE;
    }
}
