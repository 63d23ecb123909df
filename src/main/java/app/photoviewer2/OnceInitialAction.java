/*
 * Fires the start callback at most once, and only while the reaction is Initial. The shared
 * started flag is what blocks repeats.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class OnceInitialAction implements Function0 {
    public final MutableState started;
    public final ReactionType reactionType;
    public final Function0 onStart;

    public OnceInitialAction(ReactionType reactionType, Function0 onStart, MutableState started) {
        this.started = started;
        this.reactionType = reactionType;
        this.onStart = onStart;
    }

    @Override
    public final Object invoke() {
        // Both conditions must hold. A started flag that is already true, or any non-Initial
        // reaction, makes the call a no-op.
        if (!((Boolean) this.started.getValue()).booleanValue() && this.reactionType == ReactionType.Initial) {
            // The flag is set before the callback runs, so a repeat call made from inside onStart
            // is already blocked.
            this.started.setValue(Boolean.TRUE);
            this.onStart.invoke();
        }
        return Unit.INSTANCE;
    }
}
