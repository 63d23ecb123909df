/*
 * Click callback that acts only when isChecked is false. It then reports to onChanged whether the
 * stored card is a superlike UserCard.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionChangeAction implements Function0 {
    public final boolean isChecked;
    public final Function1 onChanged;
    public final VoteStackCard item;

    public SelectionChangeAction(boolean z, Function1 function1, VoteStackCard card2) {
        this.isChecked = z;
        this.onChanged = function1;
        this.item = card2;
    }

    @Override
    public final Object invoke() {
        if (!this.isChecked) {
            VoteStackCard item = this.item;
            // A card of any other type, or null, leaves listItem null, so FALSE is sent.
            VoteStackCard.UserCard listItem = item instanceof VoteStackCard.UserCard ? (VoteStackCard.UserCard) item : null;
            Boolean alreadyInMutualList = Boolean.FALSE;
            if (listItem != null) {
                alreadyInMutualList = Boolean.valueOf(listItem.isSuperlike);
            }
            this.onChanged.invoke(alreadyInMutualList);
        }
        return Unit.INSTANCE;
    }
}
