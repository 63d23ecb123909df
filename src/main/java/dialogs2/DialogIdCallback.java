/*
 * Wraps a Function1 so that each Long it receives is forwarded as an event, and the cardPosition
 * fixed at construction travels with every call.
 */
package dialogs2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import communicate.CommunicateEvent;

/**
 * Turns a Long argument into an OpenProfile event carrying the fixed card position.
 */
public final class DialogIdCallback implements Function1 {
    public final Function1 callback;
    public final int cardPosition;

    public DialogIdCallback(int cardPosition, Function1 callback) {
        this.callback = callback;
        this.cardPosition = cardPosition;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a non-null Long; a null throws NullPointerException on unboxing and
        // any other type throws ClassCastException.
        long profileId = (Long) value;
        this.callback.invoke(new CommunicateEvent.OpenProfile(profileId, this.cardPosition));
        return Unit.INSTANCE;
    }
}
