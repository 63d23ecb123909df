package dialogs2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import communicate.CommunicateEvent;

/**
 * Turns a Long argument into an OpenProfile event carrying the fixed id.
 */
public final class DialogIdCallback implements Function1 {
    public final Function1 callback;
    public final int id;

    public DialogIdCallback(int i, Function1 function1) {
        this.callback = function1;
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        long j = (Long) obj;
        this.callback.invoke(new CommunicateEvent.OpenProfile(j, this.id));
        return Unit.INSTANCE;
    }
}
