/*
 * Each time it is invoked, it fetches the holder's id again and passes it to the callback, then
 * returns Unit, so a holder whose id changes is reflected.
 */
package app.friends.dialog;

import app.vo.ProfileVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongValueEmitter implements Function0 {

    public final Function1 callback;
    public final ProfileVO holder;

    public LongValueEmitter(Function1 callback, ProfileVO holder) {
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
