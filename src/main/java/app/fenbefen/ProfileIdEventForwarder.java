/*
 * Unboxes a Long profile id, forwards it to the event handler as an OpenVipDialog action, and
 * returns Unit.
 */
package app.fenbefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.dramevia.SympathyAction;

public final class ProfileIdEventForwarder implements Function1 {
    public final Function1 eventHandler;

    public ProfileIdEventForwarder(Function1 eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public final Object invoke(Object boxedProfileId) {
        // A null or non-Long argument throws here, before the handler is called.
        long profileId = (Long) boxedProfileId;
        this.eventHandler.invoke(new SympathyAction.OpenVipDialog(profileId));
        return Unit.INSTANCE;
    }
}
