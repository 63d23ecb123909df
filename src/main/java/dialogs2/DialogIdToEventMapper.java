package dialogs2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import communicate.CommunicateEvent;

/**
 * Turns a Long argument into a StartConversation event carrying the fixed id, and forwards it to
 * the callback.
 */
public final class DialogIdToEventMapper implements Function1 {
    public final Function1 callback;
    public final int id;

    public DialogIdToEventMapper(int i, Function1 function1) {
        this.callback = function1;
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on null and ClassCastException on anything other
        // than Long.
        long j = (Long) obj;
        this.callback.invoke(new CommunicateEvent.StartConversation(j, this.id));
        return Unit.INSTANCE;
    }
}
