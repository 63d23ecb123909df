/*
 * When run, it takes the id currently held by its ProfileVO and passes it as a Long to the
 * single-argument callback, then returns Unit.
 */
package app.friends.dialog;

import app.vo.ProfileVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongValueHandler implements Function0 {

    public final Function1 callback;
    public final ProfileVO holder;

    public LongValueHandler(Function1 callback, ProfileVO holder) {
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
