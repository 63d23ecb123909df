/*
 * A Function0 that reads the holder's id on each run and hands it to the callback as a boxed Long
 * before returning Unit. Nothing is cached between runs.
 */
package app.friends.dialog;

import app.vo.ProfileVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongValueDispatch implements Function0 {

    public final Function1 callback;
    public final ProfileVO holder;

    public LongValueDispatch(Function1 callback, ProfileVO holder) {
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
