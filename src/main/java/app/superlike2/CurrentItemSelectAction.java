/*
 * Click callback for a stacked card. For a UserCard it passes the profile id to onPrimary when
 * usePrimary is true, and to onSecondary otherwise.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CurrentItemSelectAction implements Function0 {
    public final VoteStackCard card;
    public final boolean usePrimary;
    public final Function1 onPrimary;
    public final Function1 onSecondary;

    public CurrentItemSelectAction(VoteStackCard card, boolean usePrimary, Function1 onPrimary, Function1 onSecondary) {
        this.card = card;
        this.usePrimary = usePrimary;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke() {
        VoteStackCard item = this.card;
        // Any other VoteStackCard, or null, fails this check and returns Unit without calling
        // either callback.
        if (item instanceof VoteStackCard.UserCard) {
            Function1<Long, Unit> callback;
            if (this.usePrimary) {
                callback = this.onPrimary;
            } else {
                callback = this.onSecondary;
            }
            callback.invoke(((VoteStackCard.UserCard) item).profile.id);
        }
        return Unit.INSTANCE;
    }
}
