/*
 * Reads the id from a ProfileVO at the moment it runs and hands it to a one-argument callback,
 * returning Unit.
 */
package app.friends.dialog;

import app.vo.ProfileVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Dispatches a stored long value to its callback. */
public final class LongValueCallback implements Function0 {

    public final Function1 callback;
    public final ProfileVO holder;

    public LongValueCallback(Function1 callback, ProfileVO holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // The id is read on every invoke rather than at construction, so the callback sees
        // whatever id the holder has at that moment.
        Long id = holder.getId();
        callback.invoke(id);
        return Unit.INSTANCE;
    }
}
