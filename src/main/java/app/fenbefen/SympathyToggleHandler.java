/*
 * Two-argument callback that unboxes a Long profile id and a Boolean, wraps both in
 * LikesIncomingCardShown, and sends the result to the event handler.
 */
package app.fenbefen;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.dramevia.SympathyAction;

public final class SympathyToggleHandler implements Function2 {
    public final Function1 eventHandler;

    public SympathyToggleHandler(Function1 eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public final Object invoke(Object boxedProfileId, Object boxedValue) {
        // A null in either argument throws while unboxing, so the handler is not called.
        long profileId = (Long) boxedProfileId;
        boolean value = (Boolean) boxedValue;
        this.eventHandler.invoke(new SympathyAction.LikesIncomingCardShown(profileId, value));
        return Unit.INSTANCE;
    }
}
