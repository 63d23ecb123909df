package dialogs2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import communicate.CommunicateEvent;

/**
 * Turns a Long profile id into a StartConversation event carrying the fixed card position, and
 * forwards it to the callback.
 */
public final class DialogIdToEventMapper implements Function1 {
    public final Function1 callback;
    public final int cardPosition;

    public DialogIdToEventMapper(int cardPosition, Function1 callback) {
        this.callback = callback;
        this.cardPosition = cardPosition;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxing throws NullPointerException on null and ClassCastException on anything other
        // than Long.
        long profileId = (Long) value;
        this.callback.invoke(new CommunicateEvent.StartConversation(profileId, this.cardPosition));
        return Unit.INSTANCE;
    }
}
