/*
 * Picks one of three actions by id. Id 0 sends SocialEvent.OpenIdeas and id 1 sends Gender.Female
 * to the target Function1, both returning Unit. Any other id returns tq3.G5 of the target.
 */
package app.chat;

import app.uistate.SocialEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.structures.enums.Gender;

import yads.tq3;

public final class EventDispatchThunk implements Function0 {
    public final int id;
    /**
     * Must be a Function1 for ids 0 and 1 and a tq3 for any other id, or invoke throws
     * ClassCastException.
     */
    public final Object target;

    public EventDispatchThunk(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                ((Function1) this.target).invoke(SocialEvent.OpenIdeas.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.target).invoke(Gender.Female);
                return Unit.INSTANCE;
            default:
                return tq3.G5((tq3) this.target);
        }
    }
}
