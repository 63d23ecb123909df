/*
 * Gets the id from the ProfileVO on every invocation and passes it straight to the callback. The
 * callback's own result is ignored, and Unit is returned.
 */
package app.friends.dialog;

import app.vo.ProfileVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Reports a stored long value to its callback. */
public final class LongValueReporter implements Function0 {

    public final Function1 callback;
    public final ProfileVO holder;

    public LongValueReporter(Function1 callback, ProfileVO holder) {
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
