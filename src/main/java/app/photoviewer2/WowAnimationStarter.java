/*
 * Action that acts only from the Initial or LikeSelected state: it optionally moves the like state
 * to WowAnimating and then runs onDone.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class WowAnimationStarter implements Function0 {
    public final boolean animate;
    public final Function0<Unit> onDone;
    public final MutableState wowState;

    public WowAnimationStarter(boolean animate, Function0<Unit> onDone, MutableState wowState) {
        this.animate = animate;
        this.onDone = onDone;
        this.wowState = wowState;
    }

    public final Object invoke() {
        // In any other state, including WowAnimating, the call does nothing. When animate is false
        // the state is left as is, so onDone runs on every call made from those two states.
        if ((LikeState) this.wowState.getValue() == LikeState.Initial || (LikeState) this.wowState.getValue() == LikeState.LikeSelected) {
            if (this.animate) {
                this.wowState.setValue(LikeState.WowAnimating);
            }
            this.onDone.invoke();
        }
        return Unit.INSTANCE;
    }
}
