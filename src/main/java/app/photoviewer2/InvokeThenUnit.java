/*
 * Adapts a no-argument action into a one-argument callback that takes a position.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.geometry.Offset;

public final class InvokeThenUnit implements Function1 {
    public final Function0 action;

    public InvokeThenUnit(Function0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object position) {
        // The cast still throws for a non-Offset argument, even though the position is otherwise
        // ignored.
        Offset it = (Offset) position;
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
