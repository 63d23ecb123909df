/*
 * Starts a like only from the Initial state, moving the shared like state to LikeAnimating before
 * calling onLike.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class StateInitAction implements Function0 {
    public final Function0 onLike;
    public final MutableState likeState;

    public StateInitAction(Function0 onLike, MutableState likeState) {
        this.onLike = onLike;
        this.likeState = likeState;
    }

    @Override
    public final Object invoke() {
        if (((LikeState) this.likeState.getValue()) == LikeState.Initial) {
            // The state changes first, so a second call in the same frame sees LikeAnimating and
            // does nothing.
            this.likeState.setValue(LikeState.LikeAnimating);
            this.onLike.invoke();
        }
        return Unit.INSTANCE;
    }
}
