package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click action that reports the current card's profile id to one of two callbacks.
 */
public final class CurrentItemSelectAction implements Function0 {
    public final Card2 card;
    public final boolean usePrimary;
    public final Function1 onPrimary;
    public final Function1 onSecondary;

    public CurrentItemSelectAction(Card2 card, boolean usePrimary, Function1 onPrimary, Function1 onSecondary) {
        this.card = card;
        this.usePrimary = usePrimary;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke() {
        Card2 item = this.card;
        // Cards that are not UserCard are ignored. For a UserCard, usePrimary chooses onPrimary,
        // otherwise onSecondary gets the id.
        if (item instanceof Card2.UserCard) {
            Function1<Long, Unit> callback;
            if (this.usePrimary) {
                callback = this.onPrimary;
            } else {
                callback = this.onSecondary;
            }
            callback.invoke(((Card2.UserCard) item).profile.id);
        }
        return Unit.INSTANCE;
    }
}
