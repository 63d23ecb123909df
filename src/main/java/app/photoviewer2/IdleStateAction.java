/*
 * Runs the wrapped action only while the reaction is in its Initial or LikeSelected state.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IdleStateAction implements Function0 {
    public final ReactionType reactionType;
    public final Function0 action;

    public IdleStateAction(ReactionType reactionType, Function0 action) {
        this.reactionType = reactionType;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // For every other ReactionType the call does nothing.
        if (this.reactionType == ReactionType.Initial || this.reactionType == ReactionType.LikeSelected) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
