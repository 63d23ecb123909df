/*
 * Click handler bound to one SuperlikeAction that raises a Compose state flag. Purchase sets
 * purchaseState to true and Exhausted sets exhaustedState to true. Neither state is ever set back
 * to false here.
 */
package app.ui.fenbefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.data.fenbefen.SuperlikeAction;

public final class SuperlikeActionHandler implements Function0 {
    public final SuperlikeAction action;
    public final MutableState purchaseState;
    public final MutableState exhaustedState;

    public SuperlikeActionHandler(SuperlikeAction action, MutableState purchaseState, MutableState exhaustedState) {
        this.action = action;
        this.purchaseState = purchaseState;
        this.exhaustedState = exhaustedState;
    }

    @Override
    public final Object invoke() {
        // A null action throws NullPointerException from the enum switch. Send changes nothing.
        // Any constant not listed reaches default and throws NoWhenBranchMatchedException.
        switch (this.action) {
            // Writing TRUE again on a repeated Purchase or Exhausted call leaves the value
            // unchanged. Once true, a flag stays true until other code writes it.
            case Purchase:
                this.purchaseState.setValue(Boolean.TRUE);
                break;
            case Exhausted:
                this.exhaustedState.setValue(Boolean.TRUE);
                break;
            case Send:
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
